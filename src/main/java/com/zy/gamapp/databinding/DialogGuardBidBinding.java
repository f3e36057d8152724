/*
 * Holds typed references to the five required child views of dialog_guard_bid, two TextViews and
 * three ImageViews, under a LinearLayout root. The inflate overloads inflate the layout and
 * forward its root to bind. bind looks up each id beneath the root in declaration order and
 * constructs the binding only when all five are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

/** Typed handle to the views of R.layout.dialog_guard_bid. */
public final class DialogGuardBidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivGuardTargetHead;

  @NonNull
  public final android.widget.TextView tvOneClickGuard;

  @NonNull
  public final android.widget.ImageView ivGuardHead;

  @NonNull
  public final android.widget.ImageView ivGuardTag;

  @NonNull
  public final android.widget.TextView tvUpValue;

  private DialogGuardBidBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivGuardTargetHead, @NonNull android.widget.TextView tvOneClickGuard, @NonNull android.widget.ImageView ivGuardHead, @NonNull android.widget.ImageView ivGuardTag, @NonNull android.widget.TextView tvUpValue) {
    this.rootView = rootView;
    this.ivGuardTargetHead = ivGuardTargetHead;
    this.tvOneClickGuard = tvOneClickGuard;
    this.ivGuardHead = ivGuardHead;
    this.ivGuardTag = ivGuardTag;
    this.tvUpValue = tvUpValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardBidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only provides layout params. The explicit
    // addView below then attaches the root, and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_guard_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardBidBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id pointing at the first
    // absent view. For example, if ivGuardHead and tvUpValue are both missing, ivGuardTargetHead
    // and tvOneClickGuard are found, the break happens at ivGuardHead, and only ivGuardHead is
    // reported.
    missingId: {
      id = R.id.ivGuardTargetHead;
      android.widget.ImageView ivGuardTargetHead = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTargetHead == null) {
        break missingId;
      }
      id = R.id.tvOneClickGuard;
      android.widget.TextView tvOneClickGuard = ViewBindings.findChildViewById(rootView, id);
      if (tvOneClickGuard == null) {
        break missingId;
      }
      id = R.id.ivGuardHead;
      android.widget.ImageView ivGuardHead = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardHead == null) {
        break missingId;
      }
      id = R.id.ivGuardTag;
      android.widget.ImageView ivGuardTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTag == null) {
        break missingId;
      }
      id = R.id.tvUpValue;
      android.widget.TextView tvUpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUpValue == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogGuardBidBinding((LinearLayout) rootView, ivGuardTargetHead, tvOneClickGuard, ivGuardHead, ivGuardTag, tvUpValue);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
