/*
 * Data-binding holder for the fragment_albums layout, holding a GridView and a LinearLayout field
 * named recyclerViewNoAlbums. The views are found once, when the binding is created, either by
 * inflating R.layout.fragment_albums through ViewDataBinding.inflateInternal or by binding an
 * existing view through ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public abstract class FragmentAlbumsBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridviewAlbums;

  @NonNull
  public final LinearLayout recyclerViewNoAlbums;

  /**
   * Receives views the subclass has already located; _localFieldCount and the component go to
   * ViewDataBinding.
   */
  protected FragmentAlbumsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridviewAlbums, LinearLayout recyclerViewNoAlbums) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridviewAlbums = gridviewAlbums;
    this.recyclerViewNoAlbums = recyclerViewNoAlbums;
  }

  @NonNull
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent used for layout params; the view is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentAlbumsBinding>inflateInternal(inflater, R.layout.fragment_albums, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, which the caller must add to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_* attributes have no container to resolve
    // against.
    return ViewDataBinding.<FragmentAlbumsBinding>inflateInternal(inflater, R.layout.fragment_albums, null, false, component);
  }

  @NonNull
  public static FragmentAlbumsBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_albums.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentAlbumsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the library maps this layout id to a subclass of this type.
    return (FragmentAlbumsBinding)bind(component, view, R.layout.fragment_albums);
  }
}
