/*
 * Abstract data-binding base for R.layout.dialog_only_image, providing static factories and no
 * view fields. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and every bind overload ends in ViewDataBinding.bind with the same id. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). The library picks the concrete subclass
 * from the layout id.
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

/** Binding for dialog_only_image. */
public abstract class OnlyImageDataBinding extends ViewDataBinding {

  /**
   * Passes the component, the root and the observed-field count unchanged to ViewDataBinding.
   */
  public OnlyImageDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OnlyImageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnlyImageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<OnlyImageDataBinding>inflateInternal(inflater, R.layout.dialog_only_image, root, attachToRoot, component);
  }

  @NonNull
  public static OnlyImageDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnlyImageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<OnlyImageDataBinding>inflateInternal(inflater, R.layout.dialog_only_image, null, false, component);
  }

  public static OnlyImageDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnlyImageDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Both bind paths use R.layout.dialog_only_image, so view must be that layout's root.
    return (OnlyImageDataBinding)bind(component, view, R.layout.dialog_only_image);
  }
}
