/*
 * Base binding for activity_introduce_youself that exposes six views as public final fields: an
 * ImageView, a view typed only as View, an EditText, a NestedScrollView, a CheckBox and a
 * TextView. The concrete subclass resolves these views and passes them up through the constructor.
 * The static inflate and bind overloads create or attach bindings for the layout through the
 * library. The short forms supply DataBindingUtil.getDefaultComponent().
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

/** Binding for activity_introduce_youself. */
public abstract class IntroduceYourselfDataBiding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView photoIv;

  /**
   * Typed as plain View, so a caller needs a cast before using anything specific to the widget
   * placed in the layout.
   */
  @NonNull
  public final android.view.View deleteIv;

  @NonNull
  public final android.widget.EditText contentEt;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestScroll;

  @NonNull
  public final android.widget.CheckBox syncDynamicCb;

  @NonNull
  public final android.widget.TextView contentLengthTv;


  /**
   * The fields are final, so every view has to be found before this constructor runs.
   * IntroduceYourselfDataBidingImpl maps them first and passes them in exactly this parameter
   * order.
   */
  public IntroduceYourselfDataBiding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView photoIv, android.view.View deleteIv, android.widget.EditText contentEt, androidx.core.widget.NestedScrollView nestScroll, android.widget.CheckBox syncDynamicCb, android.widget.TextView contentLengthTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoIv = photoIv;
    this.deleteIv = deleteIv;
    this.contentEt = contentEt;
    this.nestScroll = nestScroll;
    this.syncDynamicCb = syncDynamicCb;
    this.contentLengthTv = contentLengthTv;
  }

  @NonNull
  public static IntroduceYourselfDataBiding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroduceYourselfDataBiding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroduceYourselfDataBiding>inflateInternal(inflater, R.layout.activity_introduce_youself, root, attachToRoot, component);
  }

  @NonNull
  public static IntroduceYourselfDataBiding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IntroduceYourselfDataBiding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the returned root is detached and gets no parent layout
    // params.
    return ViewDataBinding.<IntroduceYourselfDataBiding>inflateInternal(inflater, R.layout.activity_introduce_youself, null, false, component);
  }

  public static IntroduceYourselfDataBiding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IntroduceYourselfDataBiding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the library resolves R.layout.activity_introduce_youself to a
    // subclass of this type, such as IntroduceYourselfDataBidingImpl.
    return (IntroduceYourselfDataBiding)bind(component, view, R.layout.activity_introduce_youself);
  }
}
