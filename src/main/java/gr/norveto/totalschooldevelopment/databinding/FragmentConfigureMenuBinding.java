/*
 * Exposes the DragListView of fragment_configure_menu as a public final field, alongside static
 * factories. The inflate overloads build the layout via inflateInternal with
 * R.layout.fragment_configure_menu. The bind overloads wrap an existing view via the superclass
 * bind with that id. When no component is given, DataBindingUtil.getDefaultComponent() is used.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.woxthebox.draglistview.DragListView;

import gr.norveto.totalschooldevelopment.R;

/**
 * Data binding class for R.layout.fragment_configure_menu.
 */
public abstract class FragmentConfigureMenuBinding extends ViewDataBinding {
  /**
   * DragListView comes from the draglistview library; the field is set once and never reassigned.
   */
  @NonNull
  public final DragListView dragListViewMenu;

  /**
   * FragmentConfigureMenuBindingImpl calls this with 0 local fields and the list view from slot 1.
   */
  protected FragmentConfigureMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, DragListView dragListViewMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragListViewMenu = dragListViewMenu;
  }

  @NonNull
  public static FragmentConfigureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentConfigureMenuBinding>inflateInternal(inflater, R.layout.fragment_configure_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfigureMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form; it ends with null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfigureMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root is detached and must be added to a parent by the caller.
    return ViewDataBinding.<FragmentConfigureMenuBinding>inflateInternal(inflater, R.layout.fragment_configure_menu, null, false, component);
  }

  public static FragmentConfigureMenuBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfigureMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds for a view from fragment_configure_menu, since that layout id selects the
    // binding.
    return (FragmentConfigureMenuBinding)bind(component, view, R.layout.fragment_configure_menu);
  }
}
