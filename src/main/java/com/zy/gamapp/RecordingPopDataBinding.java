/*
 * Gives typed access to popup_record_audio, whose only exposed members are two nested bindings of
 * type LayoutAudioTipBinding and LayoutRecordAudioBinding. The static inflate and bind overloads
 * pass R.layout.popup_record_audio to ViewDataBinding. The constructor stores the two bindings it
 * receives.
 */
package com.zy.gamapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for popup_record_audio. */
public abstract class RecordingPopDataBinding extends ViewDataBinding {
  /**
   * A view inside the tip layout is reached through this binding's own fields, not through this
   * class.
   */
  @NonNull
  public final com.zy.gamapp.databinding.LayoutAudioTipBinding includeAudioTip;

  @NonNull
  public final com.zy.gamapp.databinding.LayoutRecordAudioBinding includeRecord;


  /**
   * Calls the ViewDataBinding constructor first, as Java requires, then keeps both nested bindings
   * in final fields.
   */
  public RecordingPopDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.databinding.LayoutAudioTipBinding includeAudioTip, com.zy.gamapp.databinding.LayoutRecordAudioBinding includeRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeAudioTip = includeAudioTip;
    this.includeRecord = includeRecord;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the view is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static RecordingPopDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordingPopDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordingPopDataBinding>inflateInternal(inflater, R.layout.popup_record_audio, root, attachToRoot, component);
  }

  @NonNull
  public static RecordingPopDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, layout_ attributes on the layout's root element are not applied at inflation
   * time.
   */
  @Deprecated
  @NonNull
  public static RecordingPopDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecordingPopDataBinding>inflateInternal(inflater, R.layout.popup_record_audio, null, false, component);
  }

  public static RecordingPopDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view; the cast depends on that view having come from popup_record_audio.
   */
  @Deprecated
  public static RecordingPopDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecordingPopDataBinding)bind(component, view, R.layout.popup_record_audio);
  }
}
