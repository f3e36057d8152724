/*
 * Gives typed access to an inflated rl_frag_multiple_contacts_select tree: a root LinearLayout, a
 * StateLayout, a RelativeLayout, a RecyclerView, two TextViews and three views kept as plain View.
 * inflate creates the tree and hands it to bind. bind looks up the eight child ids in a fixed
 * order and either builds the object or throws a NullPointerException naming the first id not
 * found. Each field is set once and never changes.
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

/** Typed handle to the views of R.layout.rl_frag_multiple_contacts_select. */
public final class RlFragMultipleContactsSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.drake.statelayout.StateLayout stateLayout;

  @NonNull
  public final android.widget.RelativeLayout rlSubFrameLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rlRecyclerView;

  /**
   * This field is typed as plain View, so any view class in the layout satisfies the lookup;
   * callers that need a subtype must cast.
   */
  @NonNull
  public final android.view.View toolBarRightMultipleTitle;

  @NonNull
  public final android.view.View toolBarLeftCancelMultipleTitle;

  @NonNull
  public final android.view.View backBtn;

  @NonNull
  public final android.widget.TextView toolBarRightTitle;

  @NonNull
  public final android.widget.TextView titleTv;

  private RlFragMultipleContactsSelectBinding(@NonNull LinearLayout rootView, @NonNull com.drake.statelayout.StateLayout stateLayout, @NonNull android.widget.RelativeLayout rlSubFrameLayout, @NonNull androidx.recyclerview.widget.RecyclerView rlRecyclerView, @NonNull android.view.View toolBarRightMultipleTitle, @NonNull android.view.View toolBarLeftCancelMultipleTitle, @NonNull android.view.View backBtn, @NonNull android.widget.TextView toolBarRightTitle, @NonNull android.widget.TextView titleTv) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.rlSubFrameLayout = rlSubFrameLayout;
    this.rlRecyclerView = rlRecyclerView;
    this.toolBarRightMultipleTitle = toolBarRightMultipleTitle;
    this.toolBarLeftCancelMultipleTitle = toolBarLeftCancelMultipleTitle;
    this.backBtn = backBtn;
    this.toolBarRightTitle = toolBarRightTitle;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlFragMultipleContactsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlFragMultipleContactsSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given false and the view is added by hand, so parent can still shape the layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.rl_frag_multiple_contacts_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlFragMultipleContactsSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id to id, so a break leaves id on the missing view. For
    // example, if only titleTv is absent, the first seven lookups succeed and the message names
    // R.id.titleTv.
    missingId: {
      id = R.id.stateLayout;
      // findChildViewById searches beneath rootView, not rootView itself, so none of these ids can
      // match the root.
      com.drake.statelayout.StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      id = R.id.rlSubFrameLayout;
      android.widget.RelativeLayout rlSubFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSubFrameLayout == null) {
        break missingId;
      }
      id = R.id.rlRecyclerView;
      androidx.recyclerview.widget.RecyclerView rlRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rlRecyclerView == null) {
        break missingId;
      }
      id = R.id.toolBarRightMultipleTitle;
      android.view.View toolBarRightMultipleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightMultipleTitle == null) {
        break missingId;
      }
      id = R.id.toolBarLeftCancelMultipleTitle;
      android.view.View toolBarLeftCancelMultipleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLeftCancelMultipleTitle == null) {
        break missingId;
      }
      id = R.id.backBtn;
      android.view.View backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.toolBarRightTitle;
      android.widget.TextView toolBarRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightTitle == null) {
        break missingId;
      }
      id = R.id.titleTv;
      android.widget.TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, which throws ClassCastException for any other root type.
      return new RlFragMultipleContactsSelectBinding((LinearLayout) rootView, stateLayout, rlSubFrameLayout, rlRecyclerView, toolBarRightMultipleTitle, toolBarLeftCancelMultipleTitle, backBtn, toolBarRightTitle, titleTv);
    }
    // This line is reached only through a break; getResourceName turns the id into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
