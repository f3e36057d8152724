/*
 * Holds typed references to the views of the item_nearby layout: a ConstraintLayout root with
 * image views, three texts, a LabelsView, an SVGAImageView and a LinearLayout. inflate creates the
 * tree and calls bind. bind resolves thirteen child ids in turn and either returns a binding
 * holding all of them or throws, naming the first one that is absent. Fields are final and set
 * once, so a binding stays tied to the views found when bind ran.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.LabelsView;

public final class ItemNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goddessIv;

  @NonNull
  public final LabelsView infoLabel;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  /**
   * ivLiving and tvLiving are separate views with separate ids, one an image and one a text, and
   * bind needs both.
   */
  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final ImageView ivReal;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final SVGAImageView liveSvga;

  @NonNull
  public final LinearLayout llHi;

  @NonNull
  public final ImageView onlineIv;

  @NonNull
  public final TextView tvLiving;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignature;

  /**
   * Thirteen parameters, ten of them ImageView or TextView, appear in the same order as the call
   * inside bind. Reordering one side without the other still compiles but puts views in the wrong
   * fields.
   */
  private ItemNearbyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView goddessIv,
      @NonNull LabelsView infoLabel, @NonNull ImageView ivHead, @NonNull ImageView ivLike,
      @NonNull ImageView ivLiving, @NonNull ImageView ivReal, @NonNull ImageView ivVip,
      @NonNull SVGAImageView liveSvga, @NonNull LinearLayout llHi, @NonNull ImageView onlineIv,
      @NonNull TextView tvLiving, @NonNull TextView tvName, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.goddessIv = goddessIv;
    this.infoLabel = infoLabel;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivLiving = ivLiving;
    this.ivReal = ivReal;
    this.ivVip = ivVip;
    this.liveSvga = liveSvga;
    this.llHi = llHi;
    this.onlineIv = onlineIv;
    this.tvLiving = tvLiving;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach and adds the root by hand only when asked; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Ids here mix styles, such as goddess_iv and infoLabel, while the fields are all camelCase.
      // Each lookup uses the layout id exactly as written, so a field name does not show how its
      // id is spelled.
      id = R.id.goddess_iv;
      ImageView goddessIv = ViewBindings.findChildViewById(rootView, id);
      if (goddessIv == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      // The lookup only checks that a view with this id is present and is a LabelsView; it sets
      // nothing on the view.
      LabelsView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLiving;
      ImageView ivLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.iv_real;
      ImageView ivReal = ViewBindings.findChildViewById(rootView, id);
      if (ivReal == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.liveSvga;
      SVGAImageView liveSvga = ViewBindings.findChildViewById(rootView, id);
      if (liveSvga == null) {
        break missingId;
      }

      id = R.id.ll_hi;
      LinearLayout llHi = ViewBindings.findChildViewById(rootView, id);
      if (llHi == null) {
        break missingId;
      }

      id = R.id.online_iv;
      ImageView onlineIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineIv == null) {
        break missingId;
      }

      id = R.id.tvLiving;
      TextView tvLiving = ViewBindings.findChildViewById(rootView, id);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      // Reached once all thirteen checks pass. The cast of rootView to ConstraintLayout comes
      // last, so a wrong root type shows up as ClassCastException only after every child was
      // found.
      return new ItemNearbyBinding((ConstraintLayout) rootView, goddessIv, infoLabel, ivHead,
          ivLike, ivLiving, ivReal, ivVip, liveSvga, llHi, onlineIv, tvLiving, tvName, tvSignature);
    }
    // Example: a layout lacking ll_hi passes the first eight checks, breaks with id set to
    // R.id.ll_hi, and the message ends with id/ll_hi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
