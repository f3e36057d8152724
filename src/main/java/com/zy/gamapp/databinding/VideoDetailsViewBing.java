/*
 * Declares the binding type for the video details layout and gives callers static entry points
 * that either inflate that layout or attach to a view that is already inflated. Each short
 * overload fills in DataBindingUtil's default component and forwards to a deprecated overload that
 * takes the component explicitly. That overload hands the layout id to the library's
 * inflateInternal or bind.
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

/** Binding for activity_video_details. */
public abstract class VideoDetailsViewBing extends ViewDataBinding {

  /**
   * The local field count is passed straight up; the concrete subclass passes zero because it
   * observes no fields.
   */
  public VideoDetailsViewBing(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VideoDetailsViewBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoDetailsViewBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoDetailsViewBing>inflateInternal(inflater, R.layout.activity_video_details, root, attachToRoot, component);
  }

  @NonNull
  public static VideoDetailsViewBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoDetailsViewBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<VideoDetailsViewBing>inflateInternal(inflater, R.layout.activity_video_details, null, false, component);
  }

  public static VideoDetailsViewBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDetailsViewBing bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to carry the tags of activity_video_details, so the library
    // resolves it to this binding's subclass.
    return (VideoDetailsViewBing)bind(component, view, R.layout.activity_video_details);
  }
}
