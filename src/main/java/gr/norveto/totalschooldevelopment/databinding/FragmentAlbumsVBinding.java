/*
 * Exposes the two views of fragment_albums_v that carry ids as public final fields, and offers
 * static factories that inflate that layout or bind to it. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_albums_v, and every bind overload ends in the superclass
 * bind with the same id. The library therefore builds the concrete binding for that layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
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
 * Data binding class for R.layout.fragment_albums_v, the album grid of photos and videos.
 */
public abstract class FragmentAlbumsVBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped view tree.
   */
  @NonNull
  public final RecyclerViewEmptySupportK recyclerViewAlbums;

  @NonNull
  public final LinearLayout recyclerViewNoAlbums;

  /**
   * The views arrive already cast, in this parameter order; FragmentAlbumsVBindingImpl passes 0
   * for _localFieldCount.
   */
  protected FragmentAlbumsVBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerViewEmptySupportK recyclerViewAlbums, LinearLayout recyclerViewNoAlbums) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewAlbums = recyclerViewAlbums;
    this.recyclerViewNoAlbums = recyclerViewNoAlbums;
  }

  @NonNull
  public static FragmentAlbumsVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload, supplying the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumsVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only sized against it.
    return ViewDataBinding.<FragmentAlbumsVBinding>inflateInternal(inflater, R.layout.fragment_albums_v, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlbumsVBinding inflate(@NonNull LayoutInflater inflater) {
    // Same chain without a parent: it ends in the overload below with null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlbumsVBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached. The caller must add the returned binding's root to a parent itself.
    return ViewDataBinding.<FragmentAlbumsVBinding>inflateInternal(inflater, R.layout.fragment_albums_v, null, false, component);
  }

  public static FragmentAlbumsVBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlbumsVBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches when view is the root of a fragment_albums_v layout, since the lookup is by
    // that layout id.
    return (FragmentAlbumsVBinding)bind(component, view, R.layout.fragment_albums_v);
  }
}
