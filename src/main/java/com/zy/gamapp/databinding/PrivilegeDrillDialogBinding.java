/*
 * Binds the dialog_drill_privilege layout and exposes no child views, only the root kept by the
 * base class. The inflate overloads without a component pass DataBindingUtil's default component
 * on, and the full forms hand the layout id to ViewDataBinding.inflateInternal. bind wraps a view
 * that was already inflated from this layout.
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

/** Binding for dialog_drill_privilege. */
public abstract class PrivilegeDrillDialogBinding extends ViewDataBinding {

  /**
   * _localFieldCount is forwarded as is. The concrete subclass uses 0.
   */
  public PrivilegeDrillDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PrivilegeDrillDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivilegeDrillDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true attaches the tree to root. False uses root only for layout parameters.
    return ViewDataBinding.<PrivilegeDrillDialogBinding>inflateInternal(inflater, R.layout.dialog_drill_privilege, root, attachToRoot, component);
  }

  @NonNull
  public static PrivilegeDrillDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrivilegeDrillDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is inflated without a parent, so it has no parent layout parameters.
    return ViewDataBinding.<PrivilegeDrillDialogBinding>inflateInternal(inflater, R.layout.dialog_drill_privilege, null, false, component);
  }

  public static PrivilegeDrillDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivilegeDrillDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having come from dialog_drill_privilege, since the layout id picks
    // the binding.
    return (PrivilegeDrillDialogBinding)bind(component, view, R.layout.dialog_drill_privilege);
  }
}
