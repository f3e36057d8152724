/*
 * Abstract data-binding base for activity_anchor_leave. It holds a follow button, avatar and
 * background images, and name, level and age views. All its inflate and bind overloads hand
 * R.layout.activity_anchor_leave to ViewDataBinding, with the default component when none is
 * given.
 */
package com.zy.gamapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for activity_anchor_leave. */
public abstract class AnchorLeaveDataBinding extends ViewDataBinding {
  @NonNull
  public final com.tencent.qcloud.tuicore.view.RadiusTextView followBtn;

  @NonNull
  public final android.widget.ImageView headIv;

  @NonNull
  public final android.widget.ImageView bgIv;

  @NonNull
  public final android.widget.TextView userNameTv;

  @NonNull
  public final com.zy.gamapp.ui.live.LevelTextView levelTv;

  @NonNull
  public final android.widget.TextView ageTv;


  /**
   * The view fields are final and set only here, and _localFieldCount sizes ViewDataBinding's
   * table of observed values.
   */
  public AnchorLeaveDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.tencent.qcloud.tuicore.view.RadiusTextView followBtn, android.widget.ImageView headIv, android.widget.ImageView bgIv, android.widget.TextView userNameTv, com.zy.gamapp.ui.live.LevelTextView levelTv, android.widget.TextView ageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
    this.headIv = headIv;
    this.bgIv = bgIv;
    this.userNameTv = userNameTv;
    this.levelTv = levelTv;
    this.ageTv = ageTv;
  }

  @NonNull
  public static AnchorLeaveDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so any component-bound adapters set
    // app-wide take part.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnchorLeaveDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnchorLeaveDataBinding>inflateInternal(inflater, R.layout.activity_anchor_leave, root, attachToRoot, component);
  }

  @NonNull
  public static AnchorLeaveDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form passes null and false, so the root's XML layout params are dropped until
    // the view joins a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnchorLeaveDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnchorLeaveDataBinding>inflateInternal(inflater, R.layout.activity_anchor_leave, null, false, component);
  }

  public static AnchorLeaveDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnchorLeaveDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The data-binding mapper builds the binding chosen by this layout id, so view must have been
    // inflated from activity_anchor_leave for the cast to succeed.
    return (AnchorLeaveDataBinding)bind(component, view, R.layout.activity_anchor_leave);
  }
}
