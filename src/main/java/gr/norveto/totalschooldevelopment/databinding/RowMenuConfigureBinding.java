/*
 * Wraps the row_menu_configure layout in a data binding and exposes its image, its text and a
 * RelativeLayout named itemLayout. Every inflate and bind entry point ends in ViewDataBinding with
 * this layout's id. The ones without a component first supply DataBindingUtil's default component.
 * A subclass hands the three views to the protected constructor.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public abstract class RowMenuConfigureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView text;

  protected RowMenuConfigureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RelativeLayout itemLayout, TextView text) {
    // The root, the component and the number of observed fields are handed to ViewDataBinding.
    // Only the three views are stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.itemLayout = itemLayout;
    this.text = text;
  }

  @NonNull
  public static RowMenuConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RowMenuConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root. With false, root only shapes its
    // layout params.
    return ViewDataBinding.<RowMenuConfigureBinding>inflateInternal(inflater, R.layout.row_menu_configure, root, attachToRoot, component);
  }

  @NonNull
  public static RowMenuConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RowMenuConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the row detached, with no parent.
    return ViewDataBinding.<RowMenuConfigureBinding>inflateInternal(inflater, R.layout.row_menu_configure, null, false, component);
  }

  public static RowMenuConfigureBinding bind(@NonNull View view) {
    // Uses the default component, which the binding keeps for any adapters it calls.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RowMenuConfigureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from row_menu_configure, since that layout id is what the lookup uses to
    // pick the binding class the cast expects.
    return (RowMenuConfigureBinding)bind(component, view, R.layout.row_menu_configure);
  }
}
