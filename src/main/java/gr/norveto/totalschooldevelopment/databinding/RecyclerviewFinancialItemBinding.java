/*
 * Exposes the six views of the financial list item, two icons and four texts, as typed fields,
 * with static factories that route through the data binding library. Unlike the view-binding
 * classes beside it, it is abstract and extends ViewDataBinding. A subclass supplies the views
 * through the protected constructor, and inflate and bind obtain an instance from the library for
 * R.layout.recyclerview_financial_item. The non-deprecated overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated ones that take an explicit component.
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

public abstract class RecyclerviewFinancialItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView textViewSideSubtitle;

  @NonNull
  public final TextView textViewSideTitle;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  protected RecyclerviewFinancialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconEnd, ImageView iconStart, TextView textViewSideSubtitle,
      TextView textViewSideTitle, TextView textViewSubtitle, TextView textViewTitle) {
    // The binding component, root and local field count are passed to ViewDataBinding unchanged,
    // before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.textViewSideSubtitle = textViewSideSubtitle;
    this.textViewSideTitle = textViewSideTitle;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static RecyclerviewFinancialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewFinancialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed straight to the library. The view-binding classes instead always
    // inflate detached and call addView themselves.
    return ViewDataBinding.<RecyclerviewFinancialItemBinding>inflateInternal(inflater, R.layout.recyclerview_financial_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewFinancialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerviewFinancialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the item is neither attached nor given parent
    // layout params.
    return ViewDataBinding.<RecyclerviewFinancialItemBinding>inflateInternal(inflater, R.layout.recyclerview_financial_item, null, false, component);
  }

  @NonNull
  public static RecyclerviewFinancialItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default component, through the two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerviewFinancialItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses ViewDataBinding's static bind with this layout id. The cast succeeds only when the
    // library returns an instance of this type for that layout.
    return (RecyclerviewFinancialItemBinding)bind(component, view, R.layout.recyclerview_financial_item);
  }
}
