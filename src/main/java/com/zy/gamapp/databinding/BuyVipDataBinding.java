/*
 * Offers inflate and bind entry points for activity_buy_vip. Public overloads without a component
 * insert DataBindingUtil.getDefaultComponent(), and the overloads that take a component hand the
 * layout id to ViewDataBinding. No view fields are declared, so only the root is available.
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

/** Binding for activity_buy_vip. */
public abstract class BuyVipDataBinding extends ViewDataBinding {

  /**
   * Passes the observed-field count on unchanged.
   */
  public BuyVipDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BuyVipDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuyVipDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attachment to root depends on attachToRoot.
    return ViewDataBinding.<BuyVipDataBinding>inflateInternal(inflater, R.layout.activity_buy_vip, root, attachToRoot, component);
  }

  @NonNull
  public static BuyVipDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuyVipDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is created without a parent and left detached.
    return ViewDataBinding.<BuyVipDataBinding>inflateInternal(inflater, R.layout.activity_buy_vip, null, false, component);
  }

  public static BuyVipDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyVipDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout and casts it to this type.
    return (BuyVipDataBinding)bind(component, view, R.layout.activity_buy_vip);
  }
}
