/*
 * Declares the typed data-binding handle on the views of the actionbar layout. Each public final
 * field is one view with an id; the constructor sets it once and it is never null. Every static
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.actionbar, and the bind
 * overloads wrap a view of that layout that is already inflated. The shorter inflate and bind
 * forms pass DataBindingUtil's default component to their deprecated counterparts, which take an
 * explicit component. ActionbarBindingImpl fills these fields from the inflated views.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import gr.norveto.totalschooldevelopment.R;

public abstract class ActionbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar actionBar;

  @NonNull
  public final CircleImageView imageViewSwitchChild;

  @NonNull
  public final LinearLayout layoutActionbarTitle;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutCalendar;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutMenuButton;

  @NonNull
  public final LinearLayout layoutNewMessage;

  @NonNull
  public final LinearLayout layoutSwitchChildren;

  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final TextView textViewActionBarTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; ActionbarBindingImpl
   * passes 0 because this layout binds no data.
   */
  protected ActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar actionBar, CircleImageView imageViewSwitchChild, LinearLayout layoutActionbarTitle,
      LinearLayout layoutBack, LinearLayout layoutCalendar, LinearLayout layoutConfirm,
      LinearLayout layoutMenuButton, LinearLayout layoutNewMessage, LinearLayout layoutSwitchChildren,
      Barrier leftBarrier, Barrier rightBarrier, TextView textViewActionBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.imageViewSwitchChild = imageViewSwitchChild;
    this.layoutActionbarTitle = layoutActionbarTitle;
    this.layoutBack = layoutBack;
    this.layoutCalendar = layoutCalendar;
    this.layoutConfirm = layoutConfirm;
    this.layoutMenuButton = layoutMenuButton;
    this.layoutNewMessage = layoutNewMessage;
    this.layoutSwitchChildren = layoutSwitchChildren;
    this.leftBarrier = leftBarrier;
    this.rightBarrier = rightBarrier;
    this.textViewActionBarTitle = textViewActionBarTitle;
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; attachToRoot decides whether
    // the inflated toolbar is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.actionbar and returns the binding made for it; root provides layout
    // parameters even when attachToRoot is false.
    return ViewDataBinding.<ActionbarBinding>inflateInternal(inflater, R.layout.actionbar, root, attachToRoot, component);
  }

  @NonNull
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the toolbar is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ActionbarBinding>inflateInternal(inflater, R.layout.actionbar, null, false, component);
  }

  public static ActionbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionbarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated actionbar layout; the cast narrows the base binding
    // type that the shared bind returns.
    return (ActionbarBinding)bind(component, view, R.layout.actionbar);
  }
}
