/*
 * Gives typed access to the views of activity_notification_setting: a nested toolbar binding, six
 * Switch widgets, seven RelativeLayouts and one TextView. Callers get an instance through the
 * static inflate and bind overloads, which pass R.layout.activity_notification_setting to
 * ViewDataBinding. The constructor just stores each view, and every field is final.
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

/** Binding for activity_notification_setting. */
public abstract class NotificationDataBing extends ViewDataBinding {
  /**
   * Nested ToolBarBinding for an included layout; its views belong to that binding, not to this
   * one.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding include;

  /**
   * Despite the tv prefix, this and the other tv...Switch fields are Switch widgets, so checked
   * state is read and set on them directly.
   */
  @NonNull
  public final android.widget.Switch tvForegroundServiceSwitch;

  @NonNull
  public final android.widget.Switch tvMessageRingSwitch;

  @NonNull
  public final android.widget.RelativeLayout rlMessageRing;

  @NonNull
  public final android.widget.Switch tvMessageVibrationSwitch;

  @NonNull
  public final android.widget.RelativeLayout rlMessageVibration;

  @NonNull
  public final android.widget.Switch tvCallRingSwitch;

  @NonNull
  public final android.widget.RelativeLayout rlCallRing;

  @NonNull
  public final android.widget.Switch tvCallVibrationSwitch;

  @NonNull
  public final android.widget.RelativeLayout rlCallVibration;

  @NonNull
  public final android.widget.Switch tvNotifySwitch;

  @NonNull
  public final android.widget.RelativeLayout rlNotify;

  @NonNull
  public final android.widget.RelativeLayout rlSystemForegroundService;

  /**
   * Unlike the other fields with the tv prefix, this one is a TextView rather than a Switch.
   */
  @NonNull
  public final android.widget.TextView tvOpenSetting;

  @NonNull
  public final android.widget.RelativeLayout rlSystemNotification;


  /**
   * Six parameters share the Switch type and seven share RelativeLayout, so views are matched by
   * position alone: swapping two arguments of one type still compiles but stores the wrong view in
   * a field.
   */
  public NotificationDataBing(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.databinding.ToolBarBinding include, android.widget.Switch tvForegroundServiceSwitch, android.widget.Switch tvMessageRingSwitch, android.widget.RelativeLayout rlMessageRing, android.widget.Switch tvMessageVibrationSwitch, android.widget.RelativeLayout rlMessageVibration, android.widget.Switch tvCallRingSwitch, android.widget.RelativeLayout rlCallRing, android.widget.Switch tvCallVibrationSwitch, android.widget.RelativeLayout rlCallVibration, android.widget.Switch tvNotifySwitch, android.widget.RelativeLayout rlNotify, android.widget.RelativeLayout rlSystemForegroundService, android.widget.TextView tvOpenSetting, android.widget.RelativeLayout rlSystemNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.tvForegroundServiceSwitch = tvForegroundServiceSwitch;
    this.tvMessageRingSwitch = tvMessageRingSwitch;
    this.rlMessageRing = rlMessageRing;
    this.tvMessageVibrationSwitch = tvMessageVibrationSwitch;
    this.rlMessageVibration = rlMessageVibration;
    this.tvCallRingSwitch = tvCallRingSwitch;
    this.rlCallRing = rlCallRing;
    this.tvCallVibrationSwitch = tvCallVibrationSwitch;
    this.rlCallVibration = rlCallVibration;
    this.tvNotifySwitch = tvNotifySwitch;
    this.rlNotify = rlNotify;
    this.rlSystemForegroundService = rlSystemForegroundService;
    this.tvOpenSetting = tvOpenSetting;
    this.rlSystemNotification = rlSystemNotification;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the layout is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static NotificationDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to inflateInternal, which inflates the layout and builds the binding; the
   * component argument replaces the default one.
   */
  @Deprecated
  @NonNull
  public static NotificationDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationDataBing>inflateInternal(inflater, R.layout.activity_notification_setting, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the root element's layout_ attributes are
   * not applied until the view is added somewhere.
   */
  @Deprecated
  @NonNull
  public static NotificationDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NotificationDataBing>inflateInternal(inflater, R.layout.activity_notification_setting, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one.
   */
  public static NotificationDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from activity_notification_setting, since that
   * id is what the superclass binds against.
   */
  @Deprecated
  public static NotificationDataBing bind(@NonNull View view, @Nullable Object component) {
    return (NotificationDataBing)bind(component, view, R.layout.activity_notification_setting);
  }
}
