/*
 * Base binding for the activity_thrid_verified layout that publishes six child views as public
 * final fields alongside the usual inflate and bind factories. A subclass passes those views to
 * the constructor. Each factory either uses DataBindingUtil's default component or passes the
 * caller's component to ViewDataBinding, which builds the concrete binding for
 * R.layout.activity_thrid_verified.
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

/** Binding for activity_thrid_verified. */
public abstract class VerifiedDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox agreementCb;

  /**
   * profileIv, and faceIv below, are held only as View, so widget-specific calls on them need a
   * cast.
   */
  @NonNull
  public final android.view.View profileIv;

  @NonNull
  public final android.view.View faceIv;

  @NonNull
  public final android.widget.TextView feedbackTv;

  @NonNull
  public final android.widget.TextView kefuTv;

  @NonNull
  public final android.widget.TextView agreementText;


  /**
   * Stores the views exactly as passed, and nothing here checks them for null, so the subclass
   * must supply every one; the fields are never reassigned afterwards.
   */
  public VerifiedDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox agreementCb, android.view.View profileIv, android.view.View faceIv, android.widget.TextView feedbackTv, android.widget.TextView kefuTv, android.widget.TextView agreementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCb = agreementCb;
    this.profileIv = profileIv;
    this.faceIv = faceIv;
    this.feedbackTv = feedbackTv;
    this.kefuTv = kefuTv;
    this.agreementText = agreementText;
  }

  @NonNull
  public static VerifiedDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifiedDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_thrid_verified under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<VerifiedDataBinding>inflateInternal(inflater, R.layout.activity_thrid_verified, root, attachToRoot, component);
  }

  @NonNull
  public static VerifiedDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifiedDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout params.
    return ViewDataBinding.<VerifiedDataBinding>inflateInternal(inflater, R.layout.activity_thrid_verified, null, false, component);
  }

  public static VerifiedDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerifiedDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_thrid_verified root, using the given component instead of
    // the default one.
    return (VerifiedDataBinding)bind(component, view, R.layout.activity_thrid_verified);
  }
}
