/*
 * Base binding type for dialog_airdrop, with static entry points to inflate the layout or to bind
 * an existing view of it. Every call without a component adds DataBindingUtil's default and goes
 * through a deprecated overload that hands R.layout.dialog_airdrop to ViewDataBinding.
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

/** Binding for dialog_airdrop. */
public abstract class DialogAirdropBinding extends ViewDataBinding {

  public DialogAirdropBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The count of observable fields the subclass tracks; DialogAirdropBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAirdropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAirdropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAirdropBinding>inflateInternal(inflater, R.layout.dialog_airdrop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAirdropBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAirdropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view comes back detached.
    return ViewDataBinding.<DialogAirdropBinding>inflateInternal(inflater, R.layout.dialog_airdrop, null, false, component);
  }

  public static DialogAirdropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAirdropBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that already exists, creating the binding from this layout id.
    return (DialogAirdropBinding)bind(component, view, R.layout.dialog_airdrop);
  }
}
