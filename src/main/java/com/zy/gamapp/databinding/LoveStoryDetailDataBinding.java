/*
 * Declares the typed binding for activity_love_story_detail, which carries no view fields or
 * variables of its own. The inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which call
 * inflateInternal with R.layout.activity_love_story_detail; bind works the same way through the
 * base bind.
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

/** Binding for activity_love_story_detail. */
public abstract class LoveStoryDetailDataBinding extends ViewDataBinding {

  /**
   * _localFieldCount is how many observable fields the subclass watches;
   * LoveStoryDetailDataBindingImpl passes 0.
   */
  public LoveStoryDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoveStoryDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoveStoryDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout params for the tree's root.
    return ViewDataBinding.<LoveStoryDetailDataBinding>inflateInternal(inflater, R.layout.activity_love_story_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LoveStoryDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoveStoryDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoveStoryDetailDataBinding>inflateInternal(inflater, R.layout.activity_love_story_detail, null, false, component);
  }

  public static LoveStoryDetailDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoveStoryDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoveStoryDetailDataBinding)bind(component, view, R.layout.activity_love_story_detail);
  }
}
