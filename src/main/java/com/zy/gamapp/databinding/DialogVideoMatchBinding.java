/*
 * Gives typed references to the thirteen required child views of dialog_video_match through view
 * binding. These are text views for age, name, greeting, city and two prices, a video view of type
 * EmptyControlTxVideo, a head image, two call buttons, two LinearLayout rows and a close image.
 * inflate always inflates without attaching, adds the root to the parent only when asked, then
 * calls bind. bind resolves the ids one after another and throws a NullPointerException naming the
 * first one that is absent. Otherwise it stores every view in a final field alongside the root
 * cast to LinearLayout.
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

/** Typed handle to the views of R.layout.dialog_video_match. */
public final class DialogVideoMatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSayHi;

  @NonNull
  public final android.widget.TextView tvCity;

  @NonNull
  public final android.widget.TextView tvOriginPrice1;

  @NonNull
  public final android.widget.TextView tvPrice1;

  /**
   * Typed as EmptyControlTxVideo, so the layout must hold a view of that class under this id, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo emptyControlVideo;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView btnNorCall;

  @NonNull
  public final android.widget.TextView btnPrivateCall;

  /**
   * The two LinearLayout fields are rows rather than leaf views, exposed so that callers can act
   * on them as a whole.
   */
  @NonNull
  public final android.widget.LinearLayout llSayHi;

  @NonNull
  public final android.widget.LinearLayout llNext;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Private and taking every view, so an instance exists only after bind has found all thirteen.
   */
  private DialogVideoMatchBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvAge, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvSayHi, @NonNull android.widget.TextView tvCity, @NonNull android.widget.TextView tvOriginPrice1, @NonNull android.widget.TextView tvPrice1, @NonNull com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo emptyControlVideo, @NonNull android.widget.ImageView ivHead, @NonNull android.widget.TextView btnNorCall, @NonNull android.widget.TextView btnPrivateCall, @NonNull android.widget.LinearLayout llSayHi, @NonNull android.widget.LinearLayout llNext, @NonNull android.widget.ImageView ivClose) {
    this.rootView = rootView;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvSayHi = tvSayHi;
    this.tvCity = tvCity;
    this.tvOriginPrice1 = tvOriginPrice1;
    this.tvPrice1 = tvPrice1;
    this.emptyControlVideo = emptyControlVideo;
    this.ivHead = ivHead;
    this.btnNorCall = btnNorCall;
    this.btnPrivateCall = btnPrivateCall;
    this.llSayHi = llSayHi;
    this.llNext = llNext;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below when requested, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_video_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoMatchBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the first absent view.
    int id;
    // Any break jumps past the return to the throw after this block; later ids are not looked up.
    missingId: {
      id = R.id.tvAge;
      // findChildViewById searches beneath rootView. A view with this id of another type makes the
      // assignment throw ClassCastException.
      android.widget.TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }
      id = R.id.tvName;
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvSayHi;
      android.widget.TextView tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }
      id = R.id.tvCity;
      android.widget.TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }
      id = R.id.tvOriginPrice1;
      android.widget.TextView tvOriginPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice1 == null) {
        break missingId;
      }
      id = R.id.tvPrice1;
      android.widget.TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }
      id = R.id.emptyControlVideo;
      // The target type is inferred from the local variable, so the cast to EmptyControlTxVideo
      // happens at this assignment.
      com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo emptyControlVideo = ViewBindings.findChildViewById(rootView, id);
      if (emptyControlVideo == null) {
        break missingId;
      }
      id = R.id.ivHead;
      android.widget.ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }
      id = R.id.btnNorCall;
      android.widget.TextView btnNorCall = ViewBindings.findChildViewById(rootView, id);
      if (btnNorCall == null) {
        break missingId;
      }
      id = R.id.btnPrivateCall;
      android.widget.TextView btnPrivateCall = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivateCall == null) {
        break missingId;
      }
      id = R.id.llSayHi;
      // Any view with this id must be a LinearLayout, not just any ViewGroup, or the assignment
      // throws.
      android.widget.LinearLayout llSayHi = ViewBindings.findChildViewById(rootView, id);
      if (llSayHi == null) {
        break missingId;
      }
      id = R.id.llNext;
      android.widget.LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }
      id = R.id.ivClose;
      // ivClose is looked up last, so a missing close image is reported only when the other twelve
      // views were all found.
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogVideoMatchBinding((LinearLayout) rootView, tvAge, tvName, tvSayHi, tvCity, tvOriginPrice1, tvPrice1, emptyControlVideo, ivHead, btnNorCall, btnPrivateCall, llSayHi, llNext, ivClose);
    }
    // For example, if the first eleven views are found but llNext is missing, id is R.id.llNext,
    // ivClose is never looked up, and the message ends with the full resource name for llNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
