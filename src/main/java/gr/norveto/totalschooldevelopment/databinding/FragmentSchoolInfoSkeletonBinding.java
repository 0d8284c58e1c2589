/*
 * Holds references to the views of the fragment_school_info_skeleton layout, which uses the same
 * id names as the school info layout. Here every field except the container is typed as plain
 * View, so the layout may put any view class in each slot. Either inflate overload builds the
 * layout and passes its root to bind. bind checks each id in turn and constructs the binding only
 * when all are present.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;

public final class FragmentSchoolInfoSkeletonBinding implements ViewBinding {
  /**
   * This is the outermost view, returned by getRoot and cast from the bound root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * These fields are typed as View rather than TextView, so they keep the names used in
   * FragmentSchoolInfoBinding while allowing any view type; text methods need a cast.
   */
  @NonNull
  public final View textViewAddress;

  @NonNull
  public final View textViewCity;

  @NonNull
  public final View textViewEmail;

  @NonNull
  public final View textViewPhone;

  @NonNull
  public final View textViewPostcode;

  @NonNull
  public final View textViewSchoolName;

  @NonNull
  public final View textViewUrl;

  private FragmentSchoolInfoSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull View textViewAddress,
      @NonNull View textViewCity, @NonNull View textViewEmail, @NonNull View textViewPhone,
      @NonNull View textViewPostcode, @NonNull View textViewSchoolName, @NonNull View textViewUrl) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.textViewAddress = textViewAddress;
    this.textViewCity = textViewCity;
    this.textViewEmail = textViewEmail;
    this.textViewPhone = textViewPhone;
    this.textViewPostcode = textViewPostcode;
    this.textViewSchoolName = textViewSchoolName;
    this.textViewUrl = textViewUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolInfoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the detached case: there is no parent and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolInfoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps root as the layout's own view; it is added to parent only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_school_info_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolInfoSkeletonBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, and the first missing id ends the block. Example: if
    // textViewPhone is absent, the four earlier lookups have already succeeded and id is
    // R.id.textViewPhone when the exception is built.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      View textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewCity;
      View textViewCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCity == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      View textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      View textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewPostcode;
      View textViewPostcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPostcode == null) {
        break missingId;
      }

      id = R.id.textViewSchoolName;
      View textViewSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSchoolName == null) {
        break missingId;
      }

      id = R.id.textViewUrl;
      View textViewUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewUrl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all lookups succeed.
      return new FragmentSchoolInfoSkeletonBinding((LinearLayout) rootView, layoutContent,
          textViewAddress, textViewCity, textViewEmail, textViewPhone, textViewPostcode,
          textViewSchoolName, textViewUrl);
    }
    // The resource name replaces the raw integer in the message, so it shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
