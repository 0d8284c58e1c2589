/*
 * Gives typed access to the five views of a spinner_row_student layout: an avatar, a checked-state
 * image, name and school texts, and a divider. inflate builds the layout and passes its root to
 * bind. bind resolves each view by id in a fixed order and returns a binding only when all five
 * are found. Otherwise it throws, naming the first missing id.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;

public final class SpinnerRowStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewChecked;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSchool;

  @NonNull
  public final View tipsDivider;

  private SpinnerRowStudentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewAvatar, @NonNull ImageView imageViewChecked,
      @NonNull TextView textViewName, @NonNull TextView textViewSchool, @NonNull View tipsDivider) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewChecked = imageViewChecked;
    this.textViewName = textViewName;
    this.textViewSchool = textViewSchool;
    this.tipsDivider = tipsDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static SpinnerRowStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRowStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind sees the row root rather than the parent. When
    // attachToParent is true, the row is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.spinner_row_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowStudentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was missing.
    // For example, if only textViewSchool is absent, the first three lookups succeed and id holds
    // R.id.textViewSchool.
    missingId: {
      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewChecked;
      ImageView imageViewChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChecked == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSchool;
      TextView textViewSchool = ViewBindings.findChildViewById(rootView, id);
      if (textViewSchool == null) {
        break missingId;
      }

      id = R.id.tipsDivider;
      View tipsDivider = ViewBindings.findChildViewById(rootView, id);
      if (tipsDivider == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, or this cast throws.
      return new SpinnerRowStudentBinding((LinearLayout) rootView, imageViewAvatar,
          imageViewChecked, textViewName, textViewSchool, tipsDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by its resource name through a NullPointerException, not by
    // returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
