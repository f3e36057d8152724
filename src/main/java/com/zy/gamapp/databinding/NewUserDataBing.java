/*
 * Gives the inflate and bind entry points for the new_user_popup layout, with no typed view fields
 * because the layout exposes no ids to the binding. All overloads reach the ViewDataBinding base
 * with that layout id. The overloads without a component use DataBindingUtil's default and
 * delegate.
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

/** Binding for new_user_popup. */
public abstract class NewUserDataBing extends ViewDataBinding {

  /**
   * No view arguments; the subclass passes 0 local fields.
   */
  public NewUserDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewUserDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null, in which case attachToRoot is ignored.
   */
  @Deprecated
  @NonNull
  public static NewUserDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewUserDataBing>inflateInternal(inflater, R.layout.new_user_popup, root, attachToRoot, component);
  }

  @NonNull
  public static NewUserDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns an unattached root, because the parent is null and attach is false.
   */
  @Deprecated
  @NonNull
  public static NewUserDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewUserDataBing>inflateInternal(inflater, R.layout.new_user_popup, null, false, component);
  }

  public static NewUserDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view inflated from new_user_popup.
   */
  @Deprecated
  public static NewUserDataBing bind(@NonNull View view, @Nullable Object component) {
    return (NewUserDataBing)bind(component, view, R.layout.new_user_popup);
  }
}
