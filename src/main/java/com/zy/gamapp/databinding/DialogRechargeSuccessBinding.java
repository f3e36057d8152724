/*
 * Gives typed access to the recharge-success dialog layout: the TextView tvConfirm and the
 * RecyclerView rvGift under a LinearLayout root. inflate loads the layout and passes it to bind,
 * which requires both ids and either builds the binding or throws naming the first one it could
 * not find.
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

/** Typed handle to the views of R.layout.dialog_recharge_success. */
public final class DialogRechargeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGift;

  private DialogRechargeSuccessBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvConfirm, @NonNull androidx.recyclerview.widget.RecyclerView rvGift) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.rvGift = rvGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; bind always receives the unattached root,
    // and addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.dialog_recharge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // tvConfirm is checked before rvGift, so when both are missing the exception names tvConfirm.
    missingId: {
      id = R.id.tvConfirm;
      android.widget.TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      id = R.id.rvGift;
      androidx.recyclerview.widget.RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRechargeSuccessBinding((LinearLayout) rootView, tvConfirm, rvGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
