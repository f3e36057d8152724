/*
 * Wraps the activity_voice_signature layout with no view fields. Screens reach its views through
 * getRoot. The two-argument and three-argument inflate overloads and the one-argument bind supply
 * the default component and delegate to the deprecated overloads. Those overloads do the work
 * through the ViewDataBinding helpers.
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

/** Binding for activity_voice_signature. */
public abstract class VoiceSignatureDataViewBinding extends ViewDataBinding {

  public VoiceSignatureDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VoiceSignatureDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers with a parent should pass false for attachToRoot when the parent adds the view
    // itself, as fragment containers do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceSignatureDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceSignatureDataViewBinding>inflateInternal(inflater, R.layout.activity_voice_signature, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceSignatureDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceSignatureDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no layout params are taken from a container, and the root is returned
    // unattached.
    return ViewDataBinding.<VoiceSignatureDataViewBinding>inflateInternal(inflater, R.layout.activity_voice_signature, null, false, component);
  }

  public static VoiceSignatureDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceSignatureDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_voice_signature, since the lookup and the cast both depend
    // on that layout.
    return (VoiceSignatureDataViewBinding)bind(component, view, R.layout.activity_voice_signature);
  }
}
