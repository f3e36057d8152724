/*
 * Wraps dialog_bind_alipay in two typed fields, a submit control typed as plain View and an
 * EditText for the account. The constructor stores both once. Callers get an instance from the
 * static inflate methods, which build the layout via ViewDataBinding.inflateInternal, or from bind
 * on a view inflated from it. DataBindingUtil's default component is filled in unless one is
 * passed.
 */
package com.zy.gamapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for dialog_bind_alipay. */
public abstract class DialogBindAliPayViewBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View submitBtn;

  /**
   * An EditText, so getText() yields an Editable that callers turn into a String with toString().
   */
  @NonNull
  public final android.widget.EditText accountEdit;


  public DialogBindAliPayViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View submitBtn, android.widget.EditText accountEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitBtn = submitBtn;
    this.accountEdit = accountEdit;
  }

  @NonNull
  public static DialogBindAliPayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindAliPayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBindAliPayViewBinding>inflateInternal(inflater, R.layout.dialog_bind_alipay, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBindAliPayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBindAliPayViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The overload to use when no parent exists yet: root is null and attachToRoot false, so the
    // dialog's root gets no parent layout params.
    return ViewDataBinding.<DialogBindAliPayViewBinding>inflateInternal(inflater, R.layout.dialog_bind_alipay, null, false, component);
  }

  public static DialogBindAliPayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBindAliPayViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBindAliPayViewBinding)bind(component, view, R.layout.dialog_bind_alipay);
  }
}
