/*
 * Abstract data-binding type for dialogs_today_fate that declares no views or variables. Each
 * static factory passes R.layout.dialogs_today_fate to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, so the library creates the matching concrete subclass.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for dialogs_today_fate. */
public abstract class TodayDataBing extends ViewDataBinding {

  public TodayDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Shorthand for the component overload, using DataBindingUtil's default component.
   */
  @NonNull
  public static TodayDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodayDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TodayDataBing>inflateInternal(inflater, R.layout.dialogs_today_fate, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the root.
   */
  @NonNull
  public static TodayDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodayDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TodayDataBing>inflateInternal(inflater, R.layout.dialogs_today_fate, null, false, component);
  }

  public static TodayDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The library result is cast to this type, which relies on the view being bound under the
   * dialogs_today_fate layout id passed here.
   */
  @Deprecated
  public static TodayDataBing bind(@NonNull View view, @Nullable Object component) {
    return (TodayDataBing)bind(component, view, R.layout.dialogs_today_fate);
  }
}
