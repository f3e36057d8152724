/*
 * Holds direct references to the root LinearLayout and ten child views of dialog_voice_room_edit:
 * one ImageView, eight TextViews and one plain View. inflate inflates without attaching, adds the
 * root to the parent itself when asked, and finishes in bind. bind resolves the ten ids below the
 * root in declaration order and throws NullPointerException naming the first absent id, so a
 * binding is never built with a missing view.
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

/** Typed handle to the views of R.layout.dialog_voice_room_edit. */
public final class DialogVoiceRoomEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvBulletin;

  @NonNull
  public final android.widget.TextView tvTypeDes;

  @NonNull
  public final android.widget.TextView tvRoomName;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final android.view.View managerView;

  @NonNull
  public final android.widget.TextView tvEditCover;

  @NonNull
  public final android.widget.TextView tvEditName;

  @NonNull
  public final android.widget.TextView tvEditType;

  @NonNull
  public final android.widget.TextView tvEditManager;

  @NonNull
  public final android.widget.TextView tvEditBulletin;

  /**
   * Private: instances come only from bind, after every lookup has returned non-null.
   */
  private DialogVoiceRoomEditBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivCover, @NonNull android.widget.TextView tvBulletin, @NonNull android.widget.TextView tvTypeDes, @NonNull android.widget.TextView tvRoomName, @NonNull android.view.View managerView, @NonNull android.widget.TextView tvEditCover, @NonNull android.widget.TextView tvEditName, @NonNull android.widget.TextView tvEditType, @NonNull android.widget.TextView tvEditManager, @NonNull android.widget.TextView tvEditBulletin) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBulletin = tvBulletin;
    this.tvTypeDes = tvTypeDes;
    this.tvRoomName = tvRoomName;
    this.managerView = managerView;
    this.tvEditCover = tvEditCover;
    this.tvEditName = tvEditName;
    this.tvEditType = tvEditType;
    this.tvEditManager = tvEditManager;
    this.tvEditBulletin = tvEditBulletin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters from it while
    // still returning the inflated view itself.
    View root = inflater.inflate(R.layout.dialog_voice_room_edit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomEditBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id left at the id just tried; only
    // a full run of ten successes reaches the return.
    missingId: {
      id = R.id.ivCover;
      android.widget.ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.tvBulletin;
      android.widget.TextView tvBulletin = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletin == null) {
        break missingId;
      }
      id = R.id.tvTypeDes;
      android.widget.TextView tvTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDes == null) {
        break missingId;
      }
      id = R.id.tvRoomName;
      android.widget.TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }
      id = R.id.managerView;
      // findChildViewById searches the descendants of rootView, so an id on the root itself is not
      // found here.
      android.view.View managerView = ViewBindings.findChildViewById(rootView, id);
      if (managerView == null) {
        break missingId;
      }
      id = R.id.tvEditCover;
      android.widget.TextView tvEditCover = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCover == null) {
        break missingId;
      }
      id = R.id.tvEditName;
      android.widget.TextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }
      id = R.id.tvEditType;
      android.widget.TextView tvEditType = ViewBindings.findChildViewById(rootView, id);
      if (tvEditType == null) {
        break missingId;
      }
      id = R.id.tvEditManager;
      android.widget.TextView tvEditManager = ViewBindings.findChildViewById(rootView, id);
      if (tvEditManager == null) {
        break missingId;
      }
      id = R.id.tvEditBulletin;
      android.widget.TextView tvEditBulletin = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBulletin == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a LinearLayout.
      return new DialogVoiceRoomEditBinding((LinearLayout) rootView, ivCover, tvBulletin, tvTypeDes, tvRoomName, managerView, tvEditCover, tvEditName, tvEditType, tvEditManager, tvEditBulletin);
    }
    // getResourceName gives the full name of the missing id. For example, a layout lacking
    // tvEditType fails after seven successful lookups, with a message ending in id/tvEditType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
