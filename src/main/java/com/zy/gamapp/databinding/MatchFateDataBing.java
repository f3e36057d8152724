/*
 * Declares the typed binding for dialogs_matcher_fate, adding no view fields or variables to
 * ViewDataBinding. The inflate overloads all end in inflateInternal with
 * R.layout.dialogs_matcher_fate, and the bind overloads end in the base bind for that id.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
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

/** Binding for dialogs_matcher_fate. */
public abstract class MatchFateDataBing extends ViewDataBinding {

  /**
   * MatchFateDataBingImpl passes 0 for _localFieldCount since it watches no observable fields.
   */
  public MatchFateDataBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MatchFateDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchFateDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchFateDataBing>inflateInternal(inflater, R.layout.dialogs_matcher_fate, root, attachToRoot, component);
  }

  @NonNull
  public static MatchFateDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchFateDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the tree comes back detached and LayoutInflater ignores its root's layout_
    // attributes.
    return ViewDataBinding.<MatchFateDataBing>inflateInternal(inflater, R.layout.dialogs_matcher_fate, null, false, component);
  }

  public static MatchFateDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchFateDataBing bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast narrows the base result to this type.
    return (MatchFateDataBing)bind(component, view, R.layout.dialogs_matcher_fate);
  }
}
