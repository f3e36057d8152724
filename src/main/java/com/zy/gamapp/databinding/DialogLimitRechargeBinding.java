/*
 * Holds typed references to the nine required child views of dialog_limit_recharge under a
 * LinearLayout root. These are a countdown text, a RecyclerView, two payment image views with
 * their FrameLayout wrappers, two buy texts and a close image. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each id beneath the root in a fixed order and
 * constructs the binding only when all nine are found, throwing a NullPointerException that names
 * the first missing id otherwise.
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

/** Typed handle to the views of R.layout.dialog_limit_recharge. */
public final class DialogLimitRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvCountdown;

  @NonNull
  public final android.widget.ImageView aliPayIv;

  @NonNull
  public final android.widget.ImageView wxPayIv;

  /**
   * Typed as RecyclerView, so the view found under R.id.bagRcv must be a RecyclerView or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bagRcv;

  @NonNull
  public final android.widget.TextView tvBuy;

  @NonNull
  public final android.widget.FrameLayout aliPayLayout;

  @NonNull
  public final android.widget.FrameLayout wxPayLayout;

  @NonNull
  public final android.widget.TextView btnBuy;

  @NonNull
  public final android.widget.ImageView ivClose;

  private DialogLimitRechargeBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvCountdown, @NonNull android.widget.ImageView aliPayIv, @NonNull android.widget.ImageView wxPayIv, @NonNull androidx.recyclerview.widget.RecyclerView bagRcv, @NonNull android.widget.TextView tvBuy, @NonNull android.widget.FrameLayout aliPayLayout, @NonNull android.widget.FrameLayout wxPayLayout, @NonNull android.widget.TextView btnBuy, @NonNull android.widget.ImageView ivClose) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
    this.aliPayIv = aliPayIv;
    this.wxPayIv = wxPayIv;
    this.bagRcv = bagRcv;
    this.tvBuy = tvBuy;
    this.aliPayLayout = aliPayLayout;
    this.wxPayLayout = wxPayLayout;
    this.btnBuy = btnBuy;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only provides layout params. When
    // attachToParent is true the root is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_limit_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: id is set before every lookup, so the exception names the
    // earliest missing view. For example, if bagRcv and btnBuy are both absent, the first three
    // lookups succeed, the break occurs with id equal to R.id.bagRcv, only bagRcv is reported, and
    // the remaining five lookups never run.
    missingId: {
      id = R.id.tvCountdown;
      android.widget.TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }
      id = R.id.aliPayIv;
      android.widget.ImageView aliPayIv = ViewBindings.findChildViewById(rootView, id);
      if (aliPayIv == null) {
        break missingId;
      }
      id = R.id.wxPayIv;
      android.widget.ImageView wxPayIv = ViewBindings.findChildViewById(rootView, id);
      if (wxPayIv == null) {
        break missingId;
      }
      id = R.id.bagRcv;
      androidx.recyclerview.widget.RecyclerView bagRcv = ViewBindings.findChildViewById(rootView, id);
      if (bagRcv == null) {
        break missingId;
      }
      id = R.id.tvBuy;
      android.widget.TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }
      id = R.id.aliPayLayout;
      android.widget.FrameLayout aliPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliPayLayout == null) {
        break missingId;
      }
      id = R.id.wxPayLayout;
      android.widget.FrameLayout wxPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxPayLayout == null) {
        break missingId;
      }
      id = R.id.btnBuy;
      android.widget.TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }
      id = R.id.ivClose;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogLimitRechargeBinding((LinearLayout) rootView, tvCountdown, aliPayIv, wxPayIv, bagRcv, tvBuy, aliPayLayout, wxPayLayout, btnBuy, ivClose);
    }
    // getResourceName turns the failing numeric id into a package:type/entry name, which is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
