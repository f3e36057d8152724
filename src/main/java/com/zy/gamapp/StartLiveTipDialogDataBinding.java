/*
 * Gives typed access to dialog_start_live_tip, exposing three TextViews: titleTv, contentTv and
 * nextBtn. The static inflate and bind overloads hand R.layout.dialog_start_live_tip to
 * ViewDataBinding, and the constructor stores the views in final fields.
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

/** Binding for dialog_start_live_tip. */
public abstract class StartLiveTipDialogDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView contentTv;

  /**
   * nextBtn is a TextView, not a Button, so click handling is attached through the ordinary View
   * click listener.
   */
  @NonNull
  public final android.widget.TextView nextBtn;


  /**
   * All three view parameters are TextViews, so passing them in the wrong order compiles yet swaps
   * title, content and button.
   */
  public StartLiveTipDialogDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTv, android.widget.TextView contentTv, android.widget.TextView nextBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.contentTv = contentTv;
    this.nextBtn = nextBtn;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether root receives the view or
   * only lends its layout parameters.
   */
  @NonNull
  public static StartLiveTipDialogDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StartLiveTipDialogDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StartLiveTipDialogDataBinding>inflateInternal(inflater, R.layout.dialog_start_live_tip, root, attachToRoot, component);
  }

  @NonNull
  public static StartLiveTipDialogDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leaves the inflated view without a parent, so the caller must attach it.
   */
  @Deprecated
  @NonNull
  public static StartLiveTipDialogDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StartLiveTipDialogDataBinding>inflateInternal(inflater, R.layout.dialog_start_live_tip, null, false, component);
  }

  public static StartLiveTipDialogDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StartLiveTipDialogDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (StartLiveTipDialogDataBinding)bind(component, view, R.layout.dialog_start_live_tip);
  }
}
