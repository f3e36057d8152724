/*
 * Declares the abstract data-binding type for activity_withdraw_agreement and routes every factory
 * call to the library. The inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads go through the inherited static bind.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent(). Because the
 * class is abstract, the instance returned is a subclass produced by the library.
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

/** Binding for activity_withdraw_agreement. */
public abstract class ActivityWithdrawAgreementBinding extends ViewDataBinding {

  /**
   * The local field count is forwarded unchanged so that subclasses declare how many observables
   * they track.
   */
  public ActivityWithdrawAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityWithdrawAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawAgreementBinding>inflateInternal(inflater, R.layout.activity_withdraw_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithdrawAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawAgreementBinding>inflateInternal(inflater, R.layout.activity_withdraw_agreement, null, false, component);
  }

  public static ActivityWithdrawAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, so the result is cast. A binding of another
    // type throws ClassCastException.
    return (ActivityWithdrawAgreementBinding)bind(component, view, R.layout.activity_withdraw_agreement);
  }
}
