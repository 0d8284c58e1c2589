/*
 * Declares the views of a file list row (a file icon, a LinearLayout download area and a file name
 * text view) for a layout used with the data binding library. The inflate overloads differ only in
 * parent and component, and each ends in ViewDataBinding.inflateInternal with
 * R.layout.recyclerview_row_files. bind wraps an already inflated view through
 * ViewDataBinding.bind, and the library supplies the concrete subclass that fills these fields.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public abstract class RecyclerviewRowFilesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewFile;

  @NonNull
  public final LinearLayout layoutDownload;

  @NonNull
  public final TextView textViewFileName;

  /**
   * The subclass passes in the views. This constructor just stores them after the superclass
   * records the root and component.
   */
  protected RecyclerviewRowFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewFile, LinearLayout layoutDownload, TextView textViewFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewFile = imageViewFile;
    this.layoutDownload = layoutDownload;
    this.textViewFileName = textViewFileName;
  }

  @NonNull
  public static RecyclerviewRowFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null when none was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerviewRowFilesBinding>inflateInternal(inflater, R.layout.recyclerview_row_files, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewRowFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach mean the row is returned detached and without parent layout
    // params.
    return ViewDataBinding.<RecyclerviewRowFilesBinding>inflateInternal(inflater, R.layout.recyclerview_row_files, null, false, component);
  }

  public static RecyclerviewRowFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RecyclerviewRowFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build, and the cast assumes the view
    // came from recyclerview_row_files.
    return (RecyclerviewRowFilesBinding)bind(component, view, R.layout.recyclerview_row_files);
  }
}
