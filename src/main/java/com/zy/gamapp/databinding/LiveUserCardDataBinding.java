/*
 * Gives callers the ways to get a binding for dialog_live_user_card, either by inflating the
 * layout or by attaching to an already inflated view; it holds no view fields. Overloads without a
 * component argument look up DataBindingUtil's default component and forward to their deprecated
 * counterparts. Those call inflateInternal or bind with R.layout.dialog_live_user_card.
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

/** Binding for dialog_live_user_card. */
public abstract class LiveUserCardDataBinding extends ViewDataBinding {

  public LiveUserCardDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveUserCardDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveUserCardDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveUserCardDataBinding>inflateInternal(inflater, R.layout.dialog_live_user_card, root, attachToRoot, component);
  }

  @NonNull
  public static LiveUserCardDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveUserCardDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and not attached, leaving the caller to add the
    // returned root where it is needed.
    return ViewDataBinding.<LiveUserCardDataBinding>inflateInternal(inflater, R.layout.dialog_live_user_card, null, false, component);
  }

  public static LiveUserCardDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveUserCardDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_live_user_card.
    return (LiveUserCardDataBinding)bind(component, view, R.layout.dialog_live_user_card);
  }
}
