/*
 * Declares the abstract data-binding type for dialog_back_user_charge and leaves all construction
 * to the library. The inflate overloads pass this layout id to ViewDataBinding.inflateInternal,
 * and the bind overloads go through the inherited static bind. The versions without a component
 * argument fill in DataBindingUtil.getDefaultComponent() before delegating.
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

/** Binding for dialog_back_user_charge. */
public abstract class BackUserChargeDialogBinding extends ViewDataBinding {

  public BackUserChargeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BackUserChargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged with the default component, so attaching behaves as
    // in the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackUserChargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackUserChargeDialogBinding>inflateInternal(inflater, R.layout.dialog_back_user_charge, root, attachToRoot, component);
  }

  @NonNull
  public static BackUserChargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackUserChargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BackUserChargeDialogBinding>inflateInternal(inflater, R.layout.dialog_back_user_charge, null, false, component);
  }

  public static BackUserChargeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackUserChargeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result, which throws ClassCastException if the view was bound to a
    // different binding type.
    return (BackUserChargeDialogBinding)bind(component, view, R.layout.dialog_back_user_charge);
  }
}
