/*
 * Gives typed access to the activity_tv_wall layout: a LinearLayout root, four ImageViews, a
 * RecyclerView and two custom views from the app. Both inflate overloads end in bind, which checks
 * seven ids in declaration order and constructs the binding only when all of them are present. A
 * missing view stops the search at once. It surfaces as a NullPointerException whose message holds
 * that id's resource name, so the error points at the first gap in the layout.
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

/** Typed handle to the views of R.layout.activity_tv_wall. */
public final class ActivityTvWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivTvWallBack;

  @NonNull
  public final android.widget.ImageView ivGoMoreLove;

  @NonNull
  public final android.widget.ImageView ivPublishTvWall;

  /**
   * Declared with the app's own view class. The lookup casts to it, so the layout must use this
   * class or a subclass under this id.
   */
  @NonNull
  public final com.zy.gamapp.ui.dynamic.tvwall.LoveIntentionView loveIntentionView;

  @NonNull
  public final android.widget.ImageView ivRule;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEvents;

  @NonNull
  public final com.zy.gamapp.widgets.TVLoopView tvLoopView;

  private ActivityTvWallBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivTvWallBack, @NonNull android.widget.ImageView ivGoMoreLove, @NonNull android.widget.ImageView ivPublishTvWall, @NonNull com.zy.gamapp.ui.dynamic.tvwall.LoveIntentionView loveIntentionView, @NonNull android.widget.ImageView ivRule, @NonNull androidx.recyclerview.widget.RecyclerView rvEvents, @NonNull com.zy.gamapp.widgets.TVLoopView tvLoopView) {
    this.rootView = rootView;
    this.ivTvWallBack = ivTvWallBack;
    this.ivGoMoreLove = ivGoMoreLove;
    this.ivPublishTvWall = ivPublishTvWall;
    this.loveIntentionView = loveIntentionView;
    this.ivRule = ivRule;
    this.rvEvents = rvEvents;
    this.tvLoopView = tvLoopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching is deferred to the check below so that
    // inflate returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_tv_wall, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvWallBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so breaking out leaves id at the failing
    // view. For example, if only rvEvents is absent, the five earlier lookups succeed and the
    // message names rvEvents.
    missingId: {
      id = R.id.ivTvWallBack;
      android.widget.ImageView ivTvWallBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTvWallBack == null) {
        break missingId;
      }
      id = R.id.ivGoMoreLove;
      android.widget.ImageView ivGoMoreLove = ViewBindings.findChildViewById(rootView, id);
      if (ivGoMoreLove == null) {
        break missingId;
      }
      id = R.id.ivPublishTvWall;
      android.widget.ImageView ivPublishTvWall = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishTvWall == null) {
        break missingId;
      }
      id = R.id.loveIntentionView;
      com.zy.gamapp.ui.dynamic.tvwall.LoveIntentionView loveIntentionView = ViewBindings.findChildViewById(rootView, id);
      if (loveIntentionView == null) {
        break missingId;
      }
      id = R.id.ivRule;
      android.widget.ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }
      id = R.id.rvEvents;
      androidx.recyclerview.widget.RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }
      id = R.id.tvLoopView;
      com.zy.gamapp.widgets.TVLoopView tvLoopView = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopView == null) {
        break missingId;
      }

      // This cast assumes a LinearLayout root. Any other root type throws ClassCastException here,
      // after all children were found.
      return new ActivityTvWallBinding((LinearLayout) rootView, ivTvWallBack, ivGoMoreLove, ivPublishTvWall, loveIntentionView, ivRule, rvEvents, tvLoopView);
    }
    // getResourceName yields the fully qualified package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
