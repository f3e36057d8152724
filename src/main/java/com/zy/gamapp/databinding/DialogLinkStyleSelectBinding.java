/*
 * Exposes five views of the dialog_link_style_select layout as final fields: two image views, one
 * text view and two plain views. Static factories either inflate the layout or bind an existing
 * view. Calls without a component use DataBindingUtil's default component and forward to the
 * deprecated overloads, which inflate or bind R.layout.dialog_link_style_select through
 * ViewDataBinding and cast to this type. DialogLinkStyleSelectBindingImpl fills the fields through
 * the constructor.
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

/** Binding for dialog_link_style_select. */
public abstract class DialogLinkStyleSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLink1;

  @NonNull
  public final android.widget.ImageView ivLink2;

  @NonNull
  public final android.widget.TextView tvLinkOpen;

  /**
   * Typed only as View, so any widget type with this id fits, and callers get no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final android.view.View rtSelect1;

  @NonNull
  public final android.view.View rtSelect2;


  /**
   * Assigns each argument to the field of the same name, so the subclass must pass the views in
   * this order.
   */
  public DialogLinkStyleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLink1, android.widget.ImageView ivLink2, android.widget.TextView tvLinkOpen, android.view.View rtSelect1, android.view.View rtSelect2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLink1 = ivLink1;
    this.ivLink2 = ivLink2;
    this.tvLinkOpen = tvLinkOpen;
    this.rtSelect1 = rtSelect1;
    this.rtSelect2 = rtSelect2;
  }

  @NonNull
  public static DialogLinkStyleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, giving the same result as calling the four-argument overload
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLinkStyleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLinkStyleSelectBinding>inflateInternal(inflater, R.layout.dialog_link_style_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLinkStyleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLinkStyleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the root element gets no parent-derived layout params.
    return ViewDataBinding.<DialogLinkStyleSelectBinding>inflateInternal(inflater, R.layout.dialog_link_style_select, null, false, component);
  }

  public static DialogLinkStyleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkStyleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLinkStyleSelectBinding)bind(component, view, R.layout.dialog_link_style_select);
  }
}
