/*
 * Gives typed access to the views of fragment_live: a ViewPager, a SlidingTabLayout and three
 * plain View controls. The constructor stores each once in a final field. Instances come from
 * inflate, which builds the layout through ViewDataBinding.inflateInternal, or from bind on a view
 * inflated from fragment_live. Overloads without a component argument use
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

/** Binding for fragment_live. */
public abstract class LiveDataBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View startLiveIv;

  /**
   * viewPager and tabLayout are only stored side by side here; nothing in this class connects the
   * tabs to the pages.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Typed as SlidingTabLayout so its tab methods are reachable without a cast.
   */
  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout tabLayout;

  /**
   * startLiveIv, startPartyIv and topView are plain Views; only View-level calls work on them
   * without casting.
   */
  @NonNull
  public final android.view.View startPartyIv;

  @NonNull
  public final android.view.View topView;


  public LiveDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View startLiveIv, androidx.viewpager.widget.ViewPager viewPager, com.flyco.tablayout.SlidingTabLayout tabLayout, android.view.View startPartyIv, android.view.View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startLiveIv = startLiveIv;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.startPartyIv = startPartyIv;
    this.topView = topView;
  }

  @NonNull
  public static LiveDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveDataBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static LiveDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false: the fragment's root view gets no parent layout params and stays
    // detached.
    return ViewDataBinding.<LiveDataBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  public static LiveDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveDataBinding)bind(component, view, R.layout.fragment_live);
  }
}
