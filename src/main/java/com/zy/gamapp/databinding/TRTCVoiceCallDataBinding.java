/*
 * Declares the typed binding for the voice call layout, with one public final field per view the
 * layout exposes by id, filled once by the constructor. Whatever subclass calls that constructor
 * supplies the views, after which callers read them straight from these fields instead of
 * searching the tree. The static inflate overloads build the layout through inflateInternal with
 * R.layout.activity_call_voice. The bind overloads wrap an existing tree through
 * ViewDataBinding.bind with that id, and the forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for activity_call_voice. */
public abstract class TRTCVoiceCallDataBinding extends ViewDataBinding {
  /**
   * Fields are final and assigned once in the constructor, so callers always get the view instance
   * found at bind time, even if the tree changes later.
   */
  @NonNull
  public final android.view.View groupSponsor;

  @NonNull
  public final android.widget.LinearLayout llHangup;

  @NonNull
  public final android.widget.LinearLayout llDialing;

  @NonNull
  public final android.view.View groupInviting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCallFree;

  @NonNull
  public final android.widget.ImageView imgSpeaker;

  @NonNull
  public final android.widget.ImageView ivVideoSmall;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.ImageView ivHangup;

  @NonNull
  public final android.widget.ImageView ivAnswer;

  @NonNull
  public final android.widget.TextView tvSponsorVoiceTag;

  @NonNull
  public final android.widget.LinearLayout llGiftFace;

  @NonNull
  public final android.widget.LinearLayout llMute;

  @NonNull
  public final android.widget.TextView tvCallTips;

