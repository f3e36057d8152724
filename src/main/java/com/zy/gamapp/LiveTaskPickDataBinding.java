/*
 * Binds dialog_live_task_pick into typed fields: three TextViews, an ImageView and two controls
 * typed as plain View. The constructor stores each once in a final field. An instance comes from
 * the static inflate methods, which build the layout through ViewDataBinding.inflateInternal, or
 * from bind on a view inflated from it. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent().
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

/** Binding for dialog_live_task_pick. */
public abstract class LiveTaskPickDataBinding extends ViewDataBinding {
  /**
   * titleTv, rewardTv and summaryTv are TextViews; passing an int to setText reads it as a string
   * resource id, so numbers must be converted to String first.
   */
  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView rewardTv;

  @NonNull
  public final android.widget.TextView summaryTv;

  @NonNull
  public final android.widget.ImageView iconIv;

  /**
   * getBtn and closeIv are typed only as View, which is enough for click listeners and visibility.
   */
  @NonNull
  public final android.view.View getBtn;

  @NonNull
  public final android.view.View closeIv;


  /**
   * ViewDataBinding receives the first three arguments unchanged; the six views are only stored.
   */
  public LiveTaskPickDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleTv, android.widget.TextView rewardTv, android.widget.TextView summaryTv, android.widget.ImageView iconIv, android.view.View getBtn, android.view.View closeIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.rewardTv = rewardTv;
    this.summaryTv = summaryTv;
    this.iconIv = iconIv;
    this.getBtn = getBtn;
    this.closeIv = closeIv;
  }

  @NonNull
  public static LiveTaskPickDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveTaskPickDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveTaskPickDataBinding>inflateInternal(inflater, R.layout.dialog_live_task_pick, root, attachToRoot, component);
  }

  @NonNull
  public static LiveTaskPickDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveTaskPickDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveTaskPickDataBinding>inflateInternal(inflater, R.layout.dialog_live_task_pick, null, false, component);
  }

  public static LiveTaskPickDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveTaskPickDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding returned for this layout id is of another class.
    return (LiveTaskPickDataBinding)bind(component, view, R.layout.dialog_live_task_pick);
  }
}
