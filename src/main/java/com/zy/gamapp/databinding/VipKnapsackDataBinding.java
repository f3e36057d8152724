/*
 * Declares the binding type for the VIP knapsack fragment layout, fragment_vip_knapsack, along
 * with its static factory methods. Callers either inflate the layout, optionally into a parent, or
 * bind a view that already exists. The overloads without a component fetch DataBindingUtil's
 * default component and pass through to the deprecated overloads, which call the library with the
 * layout id.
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

/** Binding for fragment_vip_knapsack. */
public abstract class VipKnapsackDataBinding extends ViewDataBinding {

  /**
   * The local field count sizes the library's listener storage for observed fields; the concrete
   * subclass passes zero.
   */
  public VipKnapsackDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VipKnapsackDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipKnapsackDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, so root must not be null in
    // that case.
    return ViewDataBinding.<VipKnapsackDataBinding>inflateInternal(inflater, R.layout.fragment_vip_knapsack, root, attachToRoot, component);
  }

  @NonNull
  public static VipKnapsackDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipKnapsackDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, which suits fragment code that returns the view for the
    // system to attach.
    return ViewDataBinding.<VipKnapsackDataBinding>inflateInternal(inflater, R.layout.fragment_vip_knapsack, null, false, component);
  }

  public static VipKnapsackDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipKnapsackDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (VipKnapsackDataBinding)bind(component, view, R.layout.fragment_vip_knapsack);
  }
}
