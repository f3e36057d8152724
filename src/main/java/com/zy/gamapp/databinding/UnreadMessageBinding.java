/*
 * Base binding for the activity_unread_message layout with no view fields or variables, only
 * factories. Each overload without a component looks up DataBindingUtil's default component and
 * forwards to the overload that takes one. That overload asks ViewDataBinding for the binding of
 * R.layout.activity_unread_message.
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

/** Binding for activity_unread_message. */
public abstract class UnreadMessageBinding extends ViewDataBinding {

  /**
   * Relays the component, root and observed local field count to ViewDataBinding; the subclass
   * passes the count.
   */
  public UnreadMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UnreadMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnreadMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_unread_message under root, adding it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<UnreadMessageBinding>inflateInternal(inflater, R.layout.activity_unread_message, root, attachToRoot, component);
  }

  @NonNull
  public static UnreadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnreadMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller receives a detached root and must add it to a container
    // itself.
    return ViewDataBinding.<UnreadMessageBinding>inflateInternal(inflater, R.layout.activity_unread_message, null, false, component);
  }

  public static UnreadMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnreadMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an existing activity_unread_message root view with the caller's
    // component in place of the default.
    return (UnreadMessageBinding)bind(component, view, R.layout.activity_unread_message);
  }
}
