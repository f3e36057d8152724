/*
 * Binds the view_fate layout with view binding rather than data binding, giving typed fields for
 * its root and eight child views. inflate always inflates without attaching, then adds the view to
 * the parent only if asked, and finishes through bind. bind looks up each child by id in a fixed
 * order and builds the binding only when all eight are found; the first lookup that returns null
 * ends the search and causes a NullPointerException that names that view's resource. No state is
 * kept beyond the final references.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zy.banner.Banner;
import com.zy.gamapp.R;

/**
 * Final and built only through the private constructor, so every instance comes from bind.
 */
public final class ViewFateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerPerson;

  @NonNull
  public final TextView fateTv;

  @NonNull
  public final ImageView freeTagIv;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ImageView ivFate;

  @NonNull
  public final SVGAImageView svgaPlayer;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tvPerson;

  private ViewFateBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerPerson,
      @NonNull TextView fateTv, @NonNull ImageView freeTagIv,
      @NonNull ShapeableImageView ivBackground, @NonNull ImageView ivFate,
      @NonNull SVGAImageView svgaPlayer, @NonNull TextView textView17, @NonNull TextView tvPerson) {
    this.rootView = rootView;
    this.bannerPerson = bannerPerson;
    this.fateTv = fateTv;
    this.freeTagIv = freeTagIv;
    this.ivBackground = ivBackground;
    this.ivFate = ivFate;
    this.svgaPlayer = svgaPlayer;
    this.textView17 = textView17;
    this.tvPerson = tvPerson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the layout's own root rather than
    // the parent, which bind needs as the starting point for its lookups.
    View root = inflater.inflate(R.layout.view_fate, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is added, so the binding is built the same way whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static ViewFateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below without
    // nesting.
    missingId: {
      id = R.id.banner_person;
      Banner bannerPerson = ViewBindings.findChildViewById(rootView, id);
      if (bannerPerson == null) {
        break missingId;
      }

      id = R.id.fate_tv;
      TextView fateTv = ViewBindings.findChildViewById(rootView, id);
      if (fateTv == null) {
        break missingId;
      }

      id = R.id.free_tag_iv;
      ImageView freeTagIv = ViewBindings.findChildViewById(rootView, id);
      if (freeTagIv == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_fate;
      ImageView ivFate = ViewBindings.findChildViewById(rootView, id);
      if (ivFate == null) {
        break missingId;
      }

      id = R.id.svga_player;
      SVGAImageView svgaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlayer == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_person;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException even when all children are present.
      return new ViewFateBinding((ConstraintLayout) rootView, bannerPerson, fateTv, freeTagIv,
          ivBackground, ivFate, svgaPlayer, textView17, tvPerson);
    }
    // Reached only through a break; getResourceName turns the failing id back into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so callers that catch a different exception type will not
    // intercept this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
