/*
 * Holds the six views of the recyclerview_row_vehicle layout behind a data binding: an avatar,
 * distance, licence plate, school name and vehicle name texts, and a divider. Inflate and bind
 * entry points without a component add DataBindingUtil's default component. They then delegate to
 * deprecated overloads that take it as Object and call ViewDataBinding with this layout's id. A
 * subclass passes the views into the protected constructor.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

public abstract class RecyclerviewRowVehicleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewLicensePlate;

  @NonNull
  public final TextView textViewSchoolName;

  @NonNull
  public final TextView textViewVehicleName;

  @NonNull
  public final View tipsDivider;

  protected RecyclerviewRowVehicleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageViewAvatar, TextView textViewDistance,
      TextView textViewLicensePlate, TextView textViewSchoolName, TextView textViewVehicleName,
      View tipsDivider) {
    // The root, the component and the count of observed fields go to ViewDataBinding. The views
    // are only stored here and, being final, are never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewAvatar = imageViewAvatar;
    this.textViewDistance = textViewDistance;
    this.textViewLicensePlate = textViewLicensePlate;
    this.textViewSchoolName = textViewSchoolName;
    this.textViewVehicleName = textViewVehicleName;
    this.tipsDivider = tipsDivider;
  }

  @NonNull
  public static RecyclerviewRowVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup happen in one step, so the returned binding already holds all six
    // views.
    return ViewDataBinding.<RecyclerviewRowVehicleBinding>inflateInternal(inflater, R.layout.recyclerview_row_vehicle, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerviewRowVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecyclerviewRowVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller adds the returned root itself.
    return ViewDataBinding.<RecyclerviewRowVehicleBinding>inflateInternal(inflater, R.layout.recyclerview_row_vehicle, null, false, component);
  }

  public static RecyclerviewRowVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RecyclerviewRowVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from recyclerview_row_vehicle. The layout id selects which
    // binding to create, and the cast relies on that.
    return (RecyclerviewRowVehicleBinding)bind(component, view, R.layout.recyclerview_row_vehicle);
  }
}
