/*
 * Declares the data-binding type for the close-friends layout and exposes five of its views as
 * public final fields, among them a SmartRefreshLayout, a RecyclerView and a CheckBox. The
 * concrete subclass supplies these views through the constructor. inflate and bind delegate to
 * DataBindingUtil, which selects the binding for the layout.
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

/** Binding for fragment_close_friends. */
public abstract class FragmentCloseFriendsBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.CheckBox onlyOnlineSw;

  @NonNull
  public final android.widget.ImageView ivSort;

  @NonNull
  public final android.widget.TextView tvSort;

  /**
   * Takes the views already found by the subclass and stores them. _localFieldCount is passed on
   * to ViewDataBinding as the number of observed fields.
   */
  public FragmentCloseFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.CheckBox onlyOnlineSw, android.widget.ImageView ivSort, android.widget.TextView tvSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.onlyOnlineSw = onlyOnlineSw;
    this.ivSort = ivSort;
    this.tvSort = tvSort;
  }

  @NonNull
  public static FragmentCloseFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates R.layout.fragment_close_friends and returns its binding;
    // attachToRoot is passed through unchanged.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_close_friends, root, attachToRoot);
  }

  public static FragmentCloseFriendsBinding bind(@NonNull View view) {
    // DataBindingUtil.bind picks the binding from the view's layout, so the result is this type
    // only for a view inflated from that layout.
    return DataBindingUtil.bind(view);
  }
}
