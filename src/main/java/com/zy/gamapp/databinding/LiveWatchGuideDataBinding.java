/*
 * Declares the binding type for dialog_watch_guide, with two ImageViews and a FrameLayout as
 * public final fields. The constructor assigns them once from views a subclass has already
 * located. Callers get an instance through the static inflate and bind methods. Overloads without
 * a component use DataBindingUtil's default component and delegate to the deprecated ones, which
 * call inflateInternal or bind with R.layout.dialog_watch_guide.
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

/** Binding for dialog_watch_guide. */
public abstract class LiveWatchGuideDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivKnow;

  @NonNull
  public final android.widget.FrameLayout container;


  /**
   * Parameter order is ivIcon, ivKnow, container. The subclass must pass its views in that order,
   * since the types alone cannot tell the two ImageViews apart.
   */
  public LiveWatchGuideDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.ImageView ivKnow, android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivKnow = ivKnow;
    this.container = container;
  }

  @NonNull
  public static LiveWatchGuideDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveWatchGuideDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return ViewDataBinding.<LiveWatchGuideDataBinding>inflateInternal(inflater, R.layout.dialog_watch_guide, root, attachToRoot, component);
  }

  @NonNull
  public static LiveWatchGuideDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveWatchGuideDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveWatchGuideDataBinding>inflateInternal(inflater, R.layout.dialog_watch_guide, null, false, component);
  }

  public static LiveWatchGuideDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveWatchGuideDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveWatchGuideDataBinding)bind(component, view, R.layout.dialog_watch_guide);
  }
}
