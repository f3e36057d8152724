/*
 * Declares the data-binding type for the lover-open dialog layout, exposing its five views as
 * final fields set by the constructor. Every inflate and bind overload ends in the ViewDataBinding
 * machinery with this class's layout id: the short forms fill in DataBindingUtil's default
 * component, and the deprecated forms accept one explicitly. The subclass
 * DialogLoverOpenBindingImpl passes the looked-up views into the constructor.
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

/** Binding for dialog_lover_open. */
public abstract class DialogLoverOpenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBtn;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  @NonNull
  public final android.widget.ImageView ivTop;

  @NonNull
  public final android.widget.ImageView ivBottom;

  @NonNull
  public final android.widget.ImageView ivBg;


  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the binding
   * tracks; the view arguments are stored exactly as given.
   */
  public DialogLoverOpenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBtn, com.tencent.qgame.animplayer.AnimView animView, android.widget.ImageView ivTop, android.widget.ImageView ivBottom, android.widget.ImageView ivBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtn = ivBtn;
    this.animView = animView;
    this.ivTop = ivTop;
    this.ivBottom = ivBottom;
    this.ivBg = ivBg;
  }

  @NonNull
  public static DialogLoverOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoverOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_lover_open into root, attaching it when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<DialogLoverOpenBinding>inflateInternal(inflater, R.layout.dialog_lover_open, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoverOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoverOpenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLoverOpenBinding>inflateInternal(inflater, R.layout.dialog_lover_open, null, false, component);
  }

  public static DialogLoverOpenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoverOpenBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding for the view under this layout id; the cast assumes that
    // binding is a DialogLoverOpenBinding.
    return (DialogLoverOpenBinding)bind(component, view, R.layout.dialog_lover_open);
  }
}
