/*
 * Wraps the dashboard fragment layout in a typed binding that holds its root, an inner
 * LinearLayout and a RecyclerViewEmptySupport list. Both inflate methods inflate the layout and
 * pass its root to bind. bind looks up the two children in order and returns the binding only if
 * both are found. Otherwise it throws an exception naming the first absent id.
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
import gr.norveto.totalschooldevelopment.utilities.viewextensions.RecyclerViewEmptySupport;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDashboard;

  @NonNull
  public final RecyclerViewEmptySupport recyclerViewDashboard;

  /**
   * Private so that instances come only from bind, once both lookups have succeeded.
   */
  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDashboard,
      @NonNull RecyclerViewEmptySupport recyclerViewDashboard) {
    this.rootView = rootView;
    this.layoutDashboard = layoutDashboard;
    this.recyclerViewDashboard = recyclerViewDashboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and its layout params are not resolved against
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root the layout's own root;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so if both children are absent the message names
    // layoutDashboard, the first one tried.
    missingId: {
      id = R.id.layoutDashboard;
      LinearLayout layoutDashboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDashboard == null) {
        break missingId;
      }

      id = R.id.recyclerViewDashboard;
      RecyclerViewEmptySupport recyclerViewDashboard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDashboard == null) {
        break missingId;
      }

      // The root passed to bind has to be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentDashboardBinding((LinearLayout) rootView, layoutDashboard,
          recyclerViewDashboard);
    }
    // Reached only through a break, with id holding the failed lookup's id; getResourceName gives
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
