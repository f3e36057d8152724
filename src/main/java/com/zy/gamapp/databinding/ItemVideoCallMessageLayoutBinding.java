/*
 * Gives typed inflate and bind entry points for the item_video_call_message_layout layout, each
 * returning an ItemVideoCallMessageLayoutBinding. New views go through inflateInternal and
 * existing ones through ViewDataBinding.bind, both with R.layout.item_video_call_message_layout.
 * When no component is given, DataBindingUtil.getDefaultComponent() is supplied, so the plain
 * overloads are thin forwards to the component-taking ones.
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

/** Binding for item_video_call_message_layout. */
public abstract class ItemVideoCallMessageLayoutBinding extends ViewDataBinding {

  /**
   * Forwards the component, root and local field count to ViewDataBinding; the concrete class uses
   * a count of zero because it observes nothing.
   */
  public ItemVideoCallMessageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemVideoCallMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoCallMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoCallMessageLayoutBinding>inflateInternal(inflater, R.layout.item_video_call_message_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoCallMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null and attach false: the caller receives a detached root and is in charge of
    // placing it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoCallMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoCallMessageLayoutBinding>inflateInternal(inflater, R.layout.item_video_call_message_layout, null, false, component);
  }

  public static ItemVideoCallMessageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoCallMessageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for this view and layout id; the cast requires that result
    // to be this binding type.
    return (ItemVideoCallMessageLayoutBinding)bind(component, view, R.layout.item_video_call_message_layout);
  }
}
