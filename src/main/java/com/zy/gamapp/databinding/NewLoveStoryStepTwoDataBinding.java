/*
 * Provides the inflate and bind entry points for activity_new_love_story_step_two, with no typed
 * view fields because the layout exposes no ids to the binding. All overloads end in a
 * ViewDataBinding base call carrying that layout id. The overloads without a component supply
 * DataBindingUtil's default component and delegate to the deprecated ones.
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

/** Binding for activity_new_love_story_step_two. */
public abstract class NewLoveStoryStepTwoDataBinding extends ViewDataBinding {

  /**
   * Has no view parameters; the subclass always passes 0 as the local field count.
   */
  public NewLoveStoryStepTwoDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewLoveStoryStepTwoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, attachToRoot has no effect and the root view gets no parent layout params.
   */
  @Deprecated
  @NonNull
  public static NewLoveStoryStepTwoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewLoveStoryStepTwoDataBinding>inflateInternal(inflater, R.layout.activity_new_love_story_step_two, root, attachToRoot, component);
  }

  @NonNull
  public static NewLoveStoryStepTwoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attach, so the returned root is detached and the caller
   * must add it somewhere.
   */
  @Deprecated
  @NonNull
  public static NewLoveStoryStepTwoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NewLoveStoryStepTwoDataBinding>inflateInternal(inflater, R.layout.activity_new_love_story_step_two, null, false, component);
  }

  public static NewLoveStoryStepTwoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from activity_new_love_story_step_two.
   */
  @Deprecated
  public static NewLoveStoryStepTwoDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewLoveStoryStepTwoDataBinding)bind(component, view, R.layout.activity_new_love_story_step_two);
  }
}
