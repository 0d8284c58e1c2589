/*
 * Binds the popup menu row layout: a circular student image, an inner row layout and the student
 * name text, all under a LinearLayout root. bind looks each one up below the root and returns an
 * immutable binding, or throws NullPointerException naming the first id it could not find.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import gr.norveto.totalschooldevelopment.R;

public final class PopupMenuRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageViewStudent;

  /**
   * Found by id beneath the root, so it is a separate object from getRoot().
   */
  @NonNull
  public final LinearLayout layoutRow;

  @NonNull
  public final TextView textViewStudentName;

  private PopupMenuRowBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageViewStudent, @NonNull LinearLayout layoutRow,
      @NonNull TextView textViewStudentName) {
    this.rootView = rootView;
    this.imageViewStudent = imageViewStudent;
    this.layoutRow = layoutRow;
    this.textViewStudentName = textViewStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params, and the addView below does the
    // attaching. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_menu_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is image, row, then name. If the row and name are both missing, the exception
      // names layoutRow, because the break happens before the name lookup.
      id = R.id.imageViewStudent;
      CircleImageView imageViewStudent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStudent == null) {
        break missingId;
      }

      id = R.id.layoutRow;
      LinearLayout layoutRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutRow == null) {
        break missingId;
      }

      id = R.id.textViewStudentName;
      TextView textViewStudentName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudentName == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another type throws
      // ClassCastException here.
      return new PopupMenuRowBinding((LinearLayout) rootView, imageViewStudent, layoutRow,
          textViewStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