  /**
   * includeTip holds a nested ToolBarBinding rather than a View, so the included layout's views
   * are reached through that binding.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding includeTip;

  @NonNull
  public final android.widget.TextView tvNetwork;

  @NonNull
  public final android.widget.ImageView ivCloseMute;

  @NonNull
  public final android.widget.ImageView imgSponsorAvatar;

  @NonNull
  public final android.widget.ImageView ivTopHead;

  @NonNull
  public final android.widget.TextView tvSponsorUserName;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView ivOfficial;

  @NonNull
  public final com.zy.banner.Banner banner;

  @NonNull
  public final android.view.View guideIndicator;

  @NonNull
  public final android.widget.TextView tvSponsorCity;

  @NonNull
  public final android.view.View freeTagIv;

  @NonNull
  public final android.widget.TextView tvCharging;

  @NonNull
  public final android.widget.TextView callCostTv;

  @NonNull
  public final android.widget.TextView tvFreeTimeDes;

  @NonNull
  public final android.widget.LinearLayout llMoney;

  @NonNull
  public final android.widget.ImageView imgMute;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaPlayer;

  @NonNull
  public final android.widget.TextView tvMute;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clFullCall;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTopCall;

  /**
   * Like includeTip, includeMoney is a ToolBarBinding, so both included blocks share one binding
   * type.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding includeMoney;

  @NonNull
  public final com.zy.gamapp.widgets.GiftNumberView giftNumberView;


  /**
   * Stores each argument in the field of the same name, in declaration order. Callers must pass
   * views in exactly this parameter order; many parameters share a class (TextView, ImageView,
   * LinearLayout, View), so a swapped pair still compiles but puts the wrong view behind a field.
   * Adding a view means a new field, a new parameter and a matching argument in the caller.
   */
  public TRTCVoiceCallDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View groupSponsor, android.widget.LinearLayout llHangup, android.widget.LinearLayout llDialing, android.view.View groupInviting, androidx.constraintlayout.widget.ConstraintLayout clCallFree, android.widget.ImageView imgSpeaker, android.widget.ImageView ivVideoSmall, android.widget.TextView tvTime, android.widget.ImageView ivHangup, android.widget.ImageView ivAnswer, android.widget.TextView tvSponsorVoiceTag, android.widget.LinearLayout llGiftFace, android.widget.LinearLayout llMute, android.widget.TextView tvCallTips, com.zy.gamapp.databinding.ToolBarBinding includeTip, android.widget.TextView tvNetwork, android.widget.ImageView ivCloseMute, android.widget.ImageView imgSponsorAvatar, android.widget.ImageView ivTopHead, android.widget.TextView tvSponsorUserName, android.widget.TextView tvName, android.widget.ImageView ivOfficial, com.zy.banner.Banner banner, android.view.View guideIndicator, android.widget.TextView tvSponsorCity, android.view.View freeTagIv, android.widget.TextView tvCharging, android.widget.TextView callCostTv, android.widget.TextView tvFreeTimeDes, android.widget.LinearLayout llMoney, android.widget.ImageView imgMute, com.opensource.svgaplayer.SVGAImageView svgaPlayer, android.widget.TextView tvMute, com.tencent.qgame.animplayer.AnimView animView, androidx.constraintlayout.widget.ConstraintLayout clFullCall, androidx.constraintlayout.widget.ConstraintLayout clTopCall, com.zy.gamapp.databinding.ToolBarBinding includeMoney, com.zy.gamapp.widgets.GiftNumberView giftNumberView) {
    // The local field count goes to ViewDataBinding, which sizes its tracking of observable fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSponsor = groupSponsor;
    this.llHangup = llHangup;
    this.llDialing = llDialing;
    this.groupInviting = groupInviting;
    this.clCallFree = clCallFree;
    this.imgSpeaker = imgSpeaker;
    this.ivVideoSmall = ivVideoSmall;
    this.tvTime = tvTime;
    this.ivHangup = ivHangup;
    this.ivAnswer = ivAnswer;
    this.tvSponsorVoiceTag = tvSponsorVoiceTag;
    this.llGiftFace = llGiftFace;
    this.llMute = llMute;
    this.tvCallTips = tvCallTips;
    this.includeTip = includeTip;
    this.tvNetwork = tvNetwork;
    this.ivCloseMute = ivCloseMute;
    this.imgSponsorAvatar = imgSponsorAvatar;
    this.ivTopHead = ivTopHead;
    this.tvSponsorUserName = tvSponsorUserName;
    this.tvName = tvName;
    this.ivOfficial = ivOfficial;
    this.banner = banner;
    this.guideIndicator = guideIndicator;
    this.tvSponsorCity = tvSponsorCity;
    this.freeTagIv = freeTagIv;
    this.tvCharging = tvCharging;
    this.callCostTv = callCostTv;
    this.tvFreeTimeDes = tvFreeTimeDes;
    this.llMoney = llMoney;
    this.imgMute = imgMute;
    this.svgaPlayer = svgaPlayer;
    this.tvMute = tvMute;
    this.animView = animView;
    this.clFullCall = clFullCall;
    this.clTopCall = clTopCall;
    this.includeMoney = includeMoney;
    this.giftNumberView = giftNumberView;
  }

  /**
   * A non-null root supplies layout params for the inflated view, and attachToRoot true also adds
   * the view to root.
   */
  @NonNull
  public static TRTCVoiceCallDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TRTCVoiceCallDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed untyped to inflateInternal, which binds through it; the annotation
    // allows null.
    return ViewDataBinding.<TRTCVoiceCallDataBinding>inflateInternal(inflater, R.layout.activity_call_voice, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root gets no params from one and is not attached; the
   * caller must add it somewhere.
   */
  @NonNull
  public static TRTCVoiceCallDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TRTCVoiceCallDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, matching the one-argument form apart from the explicit
    // component.
    return ViewDataBinding.<TRTCVoiceCallDataBinding>inflateInternal(inflater, R.layout.activity_call_voice, null, false, component);
  }

  /**
   * The view should be the root of an inflated activity_call_voice layout, since that layout id
   * decides which binding class the library builds for it.
   */
  public static TRTCVoiceCallDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TRTCVoiceCallDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to TRTCVoiceCallDataBinding, so it must be a
    // binding made for this layout.
    return (TRTCVoiceCallDataBinding)bind(component, view, R.layout.activity_call_voice);
  }
}
