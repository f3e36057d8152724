/*
 * Exposes ten views of the dialog_link_user layout as final fields, including a RecyclerView,
 * three CheckBoxes and two plain Views, along with static factories for inflating or binding the
 * layout. Overloads without a component take DataBindingUtil's default component and forward to
 * deprecated overloads. Those overloads hand R.layout.dialog_link_user to ViewDataBinding and cast
 * the result. DialogLinkUserBindingImpl passes the views into the constructor.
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

/** Binding for dialog_link_user. */
public abstract class DialogLinkUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle1;

  @NonNull
  public final android.widget.TextView tvTitle2;

  @NonNull
  public final android.widget.ImageView ivSetting;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvLink;

  /**
   * Typed as CheckBox, so isChecked and setChecked are available directly.
   */
  @NonNull
  public final android.widget.CheckBox swFansLink;

  @NonNull
  public final android.widget.CheckBox swInviteLink;

  @NonNull
  public final android.widget.CheckBox swLink;

  /**
   * groupSetting and groupLink are plain Views, so only View methods such as setVisibility apply
   * without a cast.
   */
  @NonNull
  public final android.view.View groupSetting;

  @NonNull
  public final android.view.View groupLink;


  /**
   * Stores the ten views in argument order; swapping two arguments of the same type, such as the
   * CheckBoxes, would compile but bind the wrong view.
   */
  public DialogLinkUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle1, android.widget.TextView tvTitle2, android.widget.ImageView ivSetting, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rcvLink, android.widget.CheckBox swFansLink, android.widget.CheckBox swInviteLink, android.widget.CheckBox swLink, android.view.View groupSetting, android.view.View groupLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.ivSetting = ivSetting;
    this.ivBack = ivBack;
    this.rcvLink = rcvLink;
    this.swFansLink = swFansLink;
    this.swInviteLink = swInviteLink;
    this.swLink = swLink;
    this.groupSetting = groupSetting;
    this.groupLink = groupLink;
  }

  @NonNull
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated hierarchy to root.
    return ViewDataBinding.<DialogLinkUserBinding>inflateInternal(inflater, R.layout.dialog_link_user, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLinkUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so nothing is attached and no parent layout params are applied.
    return ViewDataBinding.<DialogLinkUserBinding>inflateInternal(inflater, R.layout.dialog_link_user, null, false, component);
  }

  public static DialogLinkUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing hierarchy; no inflation happens here.
    return (DialogLinkUserBinding)bind(component, view, R.layout.dialog_link_user);
  }
}
