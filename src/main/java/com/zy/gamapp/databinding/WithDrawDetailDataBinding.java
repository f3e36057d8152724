/*
 * Abstract data-binding type for the activity_withdraw_detail layout, with static factories that
 * either inflate or bind that layout. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_withdraw_detail, so the caller gets back the
 * concrete binding the framework maps to that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the overloads that take an explicit component are
 * deprecated.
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

/** Binding for activity_withdraw_detail. */
public abstract class WithDrawDetailDataBinding extends ViewDataBinding {

  /**
   * Used by the concrete subclass, which passes 0 here. _localFieldCount is the number of
   * observable fields that subclass tracks, and it is handed straight to ViewDataBinding.
   */
  public WithDrawDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WithDrawDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WithDrawDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params to the inflated view and does not
    // become its parent. root may be null.
    return ViewDataBinding.<WithDrawDetailDataBinding>inflateInternal(inflater, R.layout.activity_withdraw_detail, root, attachToRoot, component);
  }

  @NonNull
  public static WithDrawDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WithDrawDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view gets no parent layout params.
    return ViewDataBinding.<WithDrawDetailDataBinding>inflateInternal(inflater, R.layout.activity_withdraw_detail, null, false, component);
  }

  public static WithDrawDetailDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WithDrawDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_withdraw_detail layout. The framework finds the binding
    // class by that layout id, and the cast depends on it.
    return (WithDrawDetailDataBinding)bind(component, view, R.layout.activity_withdraw_detail);
  }
}
