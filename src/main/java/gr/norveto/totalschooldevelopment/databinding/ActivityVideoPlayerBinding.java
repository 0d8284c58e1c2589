/*
 * Exposes the video player screen's views (player, control bar, three buttons, progress bar) and
 * holds the VideosViewModel the layout reads. Inflate and bind overloads without a component
 * argument add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * work from R.layout.activity_video_player. The concrete subclass fills the view fields through
 * the protected constructor and implements setViewModel, which stores the model in mViewModel and
 * schedules a rebind. getViewModel just reads that field.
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
import androidx.media3.ui.PlayerView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.ui.media.videos.VideosViewModel;

/**
 * Data binding class for R.layout.activity_video_player; the progress bar follows the view
 * model's progressBarMutableVisibility.
 */
public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout layoutControls;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Written only by the subclass's setViewModel, which announces each change under BR.viewModel.
   */
  @Bindable
  protected VideosViewModel mViewModel;

  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnClose, LinearLayout btnDownload, LinearLayout btnShare, LinearLayout layoutControls, PlayerView playerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.layoutControls = layoutControls;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  /**
   * The subclass stores the model, flags it dirty and schedules a rebind; null is accepted and
   * leaves no LiveData observed.
   */
  public abstract void setViewModel(@Nullable VideosViewModel viewModel);

  @Nullable
  public VideosViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, null, false, component);
  }

  public static ActivityVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_video_player for the layout id to pick this binding's
    // implementation.
    return (ActivityVideoPlayerBinding)bind(component, view, R.layout.activity_video_player);
  }
}
