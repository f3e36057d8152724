/*
 * Wraps the activity_visitors layout and exposes five of its views as final fields: a refresh
 * container, a list, and three plain views. inflate creates the layout and then wraps it, while
 * bind wraps a view that already exists. Either way, each field is assigned once in the
 * constructor from the views that the binding base class finds.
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

/** Binding for activity_visitors. */
public abstract class VisitorsDataBinding extends ViewDataBinding {
  /**
   * This is the SmartRefreshLayout of the layout; the list and the empty-state view sit inside its
   * content area.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView visitorsRv;

  /**
   * listNull, backBtn and buyVipBtn are typed as plain View, so any widget-specific call on them
   * needs a cast first.
   */
  @NonNull
  public final android.view.View listNull;

  @NonNull
  public final android.view.View backBtn;

  @NonNull
  public final android.view.View buyVipBtn;


  /**
   * The superclass must be set up before the fields are assigned. _localFieldCount tells the base
   * class how many observable fields it tracks.
   */
  public VisitorsDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView visitorsRv, android.view.View listNull, android.view.View backBtn, android.view.View buyVipBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.visitorsRv = visitorsRv;
    this.listNull = listNull;
    this.backBtn = backBtn;
    this.buyVipBtn = buyVipBtn;
  }

  @NonNull
  public static VisitorsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VisitorsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VisitorsDataBinding>inflateInternal(inflater, R.layout.activity_visitors, root, attachToRoot, component);
  }

  @NonNull
  public static VisitorsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VisitorsDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated without a parent and is not attached, so layout params from the XML
    // root are not resolved against any container.
    return ViewDataBinding.<VisitorsDataBinding>inflateInternal(inflater, R.layout.activity_visitors, null, false, component);
  }

  public static VisitorsDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisitorsDataBinding bind(@NonNull View view, @Nullable Object component) {
    // This returns a binding only for a view inflated from activity_visitors, because the lookup
    // goes by that layout id.
    return (VisitorsDataBinding)bind(component, view, R.layout.activity_visitors);
  }
}
