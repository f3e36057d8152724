/*
 * Gives callers typed entry points that inflate or attach the dialog_conversation_manage layout
 * through the data binding library. Each inflate or bind overload without a component argument
 * forwards to its deprecated twin, passing DataBindingUtil's default component. The twin hands the
 * layout id to ViewDataBinding, which builds the concrete subclass.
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

/** Binding for dialog_conversation_manage. */
public abstract class DialogConversationManageBinding extends ViewDataBinding {

  /**
   * Passes straight through to ViewDataBinding; the local field count is how many observable
   * fields the concrete subclass tracks.
   */
  public DialogConversationManageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogConversationManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConversationManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the root is attached to the given parent is decided by attachToRoot; the parent may
    // be null only when nothing is attached.
    return ViewDataBinding.<DialogConversationManageBinding>inflateInternal(inflater, R.layout.dialog_conversation_manage, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConversationManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConversationManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<DialogConversationManageBinding>inflateInternal(inflater, R.layout.dialog_conversation_manage, null, false, component);
  }

  public static DialogConversationManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConversationManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves a general binding from the view's layout tag; the cast assumes the view
    // came from dialog_conversation_manage.
    return (DialogConversationManageBinding)bind(component, view, R.layout.dialog_conversation_manage);
  }
}
