/*
 * Static factories and two typed TextView fields for the fate match activity layout. Inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.activity_fate_match, and bind
 * reaches ViewDataBinding.bind with that id, using DataBindingUtil's default component when none
 * is passed. The concrete subclass finds both text views and passes them to the constructor, so
 * they are set once and stay final.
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

/** Binding for activity_fate_match. */
public abstract class FateMatchActivityBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView fateMatchState;

  @NonNull
  public final android.widget.TextView fateMatchUsers;

  /**
   * Stores the two text views as looked up by the subclass, in the order state then users.
   */
  public FateMatchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fateMatchState, android.widget.TextView fateMatchUsers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fateMatchState = fateMatchState;
    this.fateMatchUsers = fateMatchUsers;
  }

  @NonNull
  public static FateMatchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FateMatchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FateMatchActivityBinding>inflateInternal(inflater, R.layout.activity_fate_match, root, attachToRoot, component);
  }

  @NonNull
  public static FateMatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FateMatchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<FateMatchActivityBinding>inflateInternal(inflater, R.layout.activity_fate_match, null, false, component);
  }

  public static FateMatchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FateMatchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the runtime's binding for this layout id to be a subclass of this type.
    return (FateMatchActivityBinding)bind(component, view, R.layout.activity_fate_match);
  }
}
