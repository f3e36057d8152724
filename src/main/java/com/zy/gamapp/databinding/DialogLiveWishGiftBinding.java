/*
 * Gives typed access to the views of the wish-gift dialog layout. Both inflate forms end in bind,
 * which resolves seven required child views one after another and passes them, with the cast root,
 * to the private constructor, or throws naming the first id it could not find. The fields are
 * final and set only there, so a returned binding holds all seven views and the LinearLayout root
 * for its whole life.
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

/** Typed handle to the views of R.layout.dialog_live_wish_gift. */
public final class DialogLiveWishGiftBinding implements ViewBinding {
  /**
   * Returned by getRoot; comes from casting the view passed to bind, which must therefore be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvPublish;

  @NonNull
  public final android.widget.TextView countdownTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvWish;

  @NonNull
  public final android.widget.TextView tvSetting;

  @NonNull
  public final android.widget.TextView textView1;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.ImageView ivFaq;

  private DialogLiveWishGiftBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvPublish, @NonNull android.widget.TextView countdownTv, @NonNull androidx.recyclerview.widget.RecyclerView rcvWish, @NonNull android.widget.TextView tvSetting, @NonNull android.widget.TextView textView1, @NonNull android.widget.TextView tvDescription, @NonNull android.widget.ImageView ivFaq) {
    this.rootView = rootView;
    this.tvPublish = tvPublish;
    this.countdownTv = countdownTv;
    this.rcvWish = rcvWish;
    this.tvSetting = tvSetting;
    this.textView1 = textView1;
    this.tvDescription = tvDescription;
    this.ivFaq = ivFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveWishGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false: the root is inflated without
    // parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveWishGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false yields the layout root with params made for
    // that parent; when attachToParent is true, addView then attaches it, so the parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.dialog_live_wish_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveWishGiftBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this block leaves id on the view that was
    // missing; checks stop at the first failure, e.g. a layout lacking both rcvWish and ivFaq
    // reports rcvWish.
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
      id = R.id.tvSetting;
      android.widget.TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }
      id = R.id.textView1;
      android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      android.widget.TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.ivFaq;
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      return new DialogLiveWishGiftBinding((LinearLayout) rootView, tvPublish, countdownTv, rcvWish, tvSetting, textView1, tvDescription, ivFaq);
    }
    // Resolves the failing id to its resource name for the exception text, so the
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
