/*
 * Abstract binding type for the dialog_register_gift_bag layout that declares no view fields or
 * variables and only supplies factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_register_gift_bag, and each bind overload
 * ends in the library's bind(component, view, layoutId), so the data-binding mapper picks the
 * concrete subclass. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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

/** Binding for dialog_register_gift_bag. */
public abstract class GiftBagDataBanding extends ViewDataBinding {

  /**
   * localFieldCount is passed through unchanged; the subclass in this package uses 0 because
   * nothing is observed.
   */
  public GiftBagDataBanding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GiftBagDataBanding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, null unless the app sets one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftBagDataBanding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument casts the mapper's result, so the mapper must resolve this layout id to
    // a subclass of this type.
    return ViewDataBinding.<GiftBagDataBanding>inflateInternal(inflater, R.layout.dialog_register_gift_bag, root, attachToRoot, component);
  }

  @NonNull
  public static GiftBagDataBanding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftBagDataBanding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false leaves the root's layout params unresolved.
    return ViewDataBinding.<GiftBagDataBanding>inflateInternal(inflater, R.layout.dialog_register_gift_bag, null, false, component);
  }

  public static GiftBagDataBanding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftBagDataBanding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id to this type.
    return (GiftBagDataBanding)bind(component, view, R.layout.dialog_register_gift_bag);
  }
}
