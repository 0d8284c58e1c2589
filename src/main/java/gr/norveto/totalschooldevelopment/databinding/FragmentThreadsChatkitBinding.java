/*
 * Declares the data-binding surface for fragment_threads_chatkit: three public views plus a
 * bindable ChatViewModel whose setter the concrete subclass supplies. Every inflate overload
 * funnels into ViewDataBinding.inflateInternal with the layout id, and every bind overload into
 * ViewDataBinding.bind with that id. Overloads without a component use DataBindingUtil's default
 * component, and the result is typed as this class.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stfalcon.chatkit.dialogs.DialogsList;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.ui.chat.ChatViewModel;

public abstract class FragmentThreadsChatkitBinding extends ViewDataBinding {
  @NonNull
  public final DialogsList dialogsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout recyclerViewNoMessages;

  /**
   * Holds the model last passed to setViewModel; getViewModel returns it and gives null until one
   * is set.
   */
  @Bindable
  protected ChatViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks for
   * change callbacks.
   */
  protected FragmentThreadsChatkitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DialogsList dialogsList, ProgressBar progressBar, LinearLayout recyclerViewNoMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogsList = dialogsList;
    this.progressBar = progressBar;
    this.recyclerViewNoMessages = recyclerViewNoMessages;
  }

  /**
   * The subclass stores the model, marks the bindings dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentThreadsChatkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot goes to the inflater unchanged, so root is used both for layout params and,
    // when true, as the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThreadsChatkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the base class pick the binding class registered for
    // fragment_threads_chatkit.
    return ViewDataBinding.<FragmentThreadsChatkitBinding>inflateInternal(inflater, R.layout.fragment_threads_chatkit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThreadsChatkitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThreadsChatkitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false attach, the view comes back detached.
    return ViewDataBinding.<FragmentThreadsChatkitBinding>inflateInternal(inflater, R.layout.fragment_threads_chatkit, null, false, component);
  }

  @NonNull
  public static FragmentThreadsChatkitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThreadsChatkitBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding by layout id; the cast assumes that binding is a subclass
    // of this type.
    return (FragmentThreadsChatkitBinding)bind(component, view, R.layout.fragment_threads_chatkit);
  }
}
