/*
 * Holds typed references to the three views of activity_level: a CustomTabLayout, a ViewPager and
 * a back control typed as plain View, each stored once by the constructor. Instances come from the
 * static inflate methods, which build the layout via ViewDataBinding.inflateInternal, or from bind
 * on an already-inflated root. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

/** Binding for activity_level. */
public abstract class LevelDataBinding extends ViewDataBinding {
  @NonNull
  public final com.zy.gamapp.widgets.CustomTabLayout tabLayout;

  /**
   * The androidx ViewPager, not ViewPager2, so its pages come from a PagerAdapter.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager levelVp;

  /**
   * Plain View: a click listener can be set directly, but widget-specific calls need a cast.
   */
  @NonNull
  public final android.view.View backBtn;


  public LevelDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.widgets.CustomTabLayout tabLayout, androidx.viewpager.widget.ViewPager levelVp, android.view.View backBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.levelVp = levelVp;
    this.backBtn = backBtn;
  }

  @NonNull
  public static LevelDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LevelDataBinding>inflateInternal(inflater, R.layout.activity_level, root, attachToRoot, component);
  }

  @NonNull
  public static LevelDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LevelDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LevelDataBinding>inflateInternal(inflater, R.layout.activity_level, null, false, component);
  }

  public static LevelDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LevelDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if ViewDataBinding.bind returns another binding class for
    // this layout.
    return (LevelDataBinding)bind(component, view, R.layout.activity_level);
  }
}
