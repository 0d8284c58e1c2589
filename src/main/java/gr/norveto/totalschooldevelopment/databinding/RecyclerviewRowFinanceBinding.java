/*
 * Exposes a finance row's ConstraintLayout container and student name text view, plus a bindable
 * StudentFinanceList property that the layout reads. Callers first inflate or bind through the
 * static factories, which route to ViewDataBinding with R.layout.recyclerview_row_finance, and
 * then call setStudentFinanceList. The abstract setter is left to the subclass for this layout,
 * and getStudentFinanceList returns the stored field.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.pojos.StudentFinanceList;

public abstract class RecyclerviewRowFinanceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textViewStudentName;

  @Bindable
  protected StudentFinanceList mStudentFinanceList;

  protected RecyclerviewRowFinanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView textViewStudentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textViewStudentName = textViewStudentName;
  }

  /**
   * Abstract here, so the concrete binding for this layout implements it. The annotation allows
   * null.
   */
  public abstract void setStudentFinanceList(@Nullable StudentFinanceList studentFinanceList);

  @Nullable
  public StudentFinanceList getStudentFinanceList() {
    // Returns whatever the field holds, which is null until a value is stored.
    return mStudentFinanceList;
  }

  @NonNull
  public static RecyclerviewRowFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params. With true, the row is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewRowFinanceBinding>inflateInternal(inflater, R.layout.recyclerview_row_finance, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewRowFinanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowFinanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewRowFinanceBinding>inflateInternal(inflater, R.layout.recyclerview_row_finance, null, false, component);
  }

  public static RecyclerviewRowFinanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RecyclerviewRowFinanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when this layout id maps to this binding class.
    return (RecyclerviewRowFinanceBinding)bind(component, view, R.layout.recyclerview_row_finance);
  }
}
