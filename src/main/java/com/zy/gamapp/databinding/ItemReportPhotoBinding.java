/*
 * Gives typed ways to create or attach an ItemReportPhotoBinding for the item_report_photo layout.
 * Each overload ends in one of two data binding library calls keyed by R.layout.item_report_photo:
 * inflateInternal creates new views, and ViewDataBinding.bind wraps views that already exist.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent(), so every entry
 * point hands the same kind of component down.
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

/** Binding for item_report_photo. */
public abstract class ItemReportPhotoBinding extends ViewDataBinding {

  /**
   * Passes the local field count on to ViewDataBinding, which sizes its slots for observed fields
   * from it; the concrete subclass passes zero.
   */
  public ItemReportPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemReportPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReportPhotoBinding>inflateInternal(inflater, R.layout.item_report_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReportPhotoBinding>inflateInternal(inflater, R.layout.item_report_photo, null, false, component);
  }

  public static ItemReportPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this layout id and view; the cast expects that binding
    // to be an ItemReportPhotoBinding.
    return (ItemReportPhotoBinding)bind(component, view, R.layout.item_report_photo);
  }
}
