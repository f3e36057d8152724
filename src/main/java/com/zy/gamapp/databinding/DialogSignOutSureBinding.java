/*
 * Provides data binding access to dialog_sign_out_sure and exposes its title text and its two
 * action views as final fields. The constructor receives those views from the concrete subclass,
 * which pulls them out of the mapped view array. The inflate and bind overloads without a
 * component use DataBindingUtil.getDefaultComponent(). They then go through inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_sign_out_sure.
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

/** Binding for dialog_sign_out_sure. */
public abstract class DialogSignOutSureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * Typed as plain View, so a caller can attach listeners here but must cast to use anything more
   * specific.
   */
  @NonNull
  public final android.view.View cancelBtn;

  @NonNull
  public final android.view.View sureBtn;


  /**
   * The three views are assigned after super returns; their values come from slots 1 to 3 of the
   * subclass's bindings array.
   */
  public DialogSignOutSureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTv, android.view.View cancelBtn, android.view.View sureBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.cancelBtn = cancelBtn;
    this.sureBtn = sureBtn;
  }

  @NonNull
  public static DialogSignOutSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSignOutSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root takes layout params from the parent and is added to it only when attachToRoot is
    // true.
    return ViewDataBinding.<DialogSignOutSureBinding>inflateInternal(inflater, R.layout.dialog_sign_out_sure, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSignOutSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSignOutSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root to a container.
    return ViewDataBinding.<DialogSignOutSureBinding>inflateInternal(inflater, R.layout.dialog_sign_out_sure, null, false, component);
  }

  public static DialogSignOutSureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSignOutSureBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated view based on the layout id, then casts the
    // result to this type.
    return (DialogSignOutSureBinding)bind(component, view, R.layout.dialog_sign_out_sure);
  }
}
