/*
 * Holds direct references to the root LinearLayout and four child views of dialog_voice_room_type:
 * two ImageViews and two FrameLayouts. inflate inflates without attaching, adds the root to the
 * parent only when asked, and returns bind's result. bind finds the four ids below the root in
 * order and throws NullPointerException for the first one absent.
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

/** Typed handle to the views of R.layout.dialog_voice_room_type. */
public final class DialogVoiceRoomTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivAnySel;

  @NonNull
  public final android.widget.ImageView ivOnlyFamily;

  @NonNull
  public final android.widget.FrameLayout anyLayout;

  @NonNull
  public final android.widget.FrameLayout onlyFamilyLayout;

  private DialogVoiceRoomTypeBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivAnySel, @NonNull android.widget.ImageView ivOnlyFamily, @NonNull android.widget.FrameLayout anyLayout, @NonNull android.widget.FrameLayout onlyFamilyLayout) {
    this.rootView = rootView;
    this.ivAnySel = ivAnySel;
    this.ivOnlyFamily = ivOnlyFamily;
    this.anyLayout = anyLayout;
    this.onlyFamilyLayout = onlyFamilyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the inflater returns the inflated
    // view instead of the parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_type, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAnySel;
      // A null result means no descendant of rootView has this id; a rootView that is not a
      // ViewGroup yields null for every id.
      android.widget.ImageView ivAnySel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnySel == null) {
        break missingId;
      }
      id = R.id.ivOnlyFamily;
      android.widget.ImageView ivOnlyFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlyFamily == null) {
        break missingId;
      }
      id = R.id.anyLayout;
      android.widget.FrameLayout anyLayout = ViewBindings.findChildViewById(rootView, id);
      if (anyLayout == null) {
        break missingId;
      }
      id = R.id.onlyFamilyLayout;
      android.widget.FrameLayout onlyFamilyLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlyFamilyLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout for the cast
      // to hold.
      return new DialogVoiceRoomTypeBinding((LinearLayout) rootView, ivAnySel, ivOnlyFamily, anyLayout, onlyFamilyLayout);
    }
    // id still holds the failed lookup. If anyLayout is absent, the two ImageView lookups pass and
    // the message names anyLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
