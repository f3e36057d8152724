/*
 * Base binding for the activity_upload_im_log layout that exposes no views or variables, only
 * static factories. The inflate and bind overloads without a component pull in DataBindingUtil's
 * default one and delegate to the overloads that take one. Those call ViewDataBinding with
 * R.layout.activity_upload_im_log to obtain the concrete binding.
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

/** Binding for activity_upload_im_log. */
public abstract class UploadImLogDataBinding extends ViewDataBinding {

  /**
   * Forwards component, root and observed local field count to ViewDataBinding unchanged.
   */
  public UploadImLogDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UploadImLogDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadImLogDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_upload_im_log and attaches it to root only when
    // attachToRoot is true; root may be null.
    return ViewDataBinding.<UploadImLogDataBinding>inflateInternal(inflater, R.layout.activity_upload_im_log, root, attachToRoot, component);
  }

  @NonNull
  public static UploadImLogDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadImLogDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to a null parent with attachToRoot false: the returned root is detached and gets
    // no parent layout params.
    return ViewDataBinding.<UploadImLogDataBinding>inflateInternal(inflater, R.layout.activity_upload_im_log, null, false, component);
  }

  public static UploadImLogDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadImLogDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_upload_im_log root, using the given component instead of
    // the default.
    return (UploadImLogDataBinding)bind(component, view, R.layout.activity_upload_im_log);
  }
}
