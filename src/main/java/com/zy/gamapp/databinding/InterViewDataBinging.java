/*
 * Gives the ways to obtain an InterViewDataBinging for activity_interview. The inflate overloads
 * create the tree and binding through ViewDataBinding.inflateInternal, and bind wraps a view that
 * already exists. The short overloads pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take a component. As a result, all paths end in two library calls.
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

/** Binding for activity_interview. */
public abstract class InterViewDataBinging extends ViewDataBinding {

  /**
   * Subclasses pass their observable count here; InterViewDataBingingImpl passes 0.
   */
  public InterViewDataBinging(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static InterViewDataBinging inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InterViewDataBinging inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InterViewDataBinging>inflateInternal(inflater, R.layout.activity_interview, root, attachToRoot, component);
  }

  @NonNull
  public static InterViewDataBinging inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InterViewDataBinging inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attach false yield a detached root without parent layout params.
    return ViewDataBinding.<InterViewDataBinging>inflateInternal(inflater, R.layout.activity_interview, null, false, component);
  }

  public static InterViewDataBinging bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InterViewDataBinging bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library maps R.layout.activity_interview to a subclass of this
    // type.
    return (InterViewDataBinging)bind(component, view, R.layout.activity_interview);
  }
}
