/*
 * Abstract data binding for layout_top_tip that exposes its LinearLayout and TextView as public
 * final fields. The concrete subclass resolves both views and passes them to this constructor,
 * which stores them before any caller can read them. The static inflate and bind overloads all end
 * in the library's inflateInternal or bind for R.layout.layout_top_tip. The default component is
 * filled in when none is passed.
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

/** Binding for layout_top_tip. */
public abstract class LayoutTopTipBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout llTip;

  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * The two views arrive already resolved; this class does no lookup itself.
   */
  public LayoutTopTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llTip, android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTip = llTip;
    this.tvTip = tvTip;
  }

  @NonNull
  public static LayoutTopTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTopTipBinding>inflateInternal(inflater, R.layout.layout_top_tip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Works like the three-argument inflate with a null parent and no attach, so the root comes
    // back detached.
    return ViewDataBinding.<LayoutTopTipBinding>inflateInternal(inflater, R.layout.layout_top_tip, null, false, component);
  }

  public static LayoutTopTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the binding for this view and layout id; the cast expects a
    // LayoutTopTipBinding.
    return (LayoutTopTipBinding)bind(component, view, R.layout.layout_top_tip);
  }
}
