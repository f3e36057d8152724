/*
 * Holds typed references to the views of activity_dynamic_video_details: a ViewPager2, an
 * SVGAImageView and two ImageViews. The constructor assigns each once to a final field. Instances
 * come only from the static inflate methods, which build the layout through
 * ViewDataBinding.inflateInternal, or from bind on an already-inflated root. The overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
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

/** Binding for activity_dynamic_video_details. */
public abstract class DynamicVideoDetailsDataBing extends ViewDataBinding {
  /**
   * The androidx ViewPager2, which takes its pages from a RecyclerView.Adapter.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager2;

  /**
   * Kept as SVGAImageView so its SVGA playback methods are callable without a cast.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaNewUserGuide;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivMore;


  /**
   * _bindingComponent and _localFieldCount go to ViewDataBinding untouched; the four views are
   * only stored.
   */
  public DynamicVideoDetailsDataBing(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 viewPager2, com.opensource.svgaplayer.SVGAImageView svgaNewUserGuide, android.widget.ImageView ivBack, android.widget.ImageView ivMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager2 = viewPager2;
    this.svgaNewUserGuide = svgaNewUserGuide;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
  }

  @NonNull
  public static DynamicVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DynamicVideoDetailsDataBing>inflateInternal(inflater, R.layout.activity_dynamic_video_details, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicVideoDetailsDataBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DynamicVideoDetailsDataBing>inflateInternal(inflater, R.layout.activity_dynamic_video_details, null, false, component);
  }

  public static DynamicVideoDetailsDataBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicVideoDetailsDataBing bind(@NonNull View view, @Nullable Object component) {
    // Casting the result of ViewDataBinding.bind throws ClassCastException if a binding of another
    // class comes back.
    return (DynamicVideoDetailsDataBing)bind(component, view, R.layout.activity_dynamic_video_details);
  }
}
