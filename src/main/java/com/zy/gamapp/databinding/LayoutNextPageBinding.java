/*
 * Gives typed inflate and bind entry points for layout_next_page that return
 * LayoutNextPageBinding. New views go through inflateInternal, and existing ones through
 * ViewDataBinding.bind, both keyed by R.layout.layout_next_page. Component-less overloads pass
 * DataBindingUtil.getDefaultComponent() so that every path reaches the library with a component.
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

/** Binding for layout_next_page. */
public abstract class LayoutNextPageBinding extends ViewDataBinding {

  /**
   * The local field count is given to ViewDataBinding to size its observed-field slots; the
   * concrete class uses zero.
   */
  public LayoutNextPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutNextPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNextPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNextPageBinding>inflateInternal(inflater, R.layout.layout_next_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNextPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller receives a detached root to place itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNextPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutNextPageBinding>inflateInternal(inflater, R.layout.layout_next_page, null, false, component);
  }

  public static LayoutNextPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNextPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding for this view and R.layout.layout_next_page; the cast requires
    // that result to be a LayoutNextPageBinding.
    return (LayoutNextPageBinding)bind(component, view, R.layout.layout_next_page);
  }
}
