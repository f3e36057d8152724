/*
 * Static factories that produce a data binding for the follow-anchor dialog layout. Inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.showlive_follow_anchor_dialog,
 * while bind reaches ViewDataBinding.bind with that id. DataBindingUtil's default component fills
 * in when none is given, and the concrete subclass maps the views.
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

/** Binding for showlive_follow_anchor_dialog. */
public abstract class FollowAnchorDataBinding extends ViewDataBinding {

  /**
   * The field count is passed straight to the base class, which sizes its observable-field
   * tracking from it.
   */
  public FollowAnchorDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FollowAnchorDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FollowAnchorDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FollowAnchorDataBinding>inflateInternal(inflater, R.layout.showlive_follow_anchor_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FollowAnchorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FollowAnchorDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and attach false, so the view returned is not in any container yet.
    return ViewDataBinding.<FollowAnchorDataBinding>inflateInternal(inflater, R.layout.showlive_follow_anchor_dialog, null, false, component);
  }

  public static FollowAnchorDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowAnchorDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime building a subclass of this type for the layout id.
    return (FollowAnchorDataBinding)bind(component, view, R.layout.showlive_follow_anchor_dialog);
  }
}
