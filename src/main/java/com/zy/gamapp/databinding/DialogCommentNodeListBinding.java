/*
 * Binds the comment-node list dialog layout into one object holding the LinearLayout root, summary
 * text views, three RecyclerViews and several plain views. bind checks each child id in field
 * order and throws a NullPointerException naming the first one missing. The container field is the
 * exception: bind never searches for it and sets it to the root view itself. As a result getRoot()
 * and container return the same object, and a view carrying the container id anywhere else in the
 * tree is never used.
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

/** Typed handle to the views of R.layout.dialog_comment_node_list. */
public final class DialogCommentNodeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView selfCommentTitleTv;

  @NonNull
  public final android.widget.TextView selfCommentNumTv;

  @NonNull
  public final android.widget.TextView selfLikeTitleTv;

  @NonNull
  public final android.widget.TextView selfLikeNumTv;

  @NonNull
  public final android.widget.TextView selfGiftTitleTv;

  @NonNull
  public final android.widget.TextView selfGiftNumTv;

  /**
   * Typed only as View, like commentEysIv, selfCommentEysIv and commentCl, so callers needing a
   * narrower type must cast.
   */
  @NonNull
  public final android.view.View selfLl;

  @NonNull
  public final android.view.View commentEysIv;

  @NonNull
  public final android.view.View selfCommentEysIv;

  @NonNull
  public final android.widget.TextView commentNumTv;

  /**
   * Same object as rootView; changes made through either reference affect the one root layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commentRcv;

  @NonNull
  public final android.view.View commentCl;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView likeRcv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView giftRcv;

  /**
   * Private so only bind, after all searched lookups succeed, creates an instance.
   */
  private DialogCommentNodeListBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView selfCommentTitleTv, @NonNull android.widget.TextView selfCommentNumTv, @NonNull android.widget.TextView selfLikeTitleTv, @NonNull android.widget.TextView selfLikeNumTv, @NonNull android.widget.TextView selfGiftTitleTv, @NonNull android.widget.TextView selfGiftNumTv, @NonNull android.view.View selfLl, @NonNull android.view.View commentEysIv, @NonNull android.view.View selfCommentEysIv, @NonNull android.widget.TextView commentNumTv, @NonNull LinearLayout container, @NonNull androidx.recyclerview.widget.RecyclerView commentRcv, @NonNull android.view.View commentCl, @NonNull androidx.recyclerview.widget.RecyclerView likeRcv, @NonNull androidx.recyclerview.widget.RecyclerView giftRcv) {
    this.rootView = rootView;
    this.selfCommentTitleTv = selfCommentTitleTv;
    this.selfCommentNumTv = selfCommentNumTv;
    this.selfLikeTitleTv = selfLikeTitleTv;
    this.selfLikeNumTv = selfLikeNumTv;
    this.selfGiftTitleTv = selfGiftTitleTv;
    this.selfGiftNumTv = selfGiftNumTv;
    this.selfLl = selfLl;
    this.commentEysIv = commentEysIv;
    this.selfCommentEysIv = selfCommentEysIv;
    this.commentNumTv = commentNumTv;
    this.container = container;
    this.commentRcv = commentRcv;
    this.commentCl = commentCl;
    this.likeRcv = likeRcv;
    this.giftRcv = giftRcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that the container field holds.
    return rootView;
  }

  @NonNull
  public static DialogCommentNodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentNodeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be generated; attachment happens below.
    View root = inflater.inflate(R.layout.dialog_comment_node_list, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentNodeListBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the error path can name the view that was missing.
    int id;
    missingId: {
      // Lookups run in declared order, so a layout missing several ids reports only the earliest.
      id = R.id.self_comment_title_tv;
      android.widget.TextView selfCommentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selfCommentTitleTv == null) {
        break missingId;
      }
      id = R.id.self_comment_num_tv;
      android.widget.TextView selfCommentNumTv = ViewBindings.findChildViewById(rootView, id);
      if (selfCommentNumTv == null) {
        break missingId;
      }
      id = R.id.self_like_title_tv;
      android.widget.TextView selfLikeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selfLikeTitleTv == null) {
        break missingId;
      }
      id = R.id.self_like_num_tv;
      android.widget.TextView selfLikeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (selfLikeNumTv == null) {
        break missingId;
      }
      id = R.id.self_gift_title_tv;
      android.widget.TextView selfGiftTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selfGiftTitleTv == null) {
        break missingId;
      }
      id = R.id.self_gift_num_tv;
      android.widget.TextView selfGiftNumTv = ViewBindings.findChildViewById(rootView, id);
      if (selfGiftNumTv == null) {
        break missingId;
      }
      id = R.id.self_ll;
      android.view.View selfLl = ViewBindings.findChildViewById(rootView, id);
      if (selfLl == null) {
        break missingId;
      }
      id = R.id.comment_eys_iv;
      android.view.View commentEysIv = ViewBindings.findChildViewById(rootView, id);
      if (commentEysIv == null) {
        break missingId;
      }
      id = R.id.self_comment_eys_iv;
      android.view.View selfCommentEysIv = ViewBindings.findChildViewById(rootView, id);
      if (selfCommentEysIv == null) {
        break missingId;
      }
      id = R.id.comment_num_tv;
      android.widget.TextView commentNumTv = ViewBindings.findChildViewById(rootView, id);
      if (commentNumTv == null) {
        break missingId;
      }
      // This value is overwritten before any break can occur, so the error path never reports the
      // container id.
      id = R.id.container;
      // The layout's root is the container the dialog binds.
      LinearLayout container = (LinearLayout) rootView;
      // Each remaining step reassigns id first, so a miss from here on is reported under its own
      // name.
      id = R.id.comment_rcv;
      androidx.recyclerview.widget.RecyclerView commentRcv = ViewBindings.findChildViewById(rootView, id);
      if (commentRcv == null) {
        break missingId;
      }
      id = R.id.comment_cl;
      android.view.View commentCl = ViewBindings.findChildViewById(rootView, id);
      if (commentCl == null) {
        break missingId;
      }
      id = R.id.like_rcv;
      androidx.recyclerview.widget.RecyclerView likeRcv = ViewBindings.findChildViewById(rootView, id);
      if (likeRcv == null) {
        break missingId;
      }
      id = R.id.gift_rcv;
      androidx.recyclerview.widget.RecyclerView giftRcv = ViewBindings.findChildViewById(rootView, id);
      if (giftRcv == null) {
        break missingId;
      }

      // rootView is cast again here; both casts give the same object, so the root and container
      // fields end up identical.
      return new DialogCommentNodeListBinding((LinearLayout) rootView, selfCommentTitleTv, selfCommentNumTv, selfLikeTitleTv, selfLikeNumTv, selfGiftTitleTv, selfGiftNumTv, selfLl, commentEysIv, selfCommentEysIv, commentNumTv, container, commentRcv, commentCl, likeRcv, giftRcv);
    }
    // Turns the numeric id into a name such as package:id/gift_rcv for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
