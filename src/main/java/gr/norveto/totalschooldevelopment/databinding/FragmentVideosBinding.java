/*
 * Gives typed access to the fragment_videos layout: an empty-state LinearLayout and a
 * RecyclerViewEmptySupportK list, with no bindable variables declared. Each inflate overload
 * resolves to ViewDataBinding.inflateInternal with the layout id, and each bind overload to
 * ViewDataBinding.bind with that id. Calls without a component use DataBindingUtil's default
 * component.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.utilities.RecyclerViewEmptySupportK;

public abstract class FragmentVideosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout recyclerViewNoVideos;

  @NonNull
  public final RecyclerViewEmptySupportK recyclerViewVideos;

  /**
   * The base constructor receives the root and the observed-field count; the two views are stored
   * once as final fields.
   */
  protected FragmentVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout recyclerViewNoVideos, RecyclerViewEmptySupportK recyclerViewVideos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewNoVideos = recyclerViewNoVideos;
    this.recyclerViewVideos = recyclerViewVideos;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so when it is true the inflater adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the base class choose the binding class registered for fragment_videos.
    return ViewDataBinding.<FragmentVideosBinding>inflateInternal(inflater, R.layout.fragment_videos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach returns a detached view that has no parent layout params.
    return ViewDataBinding.<FragmentVideosBinding>inflateInternal(inflater, R.layout.fragment_videos, null, false, component);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View view) {
    // This binds an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a subclass of this type for this layout id.
    return (FragmentVideosBinding)bind(component, view, R.layout.fragment_videos);
  }
}
