/*
 * Supplies bindings for fragment_bind_phone through inflate and bind entry points. Overloads
 * lacking a component pass DataBindingUtil.getDefaultComponent() along, and the deprecated
 * overloads that take one forward the layout id to ViewDataBinding. With no view fields, only the
 * root is reachable.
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

/** Binding for fragment_bind_phone. */
public abstract class BindPhoneDataBinding extends ViewDataBinding {

  /**
   * The local field count is forwarded untouched.
   */
  public BindPhoneDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BindPhoneDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindPhoneDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Parent and attach choice are forwarded unchanged.
    return ViewDataBinding.<BindPhoneDataBinding>inflateInternal(inflater, R.layout.fragment_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static BindPhoneDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindPhoneDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Produces an unattached view: no parent, and attachToRoot is false.
    return ViewDataBinding.<BindPhoneDataBinding>inflateInternal(inflater, R.layout.fragment_bind_phone, null, false, component);
  }

  public static BindPhoneDataBinding bind(@NonNull View view) {
    // Falls back to the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindPhoneDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout and casts it to this type.
    return (BindPhoneDataBinding)bind(component, view, R.layout.fragment_bind_phone);
  }
}
