/*
 * Gives typed access to the views of activity_cover_video_layout: a ToolBarBinding, an
 * EmptyControlTxVideo player, two ImageViews, two TextViews and four controls typed as plain View.
 * The constructor stores each reference once in a final field, so the fields always point into the
 * one hierarchy this binding was made for. Instances come from the static inflate methods, which
 * go through ViewDataBinding.inflateInternal with this layout id, or from bind on an
 * already-inflated root.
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

/** Binding for activity_cover_video_layout. */
public abstract class CoverVideoDataBinding extends ViewDataBinding {
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding toolBar;

  /**
   * Kept as EmptyControlTxVideo itself, so its player methods can be called without casting.
   */
  @NonNull
  public final com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo coverVideoView;

  /**
   * coverPlayIv, coverDeleteIv, coverAddIv and republishBtn share the plain View type, so only
   * View methods such as setOnClickListener and setVisibility are reachable on them.
   */
  @NonNull
  public final android.view.View coverPlayIv;

  @NonNull
  public final android.widget.ImageView egVideo1;

  @NonNull
  public final android.widget.ImageView egVideo2;

  @NonNull
  public final android.view.View coverDeleteIv;

  @NonNull
  public final android.view.View coverAddIv;

  @NonNull
  public final android.widget.TextView submitBtn;

  @NonNull
  public final android.view.View republishBtn;

  @NonNull
  public final android.widget.TextView requireTv2;


  public CoverVideoDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.databinding.ToolBarBinding toolBar, com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo coverVideoView, android.view.View coverPlayIv, android.widget.ImageView egVideo1, android.widget.ImageView egVideo2, android.view.View coverDeleteIv, android.view.View coverAddIv, android.widget.TextView submitBtn, android.view.View republishBtn, android.widget.TextView requireTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.coverVideoView = coverVideoView;
    this.coverPlayIv = coverPlayIv;
    this.egVideo1 = egVideo1;
    this.egVideo2 = egVideo2;
    this.coverDeleteIv = coverDeleteIv;
    this.coverAddIv = coverAddIv;
    this.submitBtn = submitBtn;
    this.republishBtn = republishBtn;
    this.requireTv2 = requireTv2;
  }

  @NonNull
  public static CoverVideoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point: before delegating, it only adds DataBindingUtil's default
    // component, which is null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverVideoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoverVideoDataBinding>inflateInternal(inflater, R.layout.activity_cover_video_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CoverVideoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoverVideoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: no parent layout params are applied, and the root view is left
    // detached.
    return ViewDataBinding.<CoverVideoDataBinding>inflateInternal(inflater, R.layout.activity_cover_video_layout, null, false, component);
  }

  public static CoverVideoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoverVideoDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (CoverVideoDataBinding)bind(component, view, R.layout.activity_cover_video_layout);
  }
}
