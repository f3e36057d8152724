/*
 * Supplies typed inflate and bind entry points for the fragment_compliance layout. The inflate
 * overloads end in inflateInternal with R.layout.fragment_compliance, with or without a parent,
 * and the bind overloads end in ViewDataBinding.bind with the same id. Overloads that take no
 * component use DataBindingUtil.getDefaultComponent(), so most callers never pass one.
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

/** Binding for fragment_compliance. */
public abstract class ComplianceDataBinding extends ViewDataBinding {

  /**
   * _localFieldCount sizes the table of observed fields kept by ViewDataBinding.
   */
  public ComplianceDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ComplianceDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the new view out of root while still using root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComplianceDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComplianceDataBinding>inflateInternal(inflater, R.layout.fragment_compliance, root, attachToRoot, component);
  }

  @NonNull
  public static ComplianceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComplianceDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the caller attaches the returned root wherever it belongs.
    return ViewDataBinding.<ComplianceDataBinding>inflateInternal(inflater, R.layout.fragment_compliance, null, false, component);
  }

  public static ComplianceDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComplianceDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the lookup builds for view, so the cast matches.
    return (ComplianceDataBinding)bind(component, view, R.layout.fragment_compliance);
  }
}
