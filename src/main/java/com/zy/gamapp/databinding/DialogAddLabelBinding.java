/*
 * Base binding type for dialog_add_label, offering static inflate and bind entry points for that
 * layout. The overloads without a component pass DataBindingUtil's default one and defer to the
 * deprecated variants. Those pass R.layout.dialog_add_label to ViewDataBinding so that the
 * concrete binding for the view tree is built.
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

/** Binding for dialog_add_label. */
public abstract class DialogAddLabelBinding extends ViewDataBinding {

  public DialogAddLabelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // shapes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddLabelBinding>inflateInternal(inflater, R.layout.dialog_add_label, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogAddLabelBinding>inflateInternal(inflater, R.layout.dialog_add_label, null, false, component);
  }

  public static DialogAddLabelBinding bind(@NonNull View view) {
    // Works on a view already inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type; the layout id tells it which binding to
    // create.
    return (DialogAddLabelBinding)bind(component, view, R.layout.dialog_add_label);
  }
}
