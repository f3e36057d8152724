/*
 * Entry points for creating a binding over the dialog_live_recharge layout or attaching one to it;
 * the type exposes no view fields. Each inflate overload without a component argument fetches
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
 * That overload calls inflateInternal with R.layout.dialog_live_recharge. The bind pair follows
 * the same delegation for a view that is already inflated.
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

/** Binding for dialog_live_recharge. */
public abstract class LiveChargeBagDialogBinding extends ViewDataBinding {

  public LiveChargeBagDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveChargeBagDialogBinding>inflateInternal(inflater, R.layout.dialog_live_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static LiveChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveChargeBagDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent supplied, root is null and attachToRoot is false, so the view is returned
    // unattached and its layout params are not resolved against a parent.
    return ViewDataBinding.<LiveChargeBagDialogBinding>inflateInternal(inflater, R.layout.dialog_live_recharge, null, false, component);
  }

  public static LiveChargeBagDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveChargeBagDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveChargeBagDialogBinding)bind(component, view, R.layout.dialog_live_recharge);
  }
}
