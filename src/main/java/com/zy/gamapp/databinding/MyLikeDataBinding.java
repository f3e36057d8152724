/*
 * Declares the abstract binding for R.layout.activity_like, which exposes its SmartRefreshLayout
 * and RecyclerView as public final fields, plus static factories. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those inflate or bind
 * against the activity_like layout id through ViewDataBinding, and the library builds the concrete
 * subclass, which supplies both views to the constructor.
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

/** Binding for activity_like. */
public abstract class MyLikeDataBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView likeRv;

  /**
   * Stores the views as the subclass passes them, refreshLayout first and likeRv second; callers
   * read them directly through the public fields.
   */
  public MyLikeDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView likeRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.likeRv = likeRv;
  }

  @NonNull
  public static MyLikeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyLikeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyLikeDataBinding>inflateInternal(inflater, R.layout.activity_like, root, attachToRoot, component);
  }

  @NonNull
  public static MyLikeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyLikeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is returned unattached and
    // without parent layout params.
    return ViewDataBinding.<MyLikeDataBinding>inflateInternal(inflater, R.layout.activity_like, null, false, component);
  }

  public static MyLikeDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyLikeDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyLikeDataBinding)bind(component, view, R.layout.activity_like);
  }
}
