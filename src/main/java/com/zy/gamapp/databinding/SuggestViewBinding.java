/*
 * Supplies typed factories for the activity_suggest binding. The inflate forms that take a
 * component pass R.layout.activity_suggest to inflateInternal, and the others delegate to them
 * with DataBindingUtil.getDefaultComponent(). Both bind forms map an existing view through
 * ViewDataBinding.bind with the same id. With no view or variable fields declared, the layout's
 * views are reached only via getRoot().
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

/** Binding for activity_suggest. */
public abstract class SuggestViewBinding extends ViewDataBinding {

  public SuggestViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuggestViewBinding>inflateInternal(inflater, R.layout.activity_suggest, root, attachToRoot, component);
  }

  /**
   * Without a parent, the layout's root gets no LayoutParams from one and is not attached
   * anywhere, so the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuggestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SuggestViewBinding>inflateInternal(inflater, R.layout.activity_suggest, null, false, component);
  }

  public static SuggestViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SuggestViewBinding)bind(component, view, R.layout.activity_suggest);
  }
}
