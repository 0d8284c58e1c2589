/*
 * Defines the typed handle for fragment_news that two Impl classes extend, so code holding it need
 * not know which orientation's layout was inflated. The static factories route to ViewDataBinding
 * with R.layout.fragment_news. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated ones.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

/**
 * Data binding class for R.layout.fragment_news; the portrait and landscape variants have
 * their own Impl classes.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {
  /**
   * Both Impl classes pass a TextView found under R.id.textViewNoAnnouncements here, so each
   * variant of the layout must keep that id on a TextView.
   */
  @NonNull
  public final TextView textViewNoAnnouncements;

  protected FragmentNewsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textViewNoAnnouncements) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewNoAnnouncements = textViewNoAnnouncements;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout parameters declared on the root are not generated; the
    // container the caller adds the view to supplies them.
    return ViewDataBinding.<FragmentNewsBinding>inflateInternal(inflater, R.layout.fragment_news, null, false, component);
  }

  public static FragmentNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewsBinding)bind(component, view, R.layout.fragment_news);
  }
}
