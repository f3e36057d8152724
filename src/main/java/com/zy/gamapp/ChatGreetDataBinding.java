/*
 * Wraps an inflated dialog_chat_quick_greet hierarchy without any typed view fields, so callers
 * reach its views only through getRoot() from ViewDataBinding. The plain inflate and bind
 * overloads look up DataBindingUtil's default component and pass it to the deprecated overloads.
 * Those do the work through ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id.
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

/** Binding for dialog_chat_quick_greet. */
public abstract class ChatGreetDataBinding extends ViewDataBinding {

  /**
   * Passes everything straight to ViewDataBinding; because the class is abstract, instances come
   * from the static inflate and bind methods, not from new.
   */
  public ChatGreetDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChatGreetDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatGreetDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends the root's layout params to the new view;
    // with true the view is also added to root as a child.
    return ViewDataBinding.<ChatGreetDataBinding>inflateInternal(inflater, R.layout.dialog_chat_quick_greet, root, attachToRoot, component);
  }

  @NonNull
  public static ChatGreetDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatGreetDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChatGreetDataBinding>inflateInternal(inflater, R.layout.dialog_chat_quick_greet, null, false, component);
  }

  public static ChatGreetDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatGreetDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatGreetDataBinding)bind(component, view, R.layout.dialog_chat_quick_greet);
  }
}
