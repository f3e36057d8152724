/*
 * Provides the creation and attach entry points for a binding over fragment_live_room_manager; the
 * type holds no view fields. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to the deprecated overload that takes one. That overload calls
 * inflateInternal or bind with R.layout.fragment_live_room_manager, so all paths end in the same
 * two library calls.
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

/** Binding for fragment_live_room_manager. */
public abstract class LiveRoomManagerFragmentDataBinding extends ViewDataBinding {

  public LiveRoomManagerFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveRoomManagerFragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomManagerFragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveRoomManagerFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_live_room_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LiveRoomManagerFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRoomManagerFragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveRoomManagerFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_live_room_manager, null, false, component);
  }

  public static LiveRoomManagerFragmentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRoomManagerFragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is typed as a general binding, so it is cast to this type.
    return (LiveRoomManagerFragmentDataBinding)bind(component, view, R.layout.fragment_live_room_manager);
  }
}
