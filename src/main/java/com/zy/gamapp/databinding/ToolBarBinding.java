/*
 * Declares the tool_bar binding type with twelve final view fields, filled once from the
 * constructor and never reassigned. The concrete subclass supplies the views in constructor order.
 * The static factories inflate or bind R.layout.tool_bar through ViewDataBinding so callers get
 * this type, and other bindings also wrap an included tool_bar view with bind.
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

/** Binding for tool_bar. */
public abstract class ToolBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView toolbarTitle;

  /**
   * Typed as a plain View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final android.view.View toolbarBackAll;

  @NonNull
  public final android.widget.LinearLayout llTip;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMoneyTip;

  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.widget.TextView toolbarTvMenu;

  @NonNull
  public final android.widget.ImageView ivWechatLast;

  @NonNull
  public final android.widget.TextView greetExampleTv;

  /**
   * This is a separate field from tvTime: in the concrete subclass this one comes from
   * R.id.time_tv and the other from R.id.tvTime.
   */
  @NonNull
  public final android.widget.TextView timeTv;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView tvRecharge;

  @NonNull
  public final android.widget.TextView tvTime;


  /**
   * Parameters are positional and must match the order in which the subclass passes array slots.
   * Swapping two TextView parameters would still compile but bind the wrong views.
   */
  public ToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView toolbarTitle, android.view.View toolbarBackAll, android.widget.LinearLayout llTip, androidx.constraintlayout.widget.ConstraintLayout clMoneyTip, android.widget.TextView tvTip, android.widget.TextView toolbarTvMenu, android.widget.ImageView ivWechatLast, android.widget.TextView greetExampleTv, android.widget.TextView timeTv, android.widget.TextView title, android.widget.TextView tvRecharge, android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarTitle = toolbarTitle;
    this.toolbarBackAll = toolbarBackAll;
    this.llTip = llTip;
    this.clMoneyTip = clMoneyTip;
    this.tvTip = tvTip;
    this.toolbarTvMenu = toolbarTvMenu;
    this.ivWechatLast = ivWechatLast;
    this.greetExampleTv = greetExampleTv;
    this.timeTv = timeTv;
    this.title = title;
    this.tvRecharge = tvRecharge;
    this.tvTime = tvTime;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the tree is added to root.
   */
  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, R.layout.tool_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolBarBinding>inflateInternal(inflater, R.layout.tool_bar, null, false, component);
  }

  /**
   * Called with an included tool_bar view, as the voice-call binding does, to wrap it in this
   * type.
   */
  public static ToolBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolBarBinding)bind(component, view, R.layout.tool_bar);
  }
}
