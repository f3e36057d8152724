/*
 * Data binding base for activity_beauty that holds its back image, video view and three seek bars
 * as final fields, which a subclass passes in through the constructor. The static inflate and bind
 * overloads all reach ViewDataBinding with R.layout.activity_beauty. Those without a component
 * argument use DataBindingUtil's default component.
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

/** Binding for activity_beauty. */
public abstract class ActivityBeautyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.tencent.rtmp.ui.TXCloudVideoView txCloudVideoView;

  @NonNull
  public final android.widget.SeekBar seekWhiteness;

  @NonNull
  public final android.widget.SeekBar seekBeauty;

  @NonNull
  public final android.widget.SeekBar seekRuddy;


  public ActivityBeautyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, com.tencent.rtmp.ui.TXCloudVideoView txCloudVideoView, android.widget.SeekBar seekWhiteness, android.widget.SeekBar seekBeauty, android.widget.SeekBar seekRuddy) {
    // _localFieldCount is the number of observed fields the base tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.txCloudVideoView = txCloudVideoView;
    this.seekWhiteness = seekWhiteness;
    this.seekBeauty = seekBeauty;
    this.seekRuddy = seekRuddy;
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityBeautyBinding>inflateInternal(inflater, R.layout.activity_beauty, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params set on the file's root are not applied.
    return ViewDataBinding.<ActivityBeautyBinding>inflateInternal(inflater, R.layout.activity_beauty, null, false, component);
  }

  public static ActivityBeautyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeautyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_beauty; the base lookup's result is cast to this type.
    return (ActivityBeautyBinding)bind(component, view, R.layout.activity_beauty);
  }
}
