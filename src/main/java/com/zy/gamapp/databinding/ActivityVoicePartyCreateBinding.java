/*
 * Gives typed access to the activity_voice_party_create layout: a LinearLayout root with nine
 * child views covering images, text views and a frame. The inflate overloads inflate the layout
 * and pass its root to bind, which searches the tree for each id in turn. The binding is built
 * only when all nine ids resolve. The first unresolved id ends the search and is reported by
 * resource name inside a NullPointerException, and the remaining lookups are not attempted.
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

/** Typed handle to the views of R.layout.activity_voice_party_create. */
public final class ActivityVoicePartyCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.FrameLayout roomTypeLayout;

  @NonNull
  public final android.widget.ImageView ivFaq;

  /**
   * Typed as TextView, so any TextView subclass placed under this id satisfies the lookup in bind.
   */
  @NonNull
  public final android.widget.TextView btnCreate;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivEdit;

  @NonNull
  public final android.widget.TextView tvRoomType;

  @NonNull
  public final android.widget.ImageView ivPartyBg;

  private ActivityVoicePartyCreateBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivHead, @NonNull android.widget.TextView tvName, @NonNull android.widget.FrameLayout roomTypeLayout, @NonNull android.widget.ImageView ivFaq, @NonNull android.widget.TextView btnCreate, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.ImageView ivEdit, @NonNull android.widget.TextView tvRoomType, @NonNull android.widget.ImageView ivPartyBg) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.roomTypeLayout = roomTypeLayout;
    this.ivFaq = ivFaq;
    this.btnCreate = btnCreate;
    this.ivClose = ivClose;
    this.ivEdit = ivEdit;
    this.tvRoomType = tvRoomType;
    this.ivPartyBg = ivPartyBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoicePartyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoicePartyCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself, which bind needs,
    // while the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_voice_party_create, parent, false);
    // When attachToParent is true, the parent must be non-null, as addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoicePartyCreateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated first, so the message reports the earliest
    // missing view. For example, with ivFaq and ivClose both absent, the search stops at ivFaq and
    // ivClose is never checked.
    missingId: {
      id = R.id.ivHead;
      android.widget.ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }
      id = R.id.tvName;
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.roomTypeLayout;
      android.widget.FrameLayout roomTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeLayout == null) {
        break missingId;
      }
      id = R.id.ivFaq;
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }
      id = R.id.btnCreate;
      android.widget.TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }
      id = R.id.ivClose;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.ivEdit;
      android.widget.ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }
      id = R.id.tvRoomType;
      android.widget.TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }
      id = R.id.ivPartyBg;
      android.widget.ImageView ivPartyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyBg == null) {
        break missingId;
      }

      // Reaching this line means all nine ids resolved. The root cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityVoicePartyCreateBinding((LinearLayout) rootView, ivHead, tvName, roomTypeLayout, ivFaq, btnCreate, ivClose, ivEdit, tvRoomType, ivPartyBg);
    }
    // The label and this local share the name missingId but live in separate namespaces. The local
    // holds the resource name of the id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
