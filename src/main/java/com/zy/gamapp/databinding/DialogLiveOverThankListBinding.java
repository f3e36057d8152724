/*
 * Typed handle to the six id-tagged views of dialog_live_over_thank_list plus its root
 * LinearLayout, built on ViewBinding rather than data binding. inflate creates the layout and
 * hands the root to bind. bind looks each view up by id in a fixed order and constructs the
 * binding only if all six are found. The first lookup that returns null stops the search, and its
 * id is turned into a resource name for the thrown NullPointerException.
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

/** Typed handle to the views of R.layout.dialog_live_over_thank_list. */
public final class DialogLiveOverThankListBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnThank;

  @NonNull
  public final android.widget.CheckBox checkAll;

  @NonNull
  public final android.widget.TextView tvCheckNumber;

  @NonNull
  public final android.widget.TextView tvCheck;

  @NonNull
  public final android.widget.ImageView ivCheck;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvAudience;

  private DialogLiveOverThankListBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView btnThank, @NonNull android.widget.CheckBox checkAll, @NonNull android.widget.TextView tvCheckNumber, @NonNull android.widget.TextView tvCheck, @NonNull android.widget.ImageView ivCheck, @NonNull androidx.recyclerview.widget.RecyclerView rcvAudience) {
    this.rootView = rootView;
    this.btnThank = btnThank;
    this.checkAll = checkAll;
    this.tvCheckNumber = tvCheckNumber;
    this.tvCheck = tvCheck;
    this.ivCheck = ivCheck;
    this.rcvAudience = rcvAudience;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveOverThankListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveOverThankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout params without
    // attaching during inflation.
    View root = inflater.inflate(R.layout.dialog_live_over_thank_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveOverThankListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was missing, which the code after the block
    // reports.
    missingId: {
      id = R.id.btnThank;
      android.widget.TextView btnThank = ViewBindings.findChildViewById(rootView, id);
      if (btnThank == null) {
        break missingId;
      }
      id = R.id.checkAll;
      // If checkAll is absent, id is R.id.checkAll at the break, so the exception names that
      // resource and the last four views are never searched.
      android.widget.CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }
      id = R.id.tvCheckNumber;
      android.widget.TextView tvCheckNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNumber == null) {
        break missingId;
      }
      id = R.id.tvCheck;
      android.widget.TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }
      id = R.id.ivCheck;
      android.widget.ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }
      id = R.id.rcvAudience;
      androidx.recyclerview.widget.RecyclerView rcvAudience = ViewBindings.findChildViewById(rootView, id);
      if (rcvAudience == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new DialogLiveOverThankListBinding((LinearLayout) rootView, btnThank, checkAll, tvCheckNumber, tvCheck, ivCheck, rcvAudience);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
