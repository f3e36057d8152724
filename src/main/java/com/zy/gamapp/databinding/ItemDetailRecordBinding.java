/*
 * Turns the item_detail_record layout into a data-binding object, either by inflating the layout
 * or by attaching to a view already inflated from it. Every overload ends in one of two library
 * calls, inflateInternal or the inherited bind, with the layout id fixed here. The shorter
 * overloads pass the default component from DataBindingUtil.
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

/** Binding for item_detail_record. */
public abstract class ItemDetailRecordBinding extends ViewDataBinding {

  public ItemDetailRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated row and the row
    // is not added to it, which is how list adapters inflate rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailRecordBinding>inflateInternal(inflater, R.layout.item_detail_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the returned root has no parent layout params until a
    // container adds it.
    return ViewDataBinding.<ItemDetailRecordBinding>inflateInternal(inflater, R.layout.item_detail_record, null, false, component);
  }

  /**
   * For a view already inflated from item_detail_record; the default component is supplied as in
   * inflate.
   */
  public static ItemDetailRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDetailRecordBinding)bind(component, view, R.layout.item_detail_record);
  }
}
