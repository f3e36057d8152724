/*
 * Gives typed access to dialog_sign_in_success: a LinearLayout and a plain View. The static
 * inflate and bind overloads all pass R.layout.dialog_sign_in_success to ViewDataBinding, and the
 * constructor keeps the two views it receives.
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

/** Binding for dialog_sign_in_success. */
public abstract class SignInSuccessDialogBing extends ViewDataBinding {
  /**
   * Typed as LinearLayout despite its name, so list-style methods such as setting an adapter are
   * not available on it.
   */
  @NonNull
  public final android.widget.LinearLayout listView;

  /**
   * Plain View; only View methods apply without a cast.
   */
  @NonNull
  public final android.view.View singleView;


  /**
   * Superclass setup comes first, then each view is stored once in a final field.
   */
  public SignInSuccessDialogBing(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout listView, android.view.View singleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.singleView = singleView;
  }

  @NonNull
  public static SignInSuccessDialogBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInSuccessDialogBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignInSuccessDialogBing>inflateInternal(inflater, R.layout.dialog_sign_in_success, root, attachToRoot, component);
  }

  /**
   * Builds the view with no parent, so whatever shows the dialog must attach the returned root.
   */
  @NonNull
  public static SignInSuccessDialogBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInSuccessDialogBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SignInSuccessDialogBing>inflateInternal(inflater, R.layout.dialog_sign_in_success, null, false, component);
  }

  public static SignInSuccessDialogBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only for a view inflated from dialog_sign_in_success, the id passed to the
   * superclass.
   */
  @Deprecated
  public static SignInSuccessDialogBing bind(@NonNull View view, @Nullable Object component) {
    return (SignInSuccessDialogBing)bind(component, view, R.layout.dialog_sign_in_success);
  }
}
