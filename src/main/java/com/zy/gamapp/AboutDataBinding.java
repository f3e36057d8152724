/*
 * Abstract data-binding base for activity_about. Its final fields hold the views a subclass is
 * built with. Every inflate and bind overload passes R.layout.activity_about to ViewDataBinding,
 * using the default binding component when none is given.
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

/** Binding for activity_about. */
public abstract class AboutDataBinding extends ViewDataBinding {
  @NonNull
  public final com.zy.gamapp.widgets.MineItemView updateTv;

  @NonNull
  public final android.widget.TextView serverTimeTv;

  @NonNull
  public final com.zy.gamapp.widgets.MineItemView kefuPhoneTv;

  @NonNull
  public final com.zy.gamapp.widgets.MineItemView appRecordItem;

  /**
   * A nested binding for an included toolbar layout rather than a view, so the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding includeToolbar;

  @NonNull
  public final android.widget.TextView versionTv;

  @NonNull
  public final android.widget.ImageView iconImg;


  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track; each view field is
   * set once here.
   */
  public AboutDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.widgets.MineItemView updateTv, android.widget.TextView serverTimeTv, com.zy.gamapp.widgets.MineItemView kefuPhoneTv, com.zy.gamapp.widgets.MineItemView appRecordItem, com.zy.gamapp.databinding.ToolBarBinding includeToolbar, android.widget.TextView versionTv, android.widget.ImageView iconImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateTv = updateTv;
    this.serverTimeTv = serverTimeTv;
    this.kefuPhoneTv = kefuPhoneTv;
    this.appRecordItem = appRecordItem;
    this.includeToolbar = includeToolbar;
    this.versionTv = versionTv;
    this.iconImg = iconImg;
  }

  @NonNull
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so binding adapters registered app-wide apply;
    // the overloads taking a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and asks the data-binding mapper for the binding
    // matching that layout id.
    return ViewDataBinding.<AboutDataBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AboutDataBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  public static AboutDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built, so view must come from activity_about for
    // the cast to hold.
    return (AboutDataBinding)bind(component, view, R.layout.activity_about);
  }
}
