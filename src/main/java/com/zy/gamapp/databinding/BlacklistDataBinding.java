/*
 * Declares the parts of activity_blacklist that callers use: the binding of an included toolbar
 * and a RecyclerView. The constructor stores what a subclass passes. The static inflate and bind
 * methods create or attach a binding for this layout, using DataBindingUtil.getDefaultComponent()
 * whenever no component is passed.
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

/** Binding for activity_blacklist. */
public abstract class BlacklistDataBinding extends ViewDataBinding {
  /**
   * Held as the included layout's own binding, not as a bare view.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding toolBar;

  /**
   * RecyclerView found under the blackListRv id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView blackListRv;


  /**
   * Stores both views in the order they are passed.
   */
  public BlacklistDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.databinding.ToolBarBinding toolBar, androidx.recyclerview.widget.RecyclerView blackListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.blackListRv = blackListRv;
  }

  @NonNull
  public static BlacklistDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlacklistDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the new view to root only if attachToRoot is true.
    return ViewDataBinding.<BlacklistDataBinding>inflateInternal(inflater, R.layout.activity_blacklist, root, attachToRoot, component);
  }

  @NonNull
  public static BlacklistDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlacklistDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and leaves the view unattached.
    return ViewDataBinding.<BlacklistDataBinding>inflateInternal(inflater, R.layout.activity_blacklist, null, false, component);
  }

  public static BlacklistDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlacklistDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for this layout to this type.
    return (BlacklistDataBinding)bind(component, view, R.layout.activity_blacklist);
  }
}
