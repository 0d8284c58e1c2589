/*
 * Gives typed access to the two required child views of a recyclerview_row_schools layout whose
 * root is a LinearLayout. inflate creates the view and hands it to bind. bind looks up each child
 * by id and fails with the name of the first one missing.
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

import gr.norveto.totalschooldevelopment.R;

public final class RecyclerviewRowSchoolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSchoolMenu;

  @NonNull
  public final TextView textViewSchoolName;

  private RecyclerviewRowSchoolsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSchoolMenu, @NonNull TextView textViewSchoolName) {
    this.rootView = rootView;
    this.layoutSchoolMenu = layoutSchoolMenu;
    this.textViewSchoolName = textViewSchoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowSchoolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowSchoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the row's own root; parent, if given, only
    // supplies layout params. The row is added afterwards when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_row_schools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowSchoolsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.layoutSchoolMenu;
      LinearLayout layoutSchoolMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchoolMenu == null) {
        break missingId;
      }

      id = R.id.textViewSchoolName;
      TextView textViewSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSchoolName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new RecyclerviewRowSchoolsBinding((LinearLayout) rootView, layoutSchoolMenu,
          textViewSchoolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
