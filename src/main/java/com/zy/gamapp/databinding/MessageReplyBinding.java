/*
 * Declares the abstract data-binding type for R.layout.activity_message_reply, which exposes no
 * view fields, plus static factories that create it. Each inflate or bind overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That
 * counterpart calls ViewDataBinding.inflateInternal, or bind, with the activity_message_reply
 * layout id, and the data binding library then builds the concrete subclass registered for that
 * layout.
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

/** Binding for activity_message_reply. */
public abstract class MessageReplyBinding extends ViewDataBinding {

  /**
   * Takes no view references because this type exposes none; _localFieldCount is how many
   * observable fields the subclass tracks.
   */
  public MessageReplyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MessageReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageReplyBinding>inflateInternal(inflater, R.layout.activity_message_reply, root, attachToRoot, component);
  }

  @NonNull
  public static MessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MessageReplyBinding>inflateInternal(inflater, R.layout.activity_message_reply, null, false, component);
  }

  public static MessageReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageReplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageReplyBinding)bind(component, view, R.layout.activity_message_reply);
  }
}
