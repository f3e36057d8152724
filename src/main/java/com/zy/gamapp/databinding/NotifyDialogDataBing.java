/*
 * Abstract data-binding base for R.layout.dialog_notify, with no view fields and only static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and every bind overload ends in ViewDataBinding.bind with the same id. The overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent(). At run time the library picks
 * the concrete subclass from the layout id.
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

/** Binding for dialog_notify. */
public abstract class NotifyDialogDataBing extends ViewDataBinding {

  /**
   * Passes the component, the root view and the number of observed local fields unchanged to
   * ViewDataBinding.
   */
  public NotifyDialogDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NotifyDialogDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotifyDialogDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root is the parent the inflated layout is added to.
    return ViewDataBinding.<NotifyDialogDataBing>inflateInternal(inflater, R.layout.dialog_notify, root, attachToRoot, component);
  }

  @NonNull
  public static NotifyDialogDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotifyDialogDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root to a
    // hierarchy.
    return ViewDataBinding.<NotifyDialogDataBing>inflateInternal(inflater, R.layout.dialog_notify, null, false, component);
  }

  public static NotifyDialogDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotifyDialogDataBing bind(@NonNull View view, @Nullable Object component) {
    // Both bind overloads reach the library's bind with R.layout.dialog_notify, so view must be
    // the root of that layout.
    return (NotifyDialogDataBing)bind(component, view, R.layout.dialog_notify);
  }
}
