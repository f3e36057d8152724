/*
 * Base binding type for the delete account layout, with static entry points to inflate
 * R.layout.activity_delete_account or to bind an existing view. The short overloads supply
 * DataBindingUtil's default component and delegate to the deprecated ones that take the component
 * as an Object. Those call ViewDataBinding to build the concrete subclass.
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

/** Binding for activity_delete_account. */
public abstract class DeleteAccountViewDataBinding extends ViewDataBinding {

  public DeleteAccountViewDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeleteAccountViewDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root here is only the parent; whether the view is added to it is decided by attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteAccountViewDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeleteAccountViewDataBinding>inflateInternal(inflater, R.layout.activity_delete_account, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteAccountViewDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteAccountViewDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the result is not attached anywhere and the caller must add
    // it.
    return ViewDataBinding.<DeleteAccountViewDataBinding>inflateInternal(inflater, R.layout.activity_delete_account, null, false, component);
  }

  public static DeleteAccountViewDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteAccountViewDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeleteAccountViewDataBinding)bind(component, view, R.layout.activity_delete_account);
  }
}
