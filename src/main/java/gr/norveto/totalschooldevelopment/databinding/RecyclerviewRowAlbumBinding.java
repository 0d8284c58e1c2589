/*
 * Holds the views of the album list row (a cover image and four text views) as final fields, for a
 * layout handled by the data binding library. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.recyclerview_row_album, and both bind overloads
 * end in ViewDataBinding.bind with the same layout id. The object returned is the concrete
 * subclass that DataBindingUtil maps to that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

/**
 * The class is abstract, so callers never construct it directly; instances come from the static
 * factories below, which let the data binding library pick the subclass.
 */
public abstract class RecyclerviewRowAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final TextView textViewAlbumTitle;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewPictureNumber;

  protected RecyclerviewRowAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewCover, TextView textViewAlbumTitle, TextView textViewDate,
      TextView textViewDescription, TextView textViewPictureNumber) {
    // The superclass records the component and root view, and the views are then stored as already
    // resolved by the subclass, so no lookup happens here.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCover = imageViewCover;
    this.textViewAlbumTitle = textViewAlbumTitle;
    this.textViewDate = textViewDate;
    this.textViewDescription = textViewDescription;
    this.textViewPictureNumber = textViewPictureNumber;
  }

  @NonNull
  public static RecyclerviewRowAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false lets the inflater build layout params from the parent
    // without adding the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewRowAlbumBinding>inflateInternal(inflater, R.layout.recyclerview_row_album, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewRowAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row's root has no parent layout params until it is added to one.
    return ViewDataBinding.<RecyclerviewRowAlbumBinding>inflateInternal(inflater, R.layout.recyclerview_row_album, null, false, component);
  }

  public static RecyclerviewRowAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RecyclerviewRowAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, and the cast expects this one, so the
    // view must be the root of a recyclerview_row_album inflation.
    return (RecyclerviewRowAlbumBinding)bind(component, view, R.layout.recyclerview_row_album);
  }
}
