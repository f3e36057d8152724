/*
 * Offers the entry points for building a binding over the dialogs_sign_in layout. The inflate
 * overloads hand R.layout.dialogs_sign_in to inflateInternal and the bind overloads hand it to
 * ViewDataBinding.bind, so one layout id drives both paths. The short forms fill in
 * DataBindingUtil.getDefaultComponent() as the component. No view fields are declared, so the
 * inflated tree is reached only through getRoot().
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

/** Binding for dialogs_sign_in. */
public abstract class SignInDataBing extends ViewDataBinding {

  public SignInDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When root is non-null its layout params apply to the inflated view, and attachToRoot true also
   * adds that view to root; the returned binding still wraps the layout's own views.
   */
  @NonNull
  public static SignInDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignInDataBing>inflateInternal(inflater, R.layout.dialogs_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static SignInDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SignInDataBing>inflateInternal(inflater, R.layout.dialogs_sign_in, null, false, component);
  }

  public static SignInDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInDataBing bind(@NonNull View view, @Nullable Object component) {
    return (SignInDataBing)bind(component, view, R.layout.dialogs_sign_in);
  }
}
