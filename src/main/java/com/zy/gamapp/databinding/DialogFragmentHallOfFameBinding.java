/*
 * Holds typed references to the three required ImageViews of dialog_fragment_hall_of_fame, whose
 * root is a LinearLayout. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up ivClose, ivMain and ivClick in that order, then either builds the binding or
 * throws with the name of the first id that was missing.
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

/** Typed handle to the views of R.layout.dialog_fragment_hall_of_fame. */
public final class DialogFragmentHallOfFameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivMain;

  @NonNull
  public final android.widget.ImageView ivClick;

  private DialogFragmentHallOfFameBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.ImageView ivMain, @NonNull android.widget.ImageView ivClick) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.ivClick = ivClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentHallOfFameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentHallOfFameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only contributes layout params. If
    // attachToParent is true, the root is then added by hand, so the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_fragment_hall_of_fame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentHallOfFameBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If ivMain is absent, ivClose succeeds, id is left at
    // R.id.ivMain, the exception names ivMain, and ivClick is never looked up.
    missingId: {
      id = R.id.ivClose;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.ivMain;
      android.widget.ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }
      id = R.id.ivClick;
      android.widget.ImageView ivClick = ViewBindings.findChildViewById(rootView, id);
      if (ivClick == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFragmentHallOfFameBinding((LinearLayout) rootView, ivClose, ivMain, ivClick);
    }
    // Only reached by a break; getResourceName gives the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
