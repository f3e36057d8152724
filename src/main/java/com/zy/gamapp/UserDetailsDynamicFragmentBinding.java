/*
 * Wraps the fragment_user_details_dynamic layout. Each inflate overload either builds the layout
 * through ViewDataBinding.inflateInternal or passes the default component on to the overload that
 * does. bind wraps a view already made from that layout. The class holds no view fields, so
 * callers reach the views only through getRoot.
 */
package com.zy.gamapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for fragment_user_details_dynamic. */
public abstract class UserDetailsDynamicFragmentBinding extends ViewDataBinding {

  public UserDetailsDynamicFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserDetailsDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil.getDefaultComponent() sends callers that have no component of their
    // own down the same four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserDetailsDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserDetailsDynamicFragmentBinding>inflateInternal(inflater, R.layout.fragment_user_details_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static UserDetailsDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserDetailsDynamicFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, so the caller must add
    // it to a view tree or set it as content itself.
    return ViewDataBinding.<UserDetailsDynamicFragmentBinding>inflateInternal(inflater, R.layout.fragment_user_details_dynamic, null, false, component);
  }

  public static UserDetailsDynamicFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDetailsDynamicFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding lookup is keyed on the layout id, so the cast holds only for a view made from
    // fragment_user_details_dynamic.
    return (UserDetailsDynamicFragmentBinding)bind(component, view, R.layout.fragment_user_details_dynamic);
  }
}
