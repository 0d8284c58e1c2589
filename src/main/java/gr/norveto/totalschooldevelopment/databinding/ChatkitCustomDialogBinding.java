/*
 * Abstract data-binding holder for the chatkit_custom_dialog layout; it keeps final references to
 * the views of one dialog row and leaves rebinding to a subclass. Every public entry point ends in
 * one of two library calls. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.chatkit_custom_dialog, and the bind overloads end in ViewDataBinding.bind with the same
 * layout id. Overloads without a component argument supply DataBindingUtil.getDefaultComponent(),
 * so callers get whatever default component has been installed, or null if none has.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import gr.norveto.totalschooldevelopment.R;

public abstract class ChatkitCustomDialogBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView dialogAvatar;

  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final TextView dialogDate;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final FrameLayout dialogDividerContainer;

  @NonNull
  public final TextView dialogLastMessage;

  @NonNull
  public final CircleImageView dialogLastMessageUserAvatar;

  @NonNull
  public final TextView dialogName;

  /**
   * Outermost view of the row; ChatkitCustomDialogBindingImpl fills it from binding slot 0, the
   * layout's root.
   */
  @NonNull
  public final FrameLayout dialogRootLayout;

  @NonNull
  public final TextView dialogUnreadBubble;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track;
   * ChatkitCustomDialogBindingImpl passes 0.
   */
  protected ChatkitCustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView dialogAvatar, RelativeLayout dialogContainer, TextView dialogDate,
      View dialogDivider, FrameLayout dialogDividerContainer, TextView dialogLastMessage,
      CircleImageView dialogLastMessageUserAvatar, TextView dialogName,
      FrameLayout dialogRootLayout, TextView dialogUnreadBubble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogAvatar = dialogAvatar;
    this.dialogContainer = dialogContainer;
    this.dialogDate = dialogDate;
    this.dialogDivider = dialogDivider;
    this.dialogDividerContainer = dialogDividerContainer;
    this.dialogLastMessage = dialogLastMessage;
    this.dialogLastMessageUserAvatar = dialogLastMessageUserAvatar;
    this.dialogName = dialogName;
    this.dialogRootLayout = dialogRootLayout;
    this.dialogUnreadBubble = dialogUnreadBubble;
  }

  @NonNull
  public static ChatkitCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ChatkitCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.chatkit_custom_dialog with root as parent and returns the
    // binding tied to that layout; the type argument only fixes the return type.
    return ViewDataBinding.<ChatkitCustomDialogBinding>inflateInternal(inflater, R.layout.chatkit_custom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChatkitCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ChatkitCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's own layout_* attributes are not resolved against any
    // container; the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ChatkitCustomDialogBinding>inflateInternal(inflater, R.layout.chatkit_custom_dialog, null, false, component);
  }

  @NonNull
  public static ChatkitCustomDialogBinding bind(@NonNull View view) {
    // For a view already inflated from chatkit_custom_dialog; the default component is passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ChatkitCustomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to its binding; the cast assumes that the
    // result is a subclass of this type.
    return (ChatkitCustomDialogBinding)bind(component, view, R.layout.chatkit_custom_dialog);
  }
}
