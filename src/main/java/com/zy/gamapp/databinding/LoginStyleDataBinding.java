/*
 * Declares the typed binding for login_other_login_item, holding the login_phone RelativeLayout
 * and three ImageViews. The bindings beside it take their views from mapped slots, but this
 * constructor fills its fields by searching the root with findViewById, so
 * LoginStyleDataBindingImpl only has to map the root. The inflate and bind overloads all resolve
 * to the same layout id, and the ones without a component use
 * DataBindingUtil.getDefaultComponent(). LoginActivityDataBindingImpl creates one of these for its
 * included view.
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

/** Binding for login_other_login_item. */
public abstract class LoginStyleDataBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.RelativeLayout loginPhone;
  @NonNull
  public final android.widget.ImageView ivWechat;
  @NonNull
  public final android.widget.ImageView ivPhoneLast;
  @NonNull
  public final android.widget.ImageView ivWechatLast;

  /**
   * findViewById searches _root and its descendants and returns null for an id not present; each
   * assignment casts to the field's type, so a view of another class throws ClassCastException
   * here.
   */
  public LoginStyleDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginPhone = _root.findViewById(R.id.login_phone);
    this.ivWechat = _root.findViewById(R.id.ivWechat);
    this.ivPhoneLast = _root.findViewById(R.id.ivPhoneLast);
    this.ivWechatLast = _root.findViewById(R.id.ivWechatLast);
  }

  @NonNull
  public static LoginStyleDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginStyleDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginStyleDataBinding>inflateInternal(inflater, R.layout.login_other_login_item, root, attachToRoot, component);
  }

  @NonNull
  public static LoginStyleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginStyleDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginStyleDataBinding>inflateInternal(inflater, R.layout.login_other_login_item, null, false, component);
  }

  public static LoginStyleDataBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginStyleDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginStyleDataBinding)bind(component, view, R.layout.login_other_login_item);
  }
}
