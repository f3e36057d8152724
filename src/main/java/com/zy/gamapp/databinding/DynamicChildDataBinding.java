/*
 * Gives typed access to the fragment_dynamic_recommend layout through the data binding library.
 * Every inflate overload calls ViewDataBinding.inflateInternal and every bind overload calls
 * ViewDataBinding.bind with R.layout.fragment_dynamic_recommend, and the library returns the
 * subclass registered for that layout. Missing components are replaced by
 * DataBindingUtil.getDefaultComponent().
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

/** Binding for fragment_dynamic_recommend. */
public abstract class DynamicChildDataBinding extends ViewDataBinding {

  public DynamicChildDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DynamicChildDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicChildDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicChildDataBinding>inflateInternal(inflater, R.layout.fragment_dynamic_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicChildDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicChildDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // parent is null and attach is false, so the result has no container and no layout parameters
    // from one.
    return ViewDataBinding.<DynamicChildDataBinding>inflateInternal(inflater, R.layout.fragment_dynamic_recommend, null, false, component);
  }

  public static DynamicChildDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicChildDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a fragment_dynamic_recommend inflation.
    return (DynamicChildDataBinding)bind(component, view, R.layout.fragment_dynamic_recommend);
  }
}
