/*
 * Gives typed access to the donor dialog's views. inflate loads the layout and passes its root to
 * bind, which looks up each required child id in a fixed order and either builds the binding or
 * throws. All six view fields are set once in the private constructor, so a returned binding never
 * holds a null view. getRoot hands back the top LinearLayout for use as the dialog's content.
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

/** Typed handle to the views of R.layout.dialog_live_room_donor. */
public final class DialogLiveRoomDonorBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to LinearLayout, so any other root type
   * ends in ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvDonorNumber;

  @NonNull
  public final android.widget.ImageView ivFaq;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvDonor;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

  private DialogLiveRoomDonorBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvDonorNumber, @NonNull android.widget.ImageView ivFaq, @NonNull android.widget.ImageView ivClose, @NonNull androidx.recyclerview.widget.RecyclerView rcvDonor, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.tvDonorNumber = tvDonorNumber;
    this.ivFaq = ivFaq;
    this.ivClose = ivClose;
    this.rcvDonor = rcvDonor;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomDonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomDonorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself; a non-null
    // parent only supplies layout params, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.dialog_live_room_donor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomDonorBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so when one lookup returns null and breaks out of this
    // labeled block, id holds the first missing view in the order tvDonorNumber, ivFaq, ivClose,
    // rcvDonor, smartRefreshLayout.
    missingId: {
      id = R.id.tvDonorNumber;
      android.widget.TextView tvDonorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDonorNumber == null) {
        break missingId;
      }
      id = R.id.ivFaq;
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }
      id = R.id.ivClose;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rcvDonor;
      androidx.recyclerview.widget.RecyclerView rcvDonor = ViewBindings.findChildViewById(rootView, id);
      if (rcvDonor == null) {
        break missingId;
      }
      id = R.id.smartRefreshLayout;
      // Fetched as Object and then cast; a null result passes the cast and is caught by the check
      // below, while a view of another type fails at the cast.
      Object smartRefreshLayoutView = ViewBindings.findChildViewById(rootView, id);
      com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) smartRefreshLayoutView;
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new DialogLiveRoomDonorBinding((LinearLayout) rootView, tvDonorNumber, ivFaq, ivClose, rcvDonor, smartRefreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
