/*
 * Exposes the views of activity_bind_invite_details that callers work with: a RecyclerView, a
 * SmartRefreshLayout and the binding of an included toolbar. The constructor stores the three
 * references a subclass passes in. The static methods inflate the layout or wrap an existing view,
 * defaulting the component to DataBindingUtil.getDefaultComponent() when none is given.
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

/** Binding for activity_bind_invite_details. */
public abstract class BindInviteDetailsDataBinding extends ViewDataBinding {
  /**
   * RecyclerView found under the bindDetailsRcv id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bindDetailsRcv;

  /**
   * Pull-to-refresh container found under the smartRefreshLayout id.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  /**
   * Binding of the included layout whose root carries the include id, not the raw view.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding include;


  /**
   * The extra arguments are stored as given, in the same order as the fields.
   */
  public BindInviteDetailsDataBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bindDetailsRcv, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout, com.zy.gamapp.databinding.ToolBarBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindDetailsRcv = bindDetailsRcv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.include = include;
  }

  @NonNull
  public static BindInviteDetailsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindInviteDetailsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true.
    return ViewDataBinding.<BindInviteDetailsDataBinding>inflateInternal(inflater, R.layout.activity_bind_invite_details, root, attachToRoot, component);
  }

  @NonNull
  public static BindInviteDetailsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindInviteDetailsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BindInviteDetailsDataBinding>inflateInternal(inflater, R.layout.activity_bind_invite_details, null, false, component);
  }

  public static BindInviteDetailsDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindInviteDetailsDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (BindInviteDetailsDataBinding)bind(component, view, R.layout.activity_bind_invite_details);
  }
}
