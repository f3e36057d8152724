/*
 * Gives typed access to the views of activity_exposure: a toolbar include, an image, a plain view,
 * four check boxes and a MineItemView. bind looks up eight children by id in a fixed order,
 * starting with the toolbar, and throws a NullPointerException naming the first id not found.
 * inflate inflates the layout, adds it to the parent only when asked, and binds it.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.gamapp.R;

/** Typed handle to the views of R.layout.activity_exposure. */
public final class ActivityExposureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding toolBar;

  @NonNull
  public final android.widget.ImageView matcherAidesIv;

  /**
   * This field is held as a plain View, so only View methods reach it without a cast.
   */
  @NonNull
  public final android.view.View qualityVideo;

  @NonNull
  public final android.widget.CheckBox recommendVideoSw;

  @NonNull
  public final android.widget.CheckBox matcherVideoSw;

  @NonNull
  public final android.widget.CheckBox qualityVideoSw;

  @NonNull
  public final com.zy.gamapp.widgets.MineItemView itemVideo;

  @NonNull
  public final android.widget.CheckBox gratiaVideoSw;

  private ActivityExposureBinding(@NonNull LinearLayout rootView, @NonNull com.zy.gamapp.databinding.ToolBarBinding toolBar, @NonNull android.widget.ImageView matcherAidesIv, @NonNull android.view.View qualityVideo, @NonNull android.widget.CheckBox recommendVideoSw, @NonNull android.widget.CheckBox matcherVideoSw, @NonNull android.widget.CheckBox qualityVideoSw, @NonNull com.zy.gamapp.widgets.MineItemView itemVideo, @NonNull android.widget.CheckBox gratiaVideoSw) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.matcherAidesIv = matcherAidesIv;
    this.qualityVideo = qualityVideo;
    this.recommendVideoSw = recommendVideoSw;
    this.matcherVideoSw = matcherVideoSw;
    this.qualityVideoSw = qualityVideoSw;
    this.itemVideo = itemVideo;
    this.gratiaVideoSw = gratiaVideoSw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExposureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params set on the file's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExposureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exposure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExposureBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the missing view.
    int id;
    // Any break leaves this block, skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.toolBar;
      View toolBar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolBar_ == null) {
        break missingId;
      }
      // The toolbar is wrapped before the other lookups, so ToolBarBinding.bind runs even when a
      // later view is missing and bind then throws.
      com.zy.gamapp.databinding.ToolBarBinding toolBar = com.zy.gamapp.databinding.ToolBarBinding.bind(toolBar_);
      id = R.id.matcherAidesIv;
      android.widget.ImageView matcherAidesIv = ViewBindings.findChildViewById(rootView, id);
      if (matcherAidesIv == null) {
        break missingId;
      }
      id = R.id.qualityVideo;
      android.view.View qualityVideo = ViewBindings.findChildViewById(rootView, id);
      if (qualityVideo == null) {
        break missingId;
      }
      id = R.id.recommendVideoSw;
      android.widget.CheckBox recommendVideoSw = ViewBindings.findChildViewById(rootView, id);
      if (recommendVideoSw == null) {
        break missingId;
      }
      id = R.id.matcherVideoSw;
      android.widget.CheckBox matcherVideoSw = ViewBindings.findChildViewById(rootView, id);
      if (matcherVideoSw == null) {
        break missingId;
      }
      id = R.id.qualityVideoSw;
      android.widget.CheckBox qualityVideoSw = ViewBindings.findChildViewById(rootView, id);
      if (qualityVideoSw == null) {
        break missingId;
      }
      id = R.id.itemVideo;
      com.zy.gamapp.widgets.MineItemView itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }
      id = R.id.gratiaVideoSw;
      android.widget.CheckBox gratiaVideoSw = ViewBindings.findChildViewById(rootView, id);
      if (gratiaVideoSw == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws; the fields take the views in lookup
      // order.
      return new ActivityExposureBinding((LinearLayout) rootView, toolBar, matcherAidesIv, qualityVideo, recommendVideoSw, matcherVideoSw, qualityVideoSw, itemVideo, gratiaVideoSw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing only gratiaVideoSw passes seven lookups, and the message ends
    // with id/gratiaVideoSw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
