/*
 * Gives callers typed entry points that inflate or attach the dialog_delete_recorder layout
 * through the data binding library. Overloads without a component argument forward to deprecated
 * twins with DataBindingUtil's default component. Those twins pass the layout id to
 * ViewDataBinding, which creates the concrete subclass.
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

/** Binding for dialog_delete_recorder. */
public abstract class DialogDeleteRecorderBinding extends ViewDataBinding {

  /**
   * Only forwards to ViewDataBinding; the local field count tells it how many observable fields
   * the subclass watches.
   */
  public DialogDeleteRecorderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogDeleteRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteRecorderBinding>inflateInternal(inflater, R.layout.dialog_delete_recorder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attachment, so the inflated root gets no layout params from a
    // container.
    return ViewDataBinding.<DialogDeleteRecorderBinding>inflateInternal(inflater, R.layout.dialog_delete_recorder, null, false, component);
  }

  public static DialogDeleteRecorderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteRecorderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout tag belongs to dialog_delete_recorder, since the library
    // returns a general binding.
    return (DialogDeleteRecorderBinding)bind(component, view, R.layout.dialog_delete_recorder);
  }
}
