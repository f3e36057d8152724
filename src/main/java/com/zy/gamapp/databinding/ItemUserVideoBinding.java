/*
 * Holds typed references to the views of the item_user_video layout: a DynamicEmptyControlTxVideo
 * player, image and text views, a LinearLayout, and two children typed only as View. inflate
 * builds the tree and hands it to bind. bind checks eleven child ids in order and builds the
 * binding only when all are present; otherwise it throws, naming the first absent id.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.gamapp.R;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicEmptyControlTxVideo;

public final class ItemUserVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ageTv and tvAge are distinct fields bound to the distinct ids ageTv and tvAge, and bind
   * requires both.
   */
  @NonNull
  public final TextView ageTv;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final LinearLayout llOnline;

  /**
   * Typed as plain View, so any view class with id pbVideo passes the lookup; callers who need a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View pbVideo;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final DynamicEmptyControlTxVideo videoPlayer;

  /**
   * Bound to the child whose id is view; it is found under the root and is not the root that
   * getRoot returns.
   */
  @NonNull
  public final View view;

  private ItemUserVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ageTv,
      @NonNull ImageView ivHead, @NonNull ImageView ivVideo, @NonNull ImageView ivVideoIcon,
      @NonNull LinearLayout llOnline, @NonNull View pbVideo, @NonNull TextView tvAge,
      @NonNull TextView tvName, @NonNull TextView tvOnline,
      @NonNull DynamicEmptyControlTxVideo videoPlayer, @NonNull View view) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.ivHead = ivHead;
    this.ivVideo = ivVideo;
    this.ivVideoIcon = ivVideoIcon;
    this.llOnline = llOnline;
    this.pbVideo = pbVideo;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.videoPlayer = videoPlayer;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only shapes the layout params, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ageTv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      // This id and video_player are in snake case while the others are camelCase; each lookup
      // uses the exact layout id.
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoIcon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.llOnline;
      LinearLayout llOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.pbVideo;
      View pbVideo = ViewBindings.findChildViewById(rootView, id);
      if (pbVideo == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The found view is cast to DynamicEmptyControlTxVideo on assignment, so a view of another
      // class under video_player throws ClassCastException rather than leaving the block.
      DynamicEmptyControlTxVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only with all eleven views found; rootView is then cast to ConstraintLayout.
      return new ItemUserVideoBinding((ConstraintLayout) rootView, ageTv, ivHead, ivVideo,
          ivVideoIcon, llOnline, pbVideo, tvAge, tvName, tvOnline, videoPlayer, view);
    }
    // Example: if only view is absent, the first ten checks pass, id holds R.id.view at the break,
    // and the message ends with id/view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
