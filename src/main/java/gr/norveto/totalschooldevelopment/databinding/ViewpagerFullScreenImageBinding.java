/*
 * Data-binding holder for the viewpager_full_screen_image layout, exposing its PhotoView as
 * imageViewPicture. Each inflate and bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes the
 * component as Object. Those overloads hand the layout id to ViewDataBinding's inflateInternal or
 * bind, which inflate or wrap the view and return the holder.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import gr.norveto.totalschooldevelopment.R;

public abstract class ViewpagerFullScreenImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView imageViewPicture;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the PhotoView is stored as given
   * with no lookup here.
   */
  protected ViewpagerFullScreenImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView imageViewPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewPicture = imageViewPicture;
  }

  @NonNull
  public static ViewpagerFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewpagerFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding inflate viewpager_full_screen_image and return
    // the holder bound to it; attachToRoot decides whether the new view joins root.
    return ViewDataBinding.<ViewpagerFullScreenImageBinding>inflateInternal(inflater, R.layout.viewpager_full_screen_image, root, attachToRoot, component);
  }

  @NonNull
  public static ViewpagerFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewpagerFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached: root is null and attachToRoot is false.
    return ViewDataBinding.<ViewpagerFullScreenImageBinding>inflateInternal(inflater, R.layout.viewpager_full_screen_image, null, false, component);
  }

  @NonNull
  public static ViewpagerFullScreenImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewpagerFullScreenImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike the public overload, this static bind takes the component first, then the view and
    // the layout id; its result is cast to this type.
    return (ViewpagerFullScreenImageBinding)bind(component, view, R.layout.viewpager_full_screen_image);
  }
}
