/*
 * Gives typed access to the views in the fragment_men_home layout, with the usual factories:
 * inflate with or without a parent, or bind to a root that is already inflated. Overloads without
 * a component parameter supply DataBindingUtil.getDefaultComponent() and call the deprecated
 * overloads, which name R.layout.fragment_men_home. Every field is final and set once in the
 * constructor.
 */
package com.zy.gamapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tuicore.view.RadiusTextView;
import com.zy.gamapp.ui.home.topview.ManTopPagerView;
import com.zy.gamapp.ui.wiget.TaskBollView;
import com.zy.gamapp.widgets.BannerView;
import com.zy.gamapp.widgets.CustomTabLayout;
import com.zy.gamapp.widgets.NewMessageLoopView;

public abstract class MenHomeDataBinding extends ViewDataBinding {
  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager homeVp;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ManTopPagerView manTopPagerView;

  @NonNull
  public final NewMessageLoopView newMessageLoopView;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TaskBollView taskBollView;

  @NonNull
  public final ImageView taskGuideIv;

  @NonNull
  public final View topView;

  @NonNull
  public final RadiusTextView tvFilter;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * The thirteen view parameters must come in this exact order. Several share a type: ivRank and
   * taskGuideIv are ImageView, and topView, view and view2 are View. Swapping any of them compiles
   * but binds the wrong view.
   */
  public MenHomeDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView bannerView, FrameLayout container, ViewPager homeVp, ImageView ivRank,
      ManTopPagerView manTopPagerView, NewMessageLoopView newMessageLoopView,
      CustomTabLayout tabLayout, TaskBollView taskBollView, ImageView taskGuideIv, View topView,
      RadiusTextView tvFilter, View view, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.container = container;
    this.homeVp = homeVp;
    this.ivRank = ivRank;
    this.manTopPagerView = manTopPagerView;
    this.newMessageLoopView = newMessageLoopView;
    this.tabLayout = tabLayout;
    this.taskBollView = taskBollView;
    this.taskGuideIv = taskGuideIv;
    this.topView = topView;
    this.tvFilter = tvFilter;
    this.view = view;
    this.view2 = view2;
  }

  @NonNull
  public static MenHomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenHomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; in both cases a non-null
    // root supplies layout params.
    return ViewDataBinding.<MenHomeDataBinding>inflateInternal(inflater, R.layout.fragment_men_home, root, attachToRoot, component);
  }

  @NonNull
  public static MenHomeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenHomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned binding's root stays detached until the caller adds it to a
    // container.
    return ViewDataBinding.<MenHomeDataBinding>inflateInternal(inflater, R.layout.fragment_men_home, null, false, component);
  }

  public static MenHomeDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenHomeDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_men_home; the ViewDataBinding returned by the
    // base call is cast to this type.
    return (MenHomeDataBinding)bind(component, view, R.layout.fragment_men_home);
  }
}
