/*
 * Gives typed entry points for the dialog_call_money layout. Each inflate overload ends in
 * inflateInternal with that layout id, and each bind overload ends in ViewDataBinding.bind with
 * the same id. Overloads without a component pass DataBindingUtil.getDefaultComponent(), so
 * callers only pick the parent and whether to attach.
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

/** Binding for dialog_call_money. */
public abstract class CallMoneyDataBing extends ViewDataBinding {

  /**
   * The third argument is the number of observed fields; the concrete class in this package passes
   * 0.
   */
  public CallMoneyDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CallMoneyDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallMoneyDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallMoneyDataBing>inflateInternal(inflater, R.layout.dialog_call_money, root, attachToRoot, component);
  }

  @NonNull
  public static CallMoneyDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CallMoneyDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is left
    // unattached.
    return ViewDataBinding.<CallMoneyDataBing>inflateInternal(inflater, R.layout.dialog_call_money, null, false, component);
  }

  public static CallMoneyDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CallMoneyDataBing bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to build for view, which is what makes
    // this cast match.
    return (CallMoneyDataBing)bind(component, view, R.layout.dialog_call_money);
  }
}
