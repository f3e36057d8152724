/*
 * Declares the binding type for the call money countdown view and exposes static ways to get an
 * instance from it. inflate creates the view from view_call_money_countdown, and bind wraps a view
 * that already exists. The overloads without a component use DataBindingUtil's default component
 * and delegate to the deprecated overloads. Those deprecated overloads are the only ones that call
 * into ViewDataBinding with the layout id.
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

/** Binding for view_call_money_countdown. */
public abstract class ViewCallMoneyCountdownBinding extends ViewDataBinding {

  /**
   * Subclasses pass the number of observable fields they watch; the concrete class passes zero.
   */
  public ViewCallMoneyCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewCallMoneyCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCallMoneyCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCallMoneyCountdownBinding>inflateInternal(inflater, R.layout.view_call_money_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCallMoneyCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCallMoneyCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is detached and its layout params are
    // not taken from any container.
    return ViewDataBinding.<ViewCallMoneyCountdownBinding>inflateInternal(inflater, R.layout.view_call_money_countdown, null, false, component);
  }

  public static ViewCallMoneyCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCallMoneyCountdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Does no inflation; the view must already come from view_call_money_countdown, or the library
    // cannot return a binding of this type for the cast.
    return (ViewCallMoneyCountdownBinding)bind(component, view, R.layout.view_call_money_countdown);
  }
}
