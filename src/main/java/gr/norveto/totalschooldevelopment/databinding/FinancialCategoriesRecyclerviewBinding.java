/*
 * Data-binding holder for the financial_categories_recyclerview layout, exposing only its
 * RecyclerView for callers to configure. The inflate overloads create the view through
 * ViewDataBinding.inflateInternal with R.layout.financial_categories_recyclerview. The bind
 * overloads wrap an existing view through ViewDataBinding.bind with the same id. Whenever no
 * component is given, each entry point supplies the default component from DataBindingUtil.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.R;

public abstract class FinancialCategoriesRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewCategories;

  /**
   * Stores the RecyclerView found by the subclass; the other arguments go to ViewDataBinding
   * unchanged.
   */
  protected FinancialCategoriesRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewCategories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewCategories = recyclerViewCategories;
  }

  @NonNull
  public static FinancialCategoriesRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FinancialCategoriesRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FinancialCategoriesRecyclerviewBinding>inflateInternal(inflater, R.layout.financial_categories_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static FinancialCategoriesRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view comes back detached, and getRoot() must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FinancialCategoriesRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the layout's own layout_* attributes are not
    // resolved against any container.
    return ViewDataBinding.<FinancialCategoriesRecyclerviewBinding>inflateInternal(inflater, R.layout.financial_categories_recyclerview, null, false, component);
  }

  @NonNull
  public static FinancialCategoriesRecyclerviewBinding bind(@NonNull View view) {
    // For a view already inflated from financial_categories_recyclerview.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FinancialCategoriesRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library resolves this layout id to a subclass of this type.
    return (FinancialCategoriesRecyclerviewBinding)bind(component, view, R.layout.financial_categories_recyclerview);
  }
}
