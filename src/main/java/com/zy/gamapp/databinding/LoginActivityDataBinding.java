/*
 * Declares the typed binding for activity_new_login, exposing its background image, agreement
 * checkbox, included login-style binding and two text views as final fields. Every inflate
 * overload ends in inflateInternal with the same layout id, and every bind overload ends in the
 * base bind for that id; the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). LoginActivityDataBindingImpl supplies the field values
 * from its mapped view slots.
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

/** Binding for activity_new_login. */
public abstract class LoginActivityDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bgLogin;

  @NonNull
  public final android.widget.CheckBox cbAgree;

  @NonNull
  public final com.zy.gamapp.databinding.LoginStyleDataBinding include;

  @NonNull
  public final android.widget.TextView tvPrivacy;

  @NonNull
  public final android.widget.TextView tvPhone;


  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * LoginActivityDataBindingImpl passes 0.
   */
  public LoginActivityDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bgLogin, android.widget.CheckBox cbAgree, com.zy.gamapp.databinding.LoginStyleDataBinding include, android.widget.TextView tvPrivacy, android.widget.TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLogin = bgLogin;
    this.cbAgree = cbAgree;
    this.include = include;
    this.tvPrivacy = tvPrivacy;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static LoginActivityDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityDataBinding>inflateInternal(inflater, R.layout.activity_new_login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, and LayoutInflater then
    // builds no layout params from the root element's layout_ attributes.
    return ViewDataBinding.<LoginActivityDataBinding>inflateInternal(inflater, R.layout.activity_new_login, null, false, component);
  }

  public static LoginActivityDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityDataBinding)bind(component, view, R.layout.activity_new_login);
  }
}
