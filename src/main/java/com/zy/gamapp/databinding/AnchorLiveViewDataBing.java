/*
 * Declares the abstract data-binding type for dialog_live_anchor_level and delegates all creation
 * to the library. The inflate overloads call ViewDataBinding.inflateInternal with this layout id,
 * and the bind overloads use the inherited static bind. The versions without a component supply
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

/** Binding for dialog_live_anchor_level. */
public abstract class AnchorLiveViewDataBing extends ViewDataBinding {

  public AnchorLiveViewDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnchorLiveViewDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnchorLiveViewDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnchorLiveViewDataBing>inflateInternal(inflater, R.layout.dialog_live_anchor_level, root, attachToRoot, component);
  }

  @NonNull
  public static AnchorLiveViewDataBing inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated unattached and takes no LayoutParams from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnchorLiveViewDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnchorLiveViewDataBing>inflateInternal(inflater, R.layout.dialog_live_anchor_level, null, false, component);
  }

  public static AnchorLiveViewDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnchorLiveViewDataBing bind(@NonNull View view, @Nullable Object component) {
    // The result is cast from ViewDataBinding, so the view must be bound as this layout for the
    // cast to hold.
    return (AnchorLiveViewDataBing)bind(component, view, R.layout.dialog_live_anchor_level);
  }
}
