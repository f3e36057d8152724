/*
 * Resolves the fourteen child views of the item_red_packet_cover_banner layout, plus its root,
 * into final fields so callers reach them without repeated lookups. Callers either use inflate,
 * which inflates without attaching, optionally adds the root to the parent, and then binds, or
 * they pass an existing root straight to bind. bind looks up each id in a fixed order and stops at
 * the first one it cannot find, throwing with that id's resource name. Only when all fourteen
 * lookups succeed does it cast the root and build the object.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.gamapp.R;

/** Typed handle to the views of R.layout.item_red_packet_cover_banner. */
public final class ItemRedPacketCoverBannerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a FrameLayout.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * A TextView, as the lookup in bind declares it; calling ImageView methods on it would not
   * compile.
   */
  @NonNull
  public final android.widget.TextView mRedPackeOpenIV;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView nameSnatchRedPacket;

  @NonNull
  public final android.widget.TextView mRedPackeRemarkTV;

  @NonNull
  public final android.widget.FrameLayout converFrameLayout;

  @NonNull
  public final android.widget.ImageView floodlightIv;

  @NonNull
  public final android.widget.TextView coverName;

  @NonNull
  public final android.widget.TextView redPacketPopLook;

  @NonNull
  public final android.widget.FrameLayout mRedPackeContentCl;

  /**
   * Only a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final android.view.View globalBg;

  @NonNull
  public final android.widget.ImageView redPacketBgIv;

  @NonNull
  public final android.widget.ImageView redPacketBgIv0;

  @NonNull
  public final android.widget.ImageView redPacketBgIv1;

  @NonNull
  public final android.widget.FrameLayout redPacketBgIvAnim;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemRedPacketCoverBannerBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView mRedPackeOpenIV, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView nameSnatchRedPacket, @NonNull android.widget.TextView mRedPackeRemarkTV, @NonNull android.widget.FrameLayout converFrameLayout, @NonNull android.widget.ImageView floodlightIv, @NonNull android.widget.TextView coverName, @NonNull android.widget.TextView redPacketPopLook, @NonNull android.widget.FrameLayout mRedPackeContentCl, @NonNull android.view.View globalBg, @NonNull android.widget.ImageView redPacketBgIv, @NonNull android.widget.ImageView redPacketBgIv0, @NonNull android.widget.ImageView redPacketBgIv1, @NonNull android.widget.FrameLayout redPacketBgIvAnim) {
    this.rootView = rootView;
    this.mRedPackeOpenIV = mRedPackeOpenIV;
    this.avatar = avatar;
    this.nameSnatchRedPacket = nameSnatchRedPacket;
    this.mRedPackeRemarkTV = mRedPackeRemarkTV;
    this.converFrameLayout = converFrameLayout;
    this.floodlightIv = floodlightIv;
    this.coverName = coverName;
    this.redPacketPopLook = redPacketPopLook;
    this.mRedPackeContentCl = mRedPackeContentCl;
    this.globalBg = globalBg;
    this.redPacketBgIv = redPacketBgIv;
    this.redPacketBgIv0 = redPacketBgIv0;
    this.redPacketBgIv1 = redPacketBgIv1;
    this.redPacketBgIvAnim = redPacketBgIvAnim;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketCoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketCoverBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards, so bind receives the
    // layout's own root and not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.item_red_packet_cover_banner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketCoverBannerBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks past the return, and id still holds the id that
    // failed, which the code after the block reports.
    missingId: {
      id = R.id.mRedPackeOpenIV;
      // findChildViewById searches the descendants of rootView for the id; a null result means the
      // inflated layout has no view with that id.
      android.widget.TextView mRedPackeOpenIV = ViewBindings.findChildViewById(rootView, id);
      if (mRedPackeOpenIV == null) {
        break missingId;
      }
      id = R.id.avatar;
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.nameSnatchRedPacket;
      android.widget.TextView nameSnatchRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (nameSnatchRedPacket == null) {
        break missingId;
      }
      id = R.id.mRedPackeRemarkTV;
      android.widget.TextView mRedPackeRemarkTV = ViewBindings.findChildViewById(rootView, id);
      if (mRedPackeRemarkTV == null) {
        break missingId;
      }
      id = R.id.converFrameLayout;
      android.widget.FrameLayout converFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (converFrameLayout == null) {
        break missingId;
      }
      id = R.id.floodlightIv;
      android.widget.ImageView floodlightIv = ViewBindings.findChildViewById(rootView, id);
      if (floodlightIv == null) {
        break missingId;
      }
      id = R.id.coverName;
      android.widget.TextView coverName = ViewBindings.findChildViewById(rootView, id);
      if (coverName == null) {
        break missingId;
      }
      // The resource id red_packet_pop_look differs in form from its field name redPacketPopLook,
      // so a search by field name will not find it in the layout.
      id = R.id.red_packet_pop_look;
      android.widget.TextView redPacketPopLook = ViewBindings.findChildViewById(rootView, id);
      if (redPacketPopLook == null) {
        break missingId;
      }
      id = R.id.mRedPackeContentCl;
      android.widget.FrameLayout mRedPackeContentCl = ViewBindings.findChildViewById(rootView, id);
      if (mRedPackeContentCl == null) {
        break missingId;
      }
      id = R.id.globalBg;
      android.view.View globalBg = ViewBindings.findChildViewById(rootView, id);
      if (globalBg == null) {
        break missingId;
      }
      id = R.id.redPacketBgIv;
      android.widget.ImageView redPacketBgIv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgIv == null) {
        break missingId;
      }
      id = R.id.redPacketBgIv0;
      android.widget.ImageView redPacketBgIv0 = ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgIv0 == null) {
        break missingId;
      }
      id = R.id.redPacketBgIv1;
      android.widget.ImageView redPacketBgIv1 = ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgIv1 == null) {
        break missingId;
      }
      id = R.id.redPacketBgIvAnim;
      android.widget.FrameLayout redPacketBgIvAnim = ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgIvAnim == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeeded; the cast requires the layout's root to
      // be a FrameLayout and throws ClassCastException otherwise.
      return new ItemRedPacketCoverBannerBinding((android.widget.FrameLayout) rootView, mRedPackeOpenIV, avatar, nameSnatchRedPacket, mRedPackeRemarkTV, converFrameLayout, floodlightIv, coverName, redPacketPopLook, mRedPackeContentCl, globalBg, redPacketBgIv, redPacketBgIv0, redPacketBgIv1, redPacketBgIvAnim);
    }
    // Example: if coverName is absent, the six earlier lookups succeed, id is left at
    // R.id.coverName, and its full resource name in package:type/entry form is put into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced, so callers catching
    // by type must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
