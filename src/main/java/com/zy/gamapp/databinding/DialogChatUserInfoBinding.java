/*
 * Declares the data-binding base type for the chat user info dialog layout, with static inflate
 * and bind factories. The overloads without a component fill in DataBindingUtil's default
 * component and call the deprecated overloads. Those pass the layout id to ViewDataBinding, which
 * builds the concrete generated subclass.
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

/** Binding for dialog_chat_user_info. */
public abstract class DialogChatUserInfoBinding extends ViewDataBinding {

  /**
   * Passes the local field count to ViewDataBinding, which allocates one observer slot per watched
   * field.
   */
  public DialogChatUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library uses the layout id to pick the concrete binding class; root and attachToRoot are
    // passed on unchanged.
    return ViewDataBinding.<DialogChatUserInfoBinding>inflateInternal(inflater, R.layout.dialog_chat_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, leaving the caller to attach the root.
    return ViewDataBinding.<DialogChatUserInfoBinding>inflateInternal(inflater, R.layout.dialog_chat_user_info, null, false, component);
  }

  public static DialogChatUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChatUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general binding for the layout id, and the cast narrows it to
    // this type.
    return (DialogChatUserInfoBinding)bind(component, view, R.layout.dialog_chat_user_info);
  }
}
