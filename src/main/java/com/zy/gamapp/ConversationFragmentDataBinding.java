/*
 * Holds typed references to the views of the fragment_conversation layout, and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. The
 * inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Those twins hand
 * R.layout.fragment_conversation to ViewDataBinding, which produces the concrete binding. The
 * fields are final and filled once by the constructor, so a binding keeps pointing at the same
 * view objects for its whole life.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zy.banner.Banner;
import com.zy.banner.indicator.CircleIndicator;
import com.zy.gamapp.ui.wiget.TaskBollView;
import com.zy.gamapp.widgets.CustomTabLayout;

/**
 * Abstract, so callers see only the view fields; a subclass finds the views by id and passes them
 * into the constructor below.
 */
public abstract class ConversationFragmentDataBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomTabLayout conversationTabs;

  @NonNull
  public final ViewPager conversationVp;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final FrameLayout lottieViewContainer;

  @NonNull
  public final TaskBollView taskBollView;

  @NonNull
  public final View topView;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final ImageView voiceSayhelloImg;

  /**
   * Subclasses must pass the views in exactly this order. ivClear, ivSearch and ivSort share the
   * ImageView type, so passing them out of order would compile and silently bind the wrong views.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks.
   */
  public ConversationFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, FrameLayout container, CustomTabLayout conversationTabs,
      ViewPager conversationVp, FrameLayout flBanner, CircleIndicator indicator, ImageView ivClear,
      ImageView ivSearch, ImageView ivSort, LottieAnimationView lottieAnimView,
      FrameLayout lottieViewContainer, TaskBollView taskBollView, View topView, View view,
      View view1, ImageView voiceSayhelloImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.container = container;
    this.conversationTabs = conversationTabs;
    this.conversationVp = conversationVp;
    this.flBanner = flBanner;
    this.indicator = indicator;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.lottieAnimView = lottieAnimView;
    this.lottieViewContainer = lottieViewContainer;
    this.taskBollView = taskBollView;
    this.topView = topView;
    this.view = view;
    this.view1 = view1;
    this.voiceSayhelloImg = voiceSayhelloImg;
  }

  @NonNull
  public static ConversationFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout params; when
    // attachToRoot is true, the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConversationFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConversationFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_conversation, null, false, component);
  }

  public static ConversationFragmentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConversationFragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_conversation layout; the base bind call
    // returns a general ViewDataBinding, which this cast narrows.
    return (ConversationFragmentDataBinding)bind(component, view, R.layout.fragment_conversation);
  }
}
