/*
 * Base binding for the activity_user_video_details layout that declares no view fields or
 * variables, only factories. Overloads without a component substitute DataBindingUtil's default
 * component and call the version that takes one. That version passes
 * R.layout.activity_user_video_details to ViewDataBinding, which creates the concrete
 * UserVideoDetailsDataBing.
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

/** Binding for activity_user_video_details. */
public abstract class UserVideoDetailsDataBing extends ViewDataBinding {

  /**
   * Passes the component, root and number of observed local fields through to ViewDataBinding.
   */
  public UserVideoDetailsDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_user_video_details under root, attaching only when attachToRoot is true,
    // and returns the binding ViewDataBinding built.
    return ViewDataBinding.<UserVideoDetailsDataBing>inflateInternal(inflater, R.layout.activity_user_video_details, root, attachToRoot, component);
  }

  @NonNull
  public static UserVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached for the caller to
    // place.
    return ViewDataBinding.<UserVideoDetailsDataBing>inflateInternal(inflater, R.layout.activity_user_video_details, null, false, component);
  }

  public static UserVideoDetailsDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserVideoDetailsDataBing bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing activity_user_video_details root with the supplied component rather than
    // the default.
    return (UserVideoDetailsDataBing)bind(component, view, R.layout.activity_user_video_details);
  }
}
