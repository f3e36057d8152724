/*
 * Exposes the views of the fragment_dynamic layout as final fields, and supplies factories that
 * inflate that layout or bind to an existing root view. The short inflate and bind overloads fill
 * in DataBindingUtil.getDefaultComponent() and call the deprecated ones. Those pass
 * R.layout.fragment_dynamic to ViewDataBinding.
 */
package com.zy.gamapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zy.gamapp.widgets.CustomTabLayout;

public abstract class DynamicDataBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager dynamicVp;

  @NonNull
  public final ImageView ivDynamicNotify;

  @NonNull
  public final ImageView ivFamilyRecruit;

  @NonNull
  public final View ivRedDos;

  @NonNull
  public final ImageView pushDynamic;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final View view;

  /**
   * This argument order is the contract with the subclass constructor. ivDynamicNotify,
   * ivFamilyRecruit and pushDynamic are all ImageView, so mixing them up would compile and bind
   * the wrong views.
   */
  public DynamicDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager dynamicVp, ImageView ivDynamicNotify, ImageView ivFamilyRecruit, View ivRedDos,
      ImageView pushDynamic, CustomTabLayout tabLayout, View topView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicVp = dynamicVp;
    this.ivDynamicNotify = ivDynamicNotify;
    this.ivFamilyRecruit = ivFamilyRecruit;
    this.ivRedDos = ivRedDos;
    this.pushDynamic = pushDynamic;
    this.tabLayout = tabLayout;
    this.topView = topView;
    this.view = view;
  }

  @NonNull
  public static DynamicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false and a non-null root,
    // root still supplies layout params for the inflated element.
    return ViewDataBinding.<DynamicDataBinding>inflateInternal(inflater, R.layout.fragment_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result stays detached and its root layout_ attributes
    // are not resolved against any parent.
    return ViewDataBinding.<DynamicDataBinding>inflateInternal(inflater, R.layout.fragment_dynamic, null, false, component);
  }

  public static DynamicDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view that is the root of an inflated fragment_dynamic layout fits here; the general
    // binding returned by the base call is cast to this type.
    return (DynamicDataBinding)bind(component, view, R.layout.fragment_dynamic);
  }
}
