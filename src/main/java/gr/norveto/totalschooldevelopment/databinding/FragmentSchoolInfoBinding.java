/*
 * Holds typed references to the views of the fragment_school_info layout, so callers can fill in a
 * school's details without repeated id lookups. Both inflate overloads create the layout and hand
 * its root to bind. bind can also be called directly on a root that already exists. It resolves
 * each required child by id and only then builds the instance through the private constructor. All
 * references are final and set once, so one binding describes exactly one inflated tree.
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

public final class FragmentSchoolInfoBinding implements ViewBinding {
  /**
   * This is the layout's outermost view, cast to LinearLayout in bind; getRoot hands it back for
   * the caller to attach or use as fragment content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by searching the root's children, so it is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewCity;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewPostcode;

  @NonNull
  public final TextView textViewSchoolName;

  @NonNull
  public final TextView textViewUrl;

  private FragmentSchoolInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull TextView textViewAddress,
      @NonNull TextView textViewCity, @NonNull TextView textViewEmail,
      @NonNull TextView textViewPhone, @NonNull TextView textViewPostcode,
      @NonNull TextView textViewSchoolName, @NonNull TextView textViewUrl) {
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
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, and it gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned root is always the layout's own view,
    // which bind needs. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_school_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolInfoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, so the error path needs no extra bookkeeping. For example, if textViewCity is
    // absent, id equals R.id.textViewCity at the break, and the message names that resource.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewCity;
      TextView textViewCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewCity == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewPhone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textViewPostcode;
      TextView textViewPostcode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPostcode == null) {
        break missingId;
      }

      id = R.id.textViewSchoolName;
      TextView textViewSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSchoolName == null) {
        break missingId;
      }

      id = R.id.textViewUrl;
      TextView textViewUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewUrl == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new FragmentSchoolInfoBinding((LinearLayout) rootView, layoutContent, textViewAddress,
          textViewCity, textViewEmail, textViewPhone, textViewPostcode, textViewSchoolName,
          textViewUrl);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
