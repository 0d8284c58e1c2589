/*
 * Gives typed access to the two id'd views of fragment_photos: a LinearLayout and a
 * RecyclerViewEmptySupportK. The inflate and bind overloads all reach ViewDataBinding with
 * R.layout.fragment_photos. Its concrete binding locates both views and passes them to the
 * protected constructor. Overloads lacking a component fill in DataBindingUtil's default.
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

/**
 * Data binding class for R.layout.fragment_photos, the photos of one album.
 */
public abstract class FragmentPhotosBinding extends ViewDataBinding {
  /**
   * A plain LinearLayout; its id must stay on a LinearLayout in the layout for the cast in the
   * Impl to succeed.
   */
  @NonNull
  public final LinearLayout recyclerViewNoPhotos;

  @NonNull
  public final RecyclerViewEmptySupportK recyclerViewPhotos;

  /**
   * The parameter order is the LinearLayout first, then the list. The Impl passes bindings[2] then
   * bindings[1] to match, so reordering here needs the same change there.
   */
  protected FragmentPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout recyclerViewNoPhotos, RecyclerViewEmptySupportK recyclerViewPhotos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewNoPhotos = recyclerViewNoPhotos;
    this.recyclerViewPhotos = recyclerViewPhotos;
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotosBinding>inflateInternal(inflater, R.layout.fragment_photos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent means layout parameters on the XML root are dropped; the container the caller adds
    // the view to supplies them.
    return ViewDataBinding.<FragmentPhotosBinding>inflateInternal(inflater, R.layout.fragment_photos, null, false, component);
  }

  public static FragmentPhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhotosBinding)bind(component, view, R.layout.fragment_photos);
  }
}
