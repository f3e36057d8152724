/*
 * Base binding type for dialog_airdrop_details, with static ways to inflate
 * R.layout.dialog_airdrop_details or to attach a binding to a view of it. The overloads without a
 * component fetch DataBindingUtil's default component and delegate to deprecated overloads that
 * take the component as an Object, which call into ViewDataBinding.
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

/** Binding for dialog_airdrop_details. */
public abstract class DialogAirdropDetailsBinding extends ViewDataBinding {

  public DialogAirdropDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root acts as the parent; attachToRoot true adds the new view to it, while false uses it only
    // for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAirdropDetailsBinding>inflateInternal(inflater, R.layout.dialog_airdrop_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAirdropDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attach false: the caller gets an unattached view to place itself.
    return ViewDataBinding.<DialogAirdropDetailsBinding>inflateInternal(inflater, R.layout.dialog_airdrop_details, null, false, component);
  }

  public static DialogAirdropDetailsBinding bind(@NonNull View view) {
    // For views inflated elsewhere; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAirdropDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAirdropDetailsBinding)bind(component, view, R.layout.dialog_airdrop_details);
  }
}
