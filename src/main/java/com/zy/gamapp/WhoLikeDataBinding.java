/*
 * Wraps the activity_who_like layout and exposes a refresh container, a list, a check box and a
 * back view as final fields. They are filled once in the constructor. inflate builds the view tree
 * from the layout, and bind wraps a tree built earlier; both go through the ViewDataBinding
 * helpers with the default component unless one is given.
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

/** Binding for activity_who_like. */
public abstract class WhoLikeDataBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView likeRv;

  /**
   * eachLikeSw is a CheckBox, so its on/off state is read through isChecked and changes arrive
   * through its checked-change listener.
   */
  @NonNull
  public final android.widget.CheckBox eachLikeSw;

  @NonNull
  public final android.view.View backBtn;


  /**
   * The fields are final and set right after super, so they are non-null for the life of the
   * binding once construction returns.
   */
  public WhoLikeDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView likeRv, android.widget.CheckBox eachLikeSw, android.view.View backBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.likeRv = likeRv;
    this.eachLikeSw = eachLikeSw;
    this.backBtn = backBtn;
  }

  @NonNull
  public static WhoLikeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhoLikeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root at once. With false, root only supplies
    // layout params.
    return ViewDataBinding.<WhoLikeDataBinding>inflateInternal(inflater, R.layout.activity_who_like, root, attachToRoot, component);
  }

  @NonNull
  public static WhoLikeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhoLikeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WhoLikeDataBinding>inflateInternal(inflater, R.layout.activity_who_like, null, false, component);
  }

  public static WhoLikeDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhoLikeDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on R.layout.activity_who_like, so the view must come from that layout.
    return (WhoLikeDataBinding)bind(component, view, R.layout.activity_who_like);
  }
}
