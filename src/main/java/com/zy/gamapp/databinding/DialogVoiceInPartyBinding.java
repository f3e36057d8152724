/*
 * Holds direct references to the root LinearLayout and six child views of dialog_voice_in_party.
 * inflate always inflates without attaching, optionally adds the result to the parent, then hands
 * the root to bind. bind looks each id up below the root in a fixed order and throws on the first
 * one it cannot find, so a returned binding has every field set.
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

/** Typed handle to the views of R.layout.dialog_voice_in_party. */
public final class DialogVoiceInPartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The layout must declare this id on an AvatarListView or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final com.zy.gamapp.widgets.AvatarListView imgListView;

  @NonNull
  public final android.widget.TextView tvHoldMicNumber;

  @NonNull
  public final android.widget.TextView tvHotValue;

  @NonNull
  public final android.widget.TextView btnEnter;

  private DialogVoiceInPartyBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivHead, @NonNull android.widget.TextView tvName, @NonNull com.zy.gamapp.widgets.AvatarListView imgListView, @NonNull android.widget.TextView tvHoldMicNumber, @NonNull android.widget.TextView tvHotValue, @NonNull android.widget.TextView btnEnter) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvName = tvName;
    this.imgListView = imgListView;
    this.tvHoldMicNumber = tvHoldMicNumber;
    this.tvHotValue = tvHotValue;
    this.btnEnter = btnEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceInPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceInPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent for layout parameters only; attaching is done below
    // so that the returned root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_voice_in_party, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceInPartyBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the lookup that failed, skipping the return
    // and reaching the throw below.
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
      id = R.id.imgListView;
      com.zy.gamapp.widgets.AvatarListView imgListView = ViewBindings.findChildViewById(rootView, id);
      if (imgListView == null) {
        break missingId;
      }
      id = R.id.tvHoldMicNumber;
      android.widget.TextView tvHoldMicNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldMicNumber == null) {
        break missingId;
      }
      id = R.id.tvHotValue;
      android.widget.TextView tvHotValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHotValue == null) {
        break missingId;
      }
      id = R.id.btnEnter;
      android.widget.TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      return new DialogVoiceInPartyBinding((LinearLayout) rootView, ivHead, tvName, imgListView, tvHoldMicNumber, tvHotValue, btnEnter);
    }
    // For example, if tvHotValue is absent, the four earlier lookups succeed, id is
    // R.id.tvHotValue, and the message ends with its full resource name of the form
    // package:id/tvHotValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
