/*
 * Gives typed access to the views of activity_label_layout: a nested toolbar binding, a
 * RecyclerView and a plain View. Every static inflate and bind overload passes
 * R.layout.activity_label_layout to ViewDataBinding. Because the class is abstract, the object
 * returned is a subclass instance supplied by the data binding library, and the constructor here
 * only records the views it is handed.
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

/** Binding for activity_label_layout. */
public abstract class MineLabelDataBing extends ViewDataBinding {
  /**
   * Holds a ToolBarBinding, not a View, so the toolbar's own views are reached through this nested
   * binding.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding title;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.view.View addItemView;


  /**
   * Passes the component, root view and local field count to ViewDataBinding before storing the
   * views; each field is final, so it is set here once.
   */
  public MineLabelDataBing(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.databinding.ToolBarBinding title, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View addItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.recyclerView = recyclerView;
    this.addItemView = addItemView;
  }

  @NonNull
  public static MineLabelDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineLabelDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineLabelDataBing>inflateInternal(inflater, R.layout.activity_label_layout, root, attachToRoot, component);
  }

  /**
   * Passes null as parent and false for attaching, so the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static MineLabelDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineLabelDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MineLabelDataBing>inflateInternal(inflater, R.layout.activity_label_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one; the cast relies on that view
   * coming from activity_label_layout.
   */
  public static MineLabelDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineLabelDataBing bind(@NonNull View view, @Nullable Object component) {
    return (MineLabelDataBing)bind(component, view, R.layout.activity_label_layout);
  }
}
