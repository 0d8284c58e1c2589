/*
 * Typed view holder for the custom_dialog_confirmation layout, keeping the message text, the OK
 * and cancel LinearLayouts and the OK label as final fields. It extends ViewDataBinding, so
 * construction goes through the library. The inflate overloads call inflateInternal with
 * R.layout.custom_dialog_confirmation, and the bind overloads call ViewDataBinding.bind. Each
 * falls back to the default component from DataBindingUtil when none is given.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public abstract class CustomDialogConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCancel;

  @NonNull
  public final LinearLayout layoutOk;

  @NonNull
  public final TextView textViewDialogMessage;

  @NonNull
  public final TextView textViewLayoutOk;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which uses it to size its per-field observer
   * slots.
   */
  protected CustomDialogConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutCancel, LinearLayout layoutOk,
      TextView textViewDialogMessage, TextView textViewLayoutOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCancel = layoutCancel;
    this.layoutOk = layoutOk;
    this.textViewDialogMessage = textViewDialogMessage;
    this.textViewLayoutOk = textViewLayoutOk;
  }

  @NonNull
  public static CustomDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static CustomDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is the layout root; the parent only supplies layout params unless
    // attachToRoot is true.
    return ViewDataBinding.<CustomDialogConfirmationBinding>inflateInternal(inflater, R.layout.custom_dialog_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static CustomDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the dialog view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static CustomDialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout_* attributes are not resolved
    // until the caller places the view.
    return ViewDataBinding.<CustomDialogConfirmationBinding>inflateInternal(inflater, R.layout.custom_dialog_confirmation, null, false, component);
  }

  @NonNull
  public static CustomDialogConfirmationBinding bind(@NonNull View view) {
    // Only for a view already inflated from custom_dialog_confirmation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static CustomDialogConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the view to this binding type; the cast relies on the library returning a
    // subclass of it.
    return (CustomDialogConfirmationBinding)bind(component, view, R.layout.custom_dialog_confirmation);
  }
}
