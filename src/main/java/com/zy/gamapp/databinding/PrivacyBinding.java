/*
 * Binds the dialog_protocol layout. It adds no view fields, so callers reach the views through the
 * root the base class holds. The overloads without a component fill in DataBindingUtil's default
 * component. The full forms either inflate the layout through ViewDataBinding.inflateInternal or,
 * for bind, wrap a view that already came from it.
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

/** Binding for dialog_protocol. */
public abstract class PrivacyBinding extends ViewDataBinding {

  /**
   * _localFieldCount passes through unchanged. The concrete subclass supplies 0.
   */
  public PrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False only borrows root's layout parameters.
    return ViewDataBinding.<PrivacyBinding>inflateInternal(inflater, R.layout.dialog_protocol, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent: the tree comes back unattached and without a parent's layout parameters.
    return ViewDataBinding.<PrivacyBinding>inflateInternal(inflater, R.layout.dialog_protocol, null, false, component);
  }

  public static PrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class. The cast holds only for a view inflated from
    // dialog_protocol.
    return (PrivacyBinding)bind(component, view, R.layout.dialog_protocol);
  }
}
