/*
 * Declares the data-binding handle for the full-screen picture layout: close, download and share
 * buttons, a progress bar, an indicator text view and the pager. The constructor fixes each of
 * these fields. The handle also holds a PhotosViewModel variable, which the subclass's
 * setViewModel stores and getViewModel reads back. Every static inflate and bind overload resolves
 * to R.layout.activity_full_screen_picture, and the shorter forms pass DataBindingUtil's default
 * component.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.ui.media.pictures.PhotosViewModel;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.HackyProblematicViewPager;

public abstract class ActivityFullScreenPictureBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewIndicator;

  @NonNull
  public final HackyProblematicViewPager viewPager;

  @Bindable
  protected PhotosViewModel mViewModel;

  /**
   * _localFieldCount reserves slots for observed fields; the subclass passes 1, for the
   * progress-bar LiveData.
   */
  protected ActivityFullScreenPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnClose, LinearLayout btnDownload, LinearLayout btnShare,
      ProgressBar progressBar, TextView textViewIndicator, HackyProblematicViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.progressBar = progressBar;
    this.textViewIndicator = textViewIndicator;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model and schedule a rebind so the progress bar follows the model's
   * LiveData; passing null leaves no LiveData to observe.
   */
  public abstract void setViewModel(@Nullable PhotosViewModel viewModel);

  @Nullable
  public PhotosViewModel getViewModel() {
    // Returns the last value set and does not trigger a rebind.
    return mViewModel;
  }

  @NonNull
  public static ActivityFullScreenPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullScreenPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, taking layout parameters from root, and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityFullScreenPictureBinding>inflateInternal(inflater, R.layout.activity_full_screen_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullScreenPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullScreenPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFullScreenPictureBinding>inflateInternal(inflater, R.layout.activity_full_screen_picture, null, false, component);
  }

  public static ActivityFullScreenPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullScreenPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout; the cast narrows the base binding that the shared bind
    // returns.
    return (ActivityFullScreenPictureBinding)bind(component, view, R.layout.activity_full_screen_picture);
  }
}
