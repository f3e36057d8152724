/*
 * Exposes the views of dialog_man_quick_greet: two RecyclerViews, two TextViews and two controls
 * typed as plain View. The constructor assigns each once to a final field. Instances are produced
 * by the static inflate methods, which build the dialog layout through
 * ViewDataBinding.inflateInternal, or by bind on a view inflated from it. DataBindingUtil's
 * default component is used unless one is passed to the deprecated overloads.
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

/** Binding for dialog_man_quick_greet. */
public abstract class GreetManDataBinding extends ViewDataBinding {
  /**
   * rcvWordChoose and rcvBoys are separate RecyclerViews; each needs its own adapter and layout
   * manager before it shows items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvWordChoose;

  @NonNull
  public final android.widget.TextView wordNameTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvBoys;

  /**
   * A TextView: setText with an int looks up a string resource, so a number must be turned into a
   * String first.
   */
  @NonNull
  public final android.widget.TextView lastSayhiNumTv;

  /**
   * wordNextIv and randomWomenIv are plain Views, so only View calls such as setOnClickListener
   * are available without a cast.
   */
  @NonNull
  public final android.view.View wordNextIv;

  @NonNull
  public final android.view.View randomWomenIv;


  public GreetManDataBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rcvWordChoose, android.widget.TextView wordNameTv, androidx.recyclerview.widget.RecyclerView rcvBoys, android.widget.TextView lastSayhiNumTv, android.view.View wordNextIv, android.view.View randomWomenIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvWordChoose = rcvWordChoose;
    this.wordNameTv = wordNameTv;
    this.rcvBoys = rcvBoys;
    this.lastSayhiNumTv = lastSayhiNumTv;
    this.wordNextIv = wordNextIv;
    this.randomWomenIv = randomWomenIv;
  }

  @NonNull
  public static GreetManDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GreetManDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GreetManDataBinding>inflateInternal(inflater, R.layout.dialog_man_quick_greet, root, attachToRoot, component);
  }

  @NonNull
  public static GreetManDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GreetManDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GreetManDataBinding>inflateInternal(inflater, R.layout.dialog_man_quick_greet, null, false, component);
  }

  public static GreetManDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GreetManDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (GreetManDataBinding)bind(component, view, R.layout.dialog_man_quick_greet);
  }
}
