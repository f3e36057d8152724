/*
 * Declares the data-binding base type for the base-profile dialog layout, with static factories
 * that inflate or bind that layout. Each factory without a component argument supplies
 * DataBindingUtil's default component and forwards to its deprecated overload. That overload hands
 * the layout id to ViewDataBinding, which creates the concrete subclass.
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

/** Binding for dialog_base_profile. */
public abstract class DialogBaseProfileBinding extends ViewDataBinding {

  /**
   * Passes the local field count to ViewDataBinding, which sizes its array of observers for
   * watched fields from it.
   */
  public DialogBaseProfileBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogBaseProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers that never set one get the app-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library choose and build the concrete binding class; root and
    // attachToRoot go through unchanged.
    return ViewDataBinding.<DialogBaseProfileBinding>inflateInternal(inflater, R.layout.dialog_base_profile, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBaseProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBaseProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<DialogBaseProfileBinding>inflateInternal(inflater, R.layout.dialog_base_profile, null, false, component);
  }

  public static DialogBaseProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBaseProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding for this layout id, and the cast
    // narrows it to this type.
    return (DialogBaseProfileBinding)bind(component, view, R.layout.dialog_base_profile);
  }
}
