/*
 * Gives typed access to the 23 fields of activity_tx_user_detail: ImageViews, TextViews and
 * LinearLayouts, plus an AppBarLayout, a banner, two SVGAImageViews, an AnimView, app widgets and
 * a nested LayoutTopTipBinding. Every static inflate and bind overload passes
 * R.layout.activity_tx_user_detail to ViewDataBinding. The constructor only stores the views it
 * receives, each in a final field.
 */
package com.zy.gamapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for activity_tx_user_detail. */
public abstract class TXUserDetailDataBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivGratiaTag;

  @NonNull
  public final android.widget.TextView tvSayHi;

  /**
   * UserDetailInfoView is an app widget from com.zy.gamapp.widgets, exposed as one field; its
   * inner views are not part of this binding.
   */
  @NonNull
  public final com.zy.gamapp.widgets.UserDetailInfoView userDetailInfoView;

  @NonNull
  public final android.widget.ImageView ivHeart;

  /**
   * Typed as the Material AppBarLayout, so offset-change listeners can be added to it directly.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbarLayout;

  @NonNull
  public final android.widget.LinearLayout llTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.LinearLayout llSayHi;

  /**
   * Nested LayoutTopTipBinding for an included layout; the tip's own views are reached through it.
   */
  @NonNull
  public final com.zy.gamapp.databinding.LayoutTopTipBinding tipPage;

  @NonNull
  public final android.widget.TextView tvFollow;

  @NonNull
  public final android.widget.TextView signatureLikeTv;

  /**
   * tipSvga and svgaPlayer are both SVGAImageView, and the constructor tells them apart only by
   * position, so each animation call must target the right field.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView tipSvga;

  @NonNull
  public final android.widget.TextView tvRemainTimes;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaPlayer;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  /**
   * Plain View despite the Ll suffix, so LinearLayout methods need a cast.
   */
  @NonNull
  public final android.view.View voiceSignatureLl;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView indicatorRcv;

  /**
   * Banner from the com.zy.banner package; indicatorRcv is a separate RecyclerView, not part of
   * the banner.
   */
  @NonNull
  public final com.zy.banner.Banner userPhotosBanner;

  @NonNull
  public final com.zy.gamapp.widgets.GiftNumberView giftNumberView;

  @NonNull
  public final android.widget.ImageView playIv;


  /**
   * Receives 23 view arguments by position, and several types repeat, such as ImageView, TextView
   * and SVGAImageView, so a misordered call compiles and stores views in the wrong fields.
   */
  public TXUserDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivGratiaTag, android.widget.TextView tvSayHi, com.zy.gamapp.widgets.UserDetailInfoView userDetailInfoView, android.widget.ImageView ivHeart, com.google.android.material.appbar.AppBarLayout appbarLayout, android.widget.LinearLayout llTitle, android.widget.ImageView ivBack, android.widget.ImageView ivMore, android.widget.TextView tvTitle, android.widget.TextView tvMessage, android.widget.LinearLayout llSayHi, com.zy.gamapp.databinding.LayoutTopTipBinding tipPage, android.widget.TextView tvFollow, android.widget.TextView signatureLikeTv, com.opensource.svgaplayer.SVGAImageView tipSvga, android.widget.TextView tvRemainTimes, com.opensource.svgaplayer.SVGAImageView svgaPlayer, com.tencent.qgame.animplayer.AnimView animView, android.view.View voiceSignatureLl, androidx.recyclerview.widget.RecyclerView indicatorRcv, com.zy.banner.Banner userPhotosBanner, com.zy.gamapp.widgets.GiftNumberView giftNumberView, android.widget.ImageView playIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGratiaTag = ivGratiaTag;
    this.tvSayHi = tvSayHi;
    this.userDetailInfoView = userDetailInfoView;
    this.ivHeart = ivHeart;
    this.appbarLayout = appbarLayout;
    this.llTitle = llTitle;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.llSayHi = llSayHi;
    this.tipPage = tipPage;
    this.tvFollow = tvFollow;
    this.signatureLikeTv = signatureLikeTv;
    this.tipSvga = tipSvga;
    this.tvRemainTimes = tvRemainTimes;
    this.svgaPlayer = svgaPlayer;
    this.animView = animView;
    this.voiceSignatureLl = voiceSignatureLl;
    this.indicatorRcv = indicatorRcv;
    this.userPhotosBanner = userPhotosBanner;
    this.giftNumberView = giftNumberView;
    this.playIv = playIv;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether root receives the inflated
   * view.
   */
  @NonNull
  public static TXUserDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Sends R.layout.activity_tx_user_detail to inflateInternal; a non-default component changes
   * which binding adapter instances are used.
   */
  @Deprecated
  @NonNull
  public static TXUserDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TXUserDetailDataBinding>inflateInternal(inflater, R.layout.activity_tx_user_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TXUserDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent, the root element's layout_ attributes are not applied until the caller
   * attaches the view.
   */
  @Deprecated
  @NonNull
  public static TXUserDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TXUserDetailDataBinding>inflateInternal(inflater, R.layout.activity_tx_user_detail, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating a new one, using the default component.
   */
  public static TXUserDetailDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view came from activity_tx_user_detail, the id given to the
   * superclass.
   */
  @Deprecated
  public static TXUserDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (TXUserDetailDataBinding)bind(component, view, R.layout.activity_tx_user_detail);
  }
}
