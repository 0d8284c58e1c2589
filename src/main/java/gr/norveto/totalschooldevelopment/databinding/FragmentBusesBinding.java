/*
 * Exposes the two views of fragment_buses that carry ids, a RecyclerViewEmptySupportK and a
 * LinearLayout, as public final fields. Static factories inflate the layout or bind to an existing
 * view. Each inflate overload reaches inflateInternal with R.layout.fragment_buses, and each bind
 * overload reaches the superclass bind with that id. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent().
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.utilities.RecyclerViewEmptySupportK;

/**
 * Data binding class for R.layout.fragment_buses, the vehicle list.
 */
public abstract class FragmentBusesBinding extends ViewDataBinding {
  /**
   * Assigned once from the mapped tree and never reassigned.
   */
  @NonNull
  public final RecyclerViewEmptySupportK recyclerViewBuses;

  @NonNull
  public final LinearLayout recyclerViewNoBuses;

  /**
   * The subclass supplies the views already cast, in this order; FragmentBusesBindingImpl passes 0
   * local fields.
   */
  protected FragmentBusesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerViewEmptySupportK recyclerViewBuses, LinearLayout recyclerViewNoBuses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewBuses = recyclerViewBuses;
    this.recyclerViewNoBuses = recyclerViewNoBuses;
  }

  @NonNull
  public static FragmentBusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters.
    return ViewDataBinding.<FragmentBusesBinding>inflateInternal(inflater, R.layout.fragment_buses, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less variant; it ends with null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root is not attached anywhere, so the caller must add it to a parent.
    return ViewDataBinding.<FragmentBusesBinding>inflateInternal(inflater, R.layout.fragment_buses, null, false, component);
  }

  public static FragmentBusesBinding bind(@NonNull View view) {
    // Supplies the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view came from fragment_buses, since the binding is looked up by that
    // layout id.
    return (FragmentBusesBinding)bind(component, view, R.layout.fragment_buses);
  }
}
