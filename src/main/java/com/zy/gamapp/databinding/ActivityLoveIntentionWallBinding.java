/*
 * Gives typed access to the activity_love_intention_wall layout: its LinearLayout root, a back
 * image and a RecyclerView. The inflate overloads funnel into bind, which resolves the image first
 * and the list second. If either is absent, bind throws a NullPointerException naming the first
 * missing id. Otherwise it returns a binding holding all three views.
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

/** Typed handle to the views of R.layout.activity_love_intention_wall. */
public final class ActivityLoveIntentionWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivLoveIntentionBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcLoveIntention;

  private ActivityLoveIntentionWallBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivLoveIntentionBack, @NonNull androidx.recyclerview.widget.RecyclerView rcLoveIntention) {
    this.rootView = rootView;
    this.ivLoveIntentionBack = ivLoveIntentionBack;
    this.rcLoveIntention = rcLoveIntention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoveIntentionWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoveIntentionWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply LayoutParams to the root and
    // makes inflate return the root itself. Adding happens on the next line and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_love_intention_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoveIntentionWallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the lookup that failed. With both
    // views absent, the message names ivLoveIntentionBack.
    missingId: {
      id = R.id.ivLoveIntentionBack;
      android.widget.ImageView ivLoveIntentionBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveIntentionBack == null) {
        break missingId;
      }
      id = R.id.rcLoveIntention;
      androidx.recyclerview.widget.RecyclerView rcLoveIntention = ViewBindings.findChildViewById(rootView, id);
      if (rcLoveIntention == null) {
        break missingId;
      }

      return new ActivityLoveIntentionWallBinding((LinearLayout) rootView, ivLoveIntentionBack, rcLoveIntention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
