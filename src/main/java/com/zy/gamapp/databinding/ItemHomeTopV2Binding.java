/*
 * Holds typed references to the views of the item_home_top_v2 layout: a ConstraintLayout root with
 * a FateView, one background layout, and three numbered sets of background image, icon, main text,
 * sub text and SVGAImageView. inflate builds the view tree and hands it to bind. bind can also be
 * called directly on a view that came from this layout. bind resolves every child id once, in a
 * fixed order, and the constructor stores the results in final fields, so an instance never
 * changes which views it points at.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.FateView;

public final class ItemHomeTopV2Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind that rejected null, so
   * none is null while the instance exists.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout1;

  @NonNull
  public final FateView fateView;

  @NonNull
  public final AppCompatImageView iconImage1;

  @NonNull
  public final AppCompatImageView iconImage2;

  @NonNull
  public final AppCompatImageView iconImage3;

  @NonNull
  public final AppCompatImageView imageBackground1;

  @NonNull
  public final AppCompatImageView imageBackground2;

  @NonNull
  public final AppCompatImageView imageBackground3;

  @NonNull
  public final TextView mainTextView1;

  @NonNull
  public final TextView mainTextView2;

  @NonNull
  public final TextView mainTextView3;

  @NonNull
  public final TextView subTextView1;

  @NonNull
  public final TextView subTextView2;

  @NonNull
  public final TextView subTextView3;

  @NonNull
  public final SVGAImageView svgaImage1;

  @NonNull
  public final SVGAImageView svgaImage2;

  @NonNull
  public final SVGAImageView svgaImage3;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameter order must match the call at the end of bind: many parameters share a type, so a
   * swap would still compile but put views in the wrong fields.
   */
  private ItemHomeTopV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout1, @NonNull FateView fateView,
      @NonNull AppCompatImageView iconImage1, @NonNull AppCompatImageView iconImage2,
      @NonNull AppCompatImageView iconImage3, @NonNull AppCompatImageView imageBackground1,
      @NonNull AppCompatImageView imageBackground2, @NonNull AppCompatImageView imageBackground3,
      @NonNull TextView mainTextView1, @NonNull TextView mainTextView2,
      @NonNull TextView mainTextView3, @NonNull TextView subTextView1,
      @NonNull TextView subTextView2, @NonNull TextView subTextView3,
      @NonNull SVGAImageView svgaImage1, @NonNull SVGAImageView svgaImage2,
      @NonNull SVGAImageView svgaImage3) {
    this.rootView = rootView;
    this.backgroundLayout1 = backgroundLayout1;
    this.fateView = fateView;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.imageBackground1 = imageBackground1;
    this.imageBackground2 = imageBackground2;
    this.imageBackground3 = imageBackground3;
    this.mainTextView1 = mainTextView1;
    this.mainTextView2 = mainTextView2;
    this.mainTextView3 = mainTextView3;
    this.subTextView1 = subTextView1;
    this.subTextView2 = subTextView2;
    this.subTextView3 = subTextView3;
    this.svgaImage1 = svgaImage1;
    this.svgaImage2 = svgaImage2;
    this.svgaImage3 = svgaImage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ItemHomeTopV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and adds the view afterwards by hand; parent is
    // still passed so the root's layout params are built for that parent. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_home_top_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Checks each expected child in the order the fields are declared. Example: if every view up to
   * imageBackground3 is found but mainTextView1 is not, id still holds R.id.mainTextView1 when the
   * block is left, and the message names that id.
   */
  @NonNull
  public static ItemHomeTopV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup, so on a break it holds the id that was being sought.
      id = R.id.backgroundLayout1;
      ConstraintLayout backgroundLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout1 == null) {
        break missingId;
      }

      id = R.id.fateView;
      FateView fateView = ViewBindings.findChildViewById(rootView, id);
      if (fateView == null) {
        break missingId;
      }

      id = R.id.iconImage1;
      AppCompatImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = R.id.iconImage2;
      AppCompatImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = R.id.iconImage3;
      AppCompatImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = R.id.imageBackground1;
      AppCompatImageView imageBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground1 == null) {
        break missingId;
      }

      id = R.id.imageBackground2;
      AppCompatImageView imageBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground2 == null) {
        break missingId;
      }

      id = R.id.imageBackground3;
      AppCompatImageView imageBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground3 == null) {
        break missingId;
      }

      id = R.id.mainTextView1;
      TextView mainTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView1 == null) {
        break missingId;
      }

      id = R.id.mainTextView2;
      TextView mainTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView2 == null) {
        break missingId;
      }

      id = R.id.mainTextView3;
      TextView mainTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView3 == null) {
        break missingId;
      }

      id = R.id.subTextView1;
      TextView subTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (subTextView1 == null) {
        break missingId;
      }

      id = R.id.subTextView2;
      TextView subTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (subTextView2 == null) {
        break missingId;
      }

      id = R.id.subTextView3;
      TextView subTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (subTextView3 == null) {
        break missingId;
      }

      id = R.id.svgaImage1;
      SVGAImageView svgaImage1 = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage1 == null) {
        break missingId;
      }

      id = R.id.svgaImage2;
      SVGAImageView svgaImage2 = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage2 == null) {
        break missingId;
      }

      id = R.id.svgaImage3;
      SVGAImageView svgaImage3 = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage3 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; a root that is not a
      // ConstraintLayout fails at this cast with ClassCastException.
      return new ItemHomeTopV2Binding((ConstraintLayout) rootView, backgroundLayout1, fateView,
          iconImage1, iconImage2, iconImage3, imageBackground1, imageBackground2, imageBackground3,
          mainTextView1, mainTextView2, mainTextView3, subTextView1, subTextView2, subTextView3,
          svgaImage1, svgaImage2, svgaImage3);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // one ending in id/mainTextView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
