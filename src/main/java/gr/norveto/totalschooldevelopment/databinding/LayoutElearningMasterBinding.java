/*
 * Holds typed references to the views of the e-learning master layout so callers skip repeated id
 * lookups. Either inflate overload builds the view tree and hands it to bind, which finds eight
 * required descendants and wraps them with the root in one immutable object. bind either returns a
 * fully populated binding or throws, so every public field is non-null once an instance exists.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.RecyclerViewEmptySupport;

public final class LayoutElearningMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLeft;

  @NonNull
  public final LinearLayout buttonRight;

  /**
   * The lookup in bind assigns straight to this type, so a view with this id of another class
   * throws ClassCastException at that assignment.
   */
  @NonNull
  public final RecyclerViewEmptySupport recyclerViewCurriculum;

  @NonNull
  public final LinearLayout recyclerViewNoCurriculum;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewNoCurriculum;

  private LayoutElearningMasterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLeft, @NonNull LinearLayout buttonRight,
      @NonNull RecyclerViewEmptySupport recyclerViewCurriculum,
      @NonNull LinearLayout recyclerViewNoCurriculum, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textViewDate, @NonNull TextView textViewDay,
      @NonNull TextView textViewNoCurriculum) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.recyclerViewCurriculum = recyclerViewCurriculum;
    this.recyclerViewNoCurriculum = recyclerViewNoCurriculum;
    this.relativeLayout = relativeLayout;
    this.textViewDate = textViewDate;
    this.textViewDay = textViewDay;
    this.textViewNoCurriculum = textViewNoCurriculum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutElearningMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutElearningMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params and attaching
    // happens separately via addView. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_elearning_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutElearningMasterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      // Lookups run in this order and the first absent view ends the block. For example, if
      // buttonLeft exists but buttonRight does not, id is R.id.buttonRight at the break, and that
      // name appears in the exception.
      id = R.id.buttonLeft;
      LinearLayout buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      LinearLayout buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.recyclerViewCurriculum;
      RecyclerViewEmptySupport recyclerViewCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCurriculum == null) {
        break missingId;
      }

      id = R.id.recyclerViewNoCurriculum;
      LinearLayout recyclerViewNoCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNoCurriculum == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewNoCurriculum;
      TextView textViewNoCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoCurriculum == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here, not the missing-id exception.
      return new LayoutElearningMasterBinding((LinearLayout) rootView, buttonLeft, buttonRight,
          recyclerViewCurriculum, recyclerViewNoCurriculum, relativeLayout, textViewDate,
          textViewDay, textViewNoCurriculum);
    }
    // This is reached only via break. Names the first missing id, for example
    // "gr.norveto...:id/buttonLeft", and fails fast instead of returning a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
