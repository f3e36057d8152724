/*
 * Exposes seven views of dialog_bling_box_details as typed fields: two ImageViews, four TextViews
 * and a RecyclerView. A subclass looks them up and passes them to the constructor, which stores
 * each one. The static methods inflate the layout or wrap an existing view, supplying
 * DataBindingUtil.getDefaultComponent() when the caller gives no component.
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

/** Binding for dialog_bling_box_details. */
public abstract class BlindBoxDetailsDataBing extends ViewDataBinding {
  /**
   * Each view field below is the view carrying the id of the same name.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvDescribe;

  @NonNull
  public final android.widget.TextView tvGotoWeb;

  /**
   * RecyclerView under the rcvPic id, the only list among these fields.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvPic;


  /**
   * Assigns the seven views in parameter order; nothing is checked for null.
   */
  public BlindBoxDetailsDataBing(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivHead, android.widget.TextView tvName, android.widget.TextView tvContent, android.widget.TextView tvDescribe, android.widget.TextView tvGotoWeb, androidx.recyclerview.widget.RecyclerView rcvPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.tvContent = tvContent;
    this.tvDescribe = tvDescribe;
    this.tvGotoWeb = tvGotoWeb;
    this.rcvPic = rcvPic;
  }

  @NonNull
  public static BlindBoxDetailsDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlindBoxDetailsDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the view to root only when attachToRoot is true.
    return ViewDataBinding.<BlindBoxDetailsDataBing>inflateInternal(inflater, R.layout.dialog_bling_box_details, root, attachToRoot, component);
  }

  @NonNull
  public static BlindBoxDetailsDataBing inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BlindBoxDetailsDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned view is unattached.
    return ViewDataBinding.<BlindBoxDetailsDataBing>inflateInternal(inflater, R.layout.dialog_bling_box_details, null, false, component);
  }

  public static BlindBoxDetailsDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlindBoxDetailsDataBing bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for this layout id and casts it to this type.
    return (BlindBoxDetailsDataBing)bind(component, view, R.layout.dialog_bling_box_details);
  }
}
