/*
 * Holds the cover ImageView of the recyclerview_row_pictures layout and creates or attaches a data
 * binding for it. The overloads without a component pass DataBindingUtil's default component on to
 * deprecated overloads that take it as Object. Every one of them ends in ViewDataBinding's
 * inflateInternal or bind, called with this layout's id.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public abstract class RecyclerviewRowPicturesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewCover;

  protected RecyclerviewRowPicturesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageViewCover) {
    // The root view and the component go to ViewDataBinding. Only the cover view is kept here, and
    // a subclass must pass it.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewCover = imageViewCover;
  }

  @NonNull
  public static RecyclerviewRowPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given but attachToRoot is false, root only supplies layout params, and the caller
    // adds the view itself.
    return ViewDataBinding.<RecyclerviewRowPicturesBinding>inflateInternal(inflater, R.layout.recyclerview_row_pictures, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewRowPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the row is created detached.
    return ViewDataBinding.<RecyclerviewRowPicturesBinding>inflateInternal(inflater, R.layout.recyclerview_row_pictures, null, false, component);
  }

  public static RecyclerviewRowPicturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RecyclerviewRowPicturesBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from recyclerview_row_pictures. The layout id tells the
    // binding lookup which class to build.
    return (RecyclerviewRowPicturesBinding)bind(component, view, R.layout.recyclerview_row_pictures);
  }
}
