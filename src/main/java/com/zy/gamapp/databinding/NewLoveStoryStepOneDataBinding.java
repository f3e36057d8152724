/*
 * Provides entry points that inflate activity_new_love_story_step_one or bind an existing view of
 * it. There are no typed view fields, because the layout exposes no ids to the binding. Every
 * overload reaches the ViewDataBinding base with that one layout id. The shorter overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads that take a
 * component explicitly.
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

/** Binding for activity_new_love_story_step_one. */
public abstract class NewLoveStoryStepOneDataBinding extends ViewDataBinding {

  /**
   * Takes no view arguments; the concrete subclass passes 0 local fields because nothing in the
   * layout is observed.
   */
  public NewLoveStoryStepOneDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewLoveStoryStepOneDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null, and attachToRoot only adds the new tree to root when root is given.
   */
  @Deprecated
  @NonNull
  public static NewLoveStoryStepOneDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewLoveStoryStepOneDataBinding>inflateInternal(inflater, R.layout.activity_new_love_story_step_one, root, attachToRoot, component);
  }

  @NonNull
  public static NewLoveStoryStepOneDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates without a parent, so the caller has to place the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static NewLoveStoryStepOneDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewLoveStoryStepOneDataBinding>inflateInternal(inflater, R.layout.activity_new_love_story_step_one, null, false, component);
  }

  public static NewLoveStoryStepOneDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only for a view inflated from activity_new_love_story_step_one.
   */
  @Deprecated
  public static NewLoveStoryStepOneDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewLoveStoryStepOneDataBinding)bind(component, view, R.layout.activity_new_love_story_step_one);
  }
}
