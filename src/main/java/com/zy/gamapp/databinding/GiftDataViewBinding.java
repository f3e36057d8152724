/*
 * Abstract binding type for the fragment_gift_list layout that declares no view fields or
 * variables and only supplies factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_gift_list, and each bind overload ends in
 * the library's bind(component, view, layoutId), so the data-binding mapper picks the concrete
 * subclass. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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

/** Binding for fragment_gift_list. */
public abstract class GiftDataViewBinding extends ViewDataBinding {

  /**
   * localFieldCount is passed to ViewDataBinding unchanged and sets how many observable fields the
   * binding tracks.
   */
  public GiftDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GiftDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, null unless the app sets one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument casts the mapper's result, so the mapper must resolve this layout id to
    // a subclass of this type.
    return ViewDataBinding.<GiftDataViewBinding>inflateInternal(inflater, R.layout.fragment_gift_list, root, attachToRoot, component);
  }

  @NonNull
  public static GiftDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false leaves the root's layout params unresolved.
    return ViewDataBinding.<GiftDataViewBinding>inflateInternal(inflater, R.layout.fragment_gift_list, null, false, component);
  }

  public static GiftDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id to this type.
    return (GiftDataViewBinding)bind(component, view, R.layout.fragment_gift_list);
  }
}
