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

/** Typed handle to the views of R.layout.dialog_live_wish_gift. */
public final class DialogLiveWishGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvPublish;

  @NonNull
  public final android.widget.TextView countdownTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvWish;

  private DialogLiveWishGiftBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvPublish, @NonNull android.widget.TextView countdownTv, @NonNull androidx.recyclerview.widget.RecyclerView rcvWish) {
    this.rootView = rootView;
    this.tvPublish = tvPublish;
    this.countdownTv = countdownTv;
    this.rcvWish = rcvWish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveWishGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveWishGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_wish_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveWishGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPublish;
      android.widget.TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }
      id = R.id.countdownTv;
      android.widget.TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }
      id = R.id.rcvWish;
      androidx.recyclerview.widget.RecyclerView rcvWish = ViewBindings.findChildViewById(rootView, id);
      if (rcvWish == null) {
        break missingId;
      }

      return new DialogLiveWishGiftBinding((LinearLayout) rootView, tvPublish, countdownTv, rcvWish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
