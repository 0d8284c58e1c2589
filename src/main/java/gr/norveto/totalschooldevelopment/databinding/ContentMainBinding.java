/*
 * Abstract data-binding holder for the content_main layout, exposing its container, refresh
 * layout, bottom navigation bar, progress bar and shadow view as final fields. Callers can create
 * it with the inflate overloads, which end in ViewDataBinding.inflateInternal with
 * R.layout.content_main. Or they can attach it to an existing view with the bind overloads, which
 * end in ViewDataBinding.bind with the same id. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gr.norveto.totalschooldevelopment.R;

public abstract class ContentMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SwipeRefreshLayout containerRefreshLayout;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewShadow;

  /**
   * Protected, so only a subclass for this layout supplies the views it has already found; the
   * base constructor records the component, the root and the number of observed fields.
   */
  protected ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, SwipeRefreshLayout containerRefreshLayout,
      BottomNavigationView navigation, ProgressBar progressBar, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.containerRefreshLayout = containerRefreshLayout;
    this.navigation = navigation;
    this.progressBar = progressBar;
    this.viewShadow = viewShadow;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Three-argument form; the default component fills in the fourth argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves only as the parent for layout params and optional attachment; either way, the
    // binding's root is the content_main view.
    return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, root, attachToRoot, component);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ContentMainBinding>inflateInternal(inflater, R.layout.content_main, null, false, component);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View view) {
    // Only for a view already inflated from content_main.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ContentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to its binding; the cast assumes the result is
    // a subclass of this type.
    return (ContentMainBinding)bind(component, view, R.layout.content_main);
  }
}
