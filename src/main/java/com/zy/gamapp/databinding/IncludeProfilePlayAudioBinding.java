/*
 * Wraps include_profile_play_audio and exposes one TextView, four ImageViews and a RelativeLayout
 * as final fields. inflate builds the tree and passes its root to bind. bind looks up six child
 * ids in a fixed order and builds the holder only when all six are found. The first absent id
 * stops the search and becomes a NullPointerException whose message names that resource.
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

/** Typed handle to the views of R.layout.include_profile_play_audio. */
public final class IncludeProfilePlayAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView audioNameTv;

  @NonNull
  public final android.widget.ImageView playAnim;

  @NonNull
  public final android.widget.RelativeLayout playAudioRl;

  @NonNull
  public final android.widget.ImageView playImg;

  @NonNull
  public final android.widget.ImageView recordIconIv;

  @NonNull
  public final android.widget.ImageView stopImg;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view against null.
   */
  private IncludeProfilePlayAudioBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView audioNameTv, @NonNull android.widget.ImageView playAnim, @NonNull android.widget.RelativeLayout playAudioRl, @NonNull android.widget.ImageView playImg, @NonNull android.widget.ImageView recordIconIv, @NonNull android.widget.ImageView stopImg) {
    this.rootView = rootView;
    this.audioNameTv = audioNameTv;
    this.playAnim = playAnim;
    this.playAudioRl = playAudioRl;
    this.playImg = playImg;
    this.recordIconIv = recordIconIv;
    this.stopImg = stopImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProfilePlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProfilePlayAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false so the returned view is the layout root, not the
    // parent. A non-null parent still supplies layout params. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.include_profile_play_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProfilePlayAudioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and only the first missing view is reported. For example, if
    // playImg and stopImg are both absent, the message names play_img.
    missingId: {
      id = R.id.audioNameTv;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when rootView is not a ViewGroup.
      android.widget.TextView audioNameTv = ViewBindings.findChildViewById(rootView, id);
      if (audioNameTv == null) {
        break missingId;
      }
      id = R.id.playAnim;
      android.widget.ImageView playAnim = ViewBindings.findChildViewById(rootView, id);
      if (playAnim == null) {
        break missingId;
      }
      id = R.id.playAudioRl;
      android.widget.RelativeLayout playAudioRl = ViewBindings.findChildViewById(rootView, id);
      if (playAudioRl == null) {
        break missingId;
      }
      id = R.id.play_img;
      android.widget.ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }
      id = R.id.recordIconIv;
      android.widget.ImageView recordIconIv = ViewBindings.findChildViewById(rootView, id);
      if (recordIconIv == null) {
        break missingId;
      }
      id = R.id.stop_img;
      android.widget.ImageView stopImg = ViewBindings.findChildViewById(rootView, id);
      if (stopImg == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new IncludeProfilePlayAudioBinding((LinearLayout) rootView, audioNameTv, playAnim, playAudioRl, playImg, recordIconIv, stopImg);
    }
    // The id holds whichever lookup failed last. getResourceName gives its package:type/entry name
    // and throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
