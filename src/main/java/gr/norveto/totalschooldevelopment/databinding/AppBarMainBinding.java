/*
 * Represents app_bar_main as two child bindings, one for the action bar layout and one for the
 * main content layout, rather than as individual views. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated versions. Those inflate or
 * bind by R.layout.app_bar_main through ViewDataBinding.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

/**
 * Data binding class for R.layout.app_bar_main: the action bar above the main content.
 */
public abstract class AppBarMainBinding extends ViewDataBinding {
  /**
   * Child binding for the actionbar include; the subclass cascades invalidation, the lifecycle
   * owner and pending-binding checks to it.
   */
  @NonNull
  public final ActionbarBinding includedActionbar;

  /**
   * Child binding for the content_main include, handled the same way as includedActionbar.
   */
  @NonNull
  public final ContentMainBinding includedContentMain;

  /**
   * Receives the two child bindings that mapBindings has already built from the include table.
   */
  protected AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionbarBinding includedActionbar, ContentMainBinding includedContentMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedActionbar = includedActionbar;
    this.includedContentMain = includedContentMain;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, null, false, component);
  }

  public static AppBarMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view inflated from app_bar_main, keyed by the layout id.
    return (AppBarMainBinding)bind(component, view, R.layout.app_bar_main);
  }
}
