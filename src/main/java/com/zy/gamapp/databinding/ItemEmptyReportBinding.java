/*
 * Turns the item_empty_report layout into a data-binding object, either by inflating the layout or
 * by attaching to a view already inflated from it. Every overload ends in inflateInternal or the
 * inherited bind with the layout id fixed here. The shorter overloads pass the default component
 * from DataBindingUtil.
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

/** Binding for item_empty_report. */
public abstract class ItemEmptyReportBinding extends ViewDataBinding {

  public ItemEmptyReportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemEmptyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and does not receive the inflated
    // view, which suits adapter rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmptyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyReportBinding>inflateInternal(inflater, R.layout.item_empty_report, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmptyReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root has no parent layout params until a container
    // adds it.
    return ViewDataBinding.<ItemEmptyReportBinding>inflateInternal(inflater, R.layout.item_empty_report, null, false, component);
  }

  /**
   * For a view already inflated from item_empty_report; the default component is supplied as in
   * inflate.
   */
  public static ItemEmptyReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEmptyReportBinding)bind(component, view, R.layout.item_empty_report);
  }
}
