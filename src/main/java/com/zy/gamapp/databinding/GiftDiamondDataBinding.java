/*
 * Gives callers typed ways to inflate or attach a binding for the
 * activity_gift_diamond_introduction layout. Every inflate overload ends in inflateInternal with
 * that layout id, and every bind overload ends in the parent's bind with the same id. The shorter
 * overloads only fill in DataBindingUtil.getDefaultComponent() as the component.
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

/** Binding for activity_gift_diamond_introduction. */
public abstract class GiftDiamondDataBinding extends ViewDataBinding {

  public GiftDiamondDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GiftDiamondDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's root and attachToRoot pass straight through, so the new view is either added to
    // root at once or only takes its layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftDiamondDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiftDiamondDataBinding>inflateInternal(inflater, R.layout.activity_gift_diamond_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static GiftDiamondDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GiftDiamondDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because there is no parent and attachToRoot is false, the returned view is detached and gets
    // no layout parameters from a container.
    return ViewDataBinding.<GiftDiamondDataBinding>inflateInternal(inflater, R.layout.activity_gift_diamond_introduction, null, false, component);
  }

  public static GiftDiamondDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiftDiamondDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (GiftDiamondDataBinding)bind(component, view, R.layout.activity_gift_diamond_introduction);
  }
}
