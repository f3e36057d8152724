/*
 * Abstract binding type for the fragment_live_list layout that declares no view fields or
 * variables and only supplies factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_live_list, and each bind overload ends in
 * the library's bind(component, view, layoutId), so the data-binding mapper chooses and builds the
 * concrete subclass. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

/** Binding for fragment_live_list. */
public abstract class FragmentLiveCenterDataBinding extends ViewDataBinding {

  /**
   * localFieldCount goes to ViewDataBinding unchanged; the subclass in this package passes 0
   * because the layout observes nothing.
   */
  public FragmentLiveCenterDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLiveCenterDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which stays null unless
    // the app sets one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveCenterDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument casts the mapper's result, so the mapper must resolve
    // R.layout.fragment_live_list to a subclass of this type.
    return ViewDataBinding.<FragmentLiveCenterDataBinding>inflateInternal(inflater, R.layout.fragment_live_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveCenterDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveCenterDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false means the root element's layout params are not resolved
    // against any container.
    return ViewDataBinding.<FragmentLiveCenterDataBinding>inflateInternal(inflater, R.layout.fragment_live_list, null, false, component);
  }

  public static FragmentLiveCenterDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveCenterDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id to this type.
    return (FragmentLiveCenterDataBinding)bind(component, view, R.layout.fragment_live_list);
  }
}
