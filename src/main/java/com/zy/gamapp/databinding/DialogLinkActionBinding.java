/*
 * Exposes the four text views of the dialog_link_action layout as final fields, with static
 * factories that either inflate the layout or attach to a view that already exists. Overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads that take one. Those overloads call into ViewDataBinding with this layout's resource
 * id. DialogLinkActionBindingImpl supplies the views by passing them through the constructor.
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

/** Binding for dialog_link_action. */
public abstract class DialogLinkActionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMute;

  @NonNull
  public final android.widget.TextView tvCamera;

  @NonNull
  public final android.widget.TextView tvClose;

  @NonNull
  public final android.widget.TextView tvSetting;


  /**
   * Only stores the views it is handed, so the caller's argument order decides which view lands in
   * which field.
   */
  public DialogLinkActionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMute, android.widget.TextView tvCamera, android.widget.TextView tvClose, android.widget.TextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMute = tvMute;
    this.tvCamera = tvCamera;
    this.tvClose = tvClose;
    this.tvSetting = tvSetting;
  }

  @NonNull
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_link_action under root, adds it to root only when attachToRoot is
    // true, and returns the binding cast to this type.
    return ViewDataBinding.<DialogLinkActionBinding>inflateInternal(inflater, R.layout.dialog_link_action, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLinkActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout's root element gets no layout params from a container.
    return ViewDataBinding.<DialogLinkActionBinding>inflateInternal(inflater, R.layout.dialog_link_action, null, false, component);
  }

  public static DialogLinkActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLinkActionBinding)bind(component, view, R.layout.dialog_link_action);
  }
}
