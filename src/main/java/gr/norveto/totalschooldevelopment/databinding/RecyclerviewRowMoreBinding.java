/*
 * Holds direct references to the four views of the recyclerview_row_more layout and creates them
 * through data binding. Each inflate or bind overload without a component fills in
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload hands
 * this layout's id to ViewDataBinding. A subclass supplies the views through the protected
 * constructor.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public abstract class RecyclerviewRowMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final View tipsDivider;

  protected RecyclerviewRowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView imageViewMore, TextView textViewMore, View tipsDivider) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // RecyclerviewRowMoreBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageViewMore = imageViewMore;
    this.textViewMore = textViewMore;
    this.tipsDivider = tipsDivider;
  }

  @NonNull
  public static RecyclerviewRowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout params for the new
    // row, which is not added to it.
    return ViewDataBinding.<RecyclerviewRowMoreBinding>inflateInternal(inflater, R.layout.recyclerview_row_more, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewRowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<RecyclerviewRowMoreBinding>inflateInternal(inflater, R.layout.recyclerview_row_more, null, false, component);
  }

  public static RecyclerviewRowMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RecyclerviewRowMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from recyclerview_row_more. Its layout id is passed so the
    // binding lookup builds the matching class, which the cast then relies on.
    return (RecyclerviewRowMoreBinding)bind(component, view, R.layout.recyclerview_row_more);
  }
}
