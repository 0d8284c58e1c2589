/*
 * Exposes the RadioGroup of fragment_change_language as a public final field and provides static
 * factories. The inflate overloads create the layout through inflateInternal with
 * R.layout.fragment_change_language. The bind overloads attach to an already inflated view through
 * the superclass bind with that id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.R;

/**
 * Data binding class for R.layout.fragment_change_language.
 */
public abstract class FragmentChangeLanguageBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor from the mapped views.
   */
  @NonNull
  public final RadioGroup radioGroupLanguage;

  /**
   * FragmentChangeLanguageBindingImpl passes 0 local fields and the RadioGroup from slot 1.
   */
  protected FragmentChangeLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup radioGroupLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroupLanguage = radioGroupLanguage;
  }

  @NonNull
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and calls the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot chooses whether the new view joins root.
    return ViewDataBinding.<FragmentChangeLanguageBinding>inflateInternal(inflater, R.layout.fragment_change_language, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant, ending in the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must place the root view.
    return ViewDataBinding.<FragmentChangeLanguageBinding>inflateInternal(inflater, R.layout.fragment_change_language, null, false, component);
  }

  public static FragmentChangeLanguageBinding bind(@NonNull View view) {
    // Passes the default component on, as inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid for a view inflated from fragment_change_language, because the lookup uses
    // that layout id.
    return (FragmentChangeLanguageBinding)bind(component, view, R.layout.fragment_change_language);
  }
}
