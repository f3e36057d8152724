/*
 * Creates bindings for activity_bind_invite_code_apply, either by inflating that layout or by
 * attaching to a view already built from it. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and call the deprecated overloads that take one, which
 * pass the layout id to ViewDataBinding. The class declares no view fields.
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

/** Binding for activity_bind_invite_code_apply. */
public abstract class BindInviteCodeApplyBindingData extends ViewDataBinding {

  /**
   * Hands the observed-field count to ViewDataBinding unchanged.
   */
  public BindInviteCodeApplyBindingData(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot go to inflateInternal as given.
    return ViewDataBinding.<BindInviteCodeApplyBindingData>inflateInternal(inflater, R.layout.activity_bind_invite_code_apply, root, attachToRoot, component);
  }

  @NonNull
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BindInviteCodeApplyBindingData inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, and the view is not attached.
    return ViewDataBinding.<BindInviteCodeApplyBindingData>inflateInternal(inflater, R.layout.activity_bind_invite_code_apply, null, false, component);
  }

  public static BindInviteCodeApplyBindingData bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindInviteCodeApplyBindingData bind(@NonNull View view, @Nullable Object component) {
    // Binds using this layout id and casts the result to this type.
    return (BindInviteCodeApplyBindingData)bind(component, view, R.layout.activity_bind_invite_code_apply);
  }
}
