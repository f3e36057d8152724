/*
 * Gives typed access to the 49 views and nested bindings of activity_call_video, among them a
 * custom video player view, a TRTCVideoLayoutManager, two kinds of animation player, a banner and
 * two toolbar bindings. Every static inflate and bind overload reaches ViewDataBinding with
 * R.layout.activity_call_video, and the returned object is a subclass instance created by the data
 * binding library. The constructor receives every view in one long positional parameter list and
 * stores each in a final field, so the set of views never changes for a given binding.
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

/** Binding for activity_call_video. */
public abstract class TRTCVideoCallDataBinding extends ViewDataBinding {
  /**
   * Typed as the app's EmptyControlTxVideo class, so that class's own methods are reachable
   * without casting.
   */
  @NonNull
  public final com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo videoPlayer;

  /**
   * Typed as TRTCVideoLayoutManager, a view class from the com.tencent.liteav package rather than
   * an android.widget type.
   */
  @NonNull
  public final com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayoutManager trtcLayoutManager;

  @NonNull
  public final android.widget.TextView tvYellowish;

  @NonNull
  public final android.widget.ImageView ivYellow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvTopic;

  @NonNull
  public final android.widget.TextView tvInteractiveTopicsTitle;

  @NonNull
  public final android.widget.ImageView ivInteractiveTopic;

  /**
   * groupInteractiveTopic, groupInviting and groupSponsor are plain Views, so only View methods
   * such as setVisibility apply without a cast.
   */
  @NonNull
  public final android.view.View groupInteractiveTopic;

  @NonNull
  public final android.widget.ImageView ivInteractiveTopicsClose;

  @NonNull
  public final android.widget.TextView tvVideoOpen;

  @NonNull
  public final android.view.View groupInviting;

  @NonNull
  public final android.view.View groupSponsor;

  /**
   * llHangup and the other ll fields are LinearLayouts; a listener set on one covers its whole
   * area, except where a child consumes the touch itself.
   */
  @NonNull
  public final android.widget.LinearLayout llHangup;

  @NonNull
  public final android.widget.LinearLayout llDialing;

  @NonNull
  public final android.widget.ImageView imgCamera;

  @NonNull
  public final android.widget.LinearLayout llGiftFace;

  @NonNull
  public final android.widget.LinearLayout llVideoOff;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clCallFree;

  @NonNull
  public final android.widget.LinearLayout llBeauty;

  @NonNull
  public final android.widget.LinearLayout llFaceOff;

  /**
   * Despite the Iv suffix this is typed as plain View, not ImageView, so image methods need a
   * cast.
   */
  @NonNull
  public final android.view.View freeTagIv;

  @NonNull
  public final android.widget.TextView tvSponsorVideoTag;

  @NonNull
  public final android.widget.ImageView imgSponsorAvatar;

  @NonNull
  public final android.widget.TextView tvSponsorUserName;

  @NonNull
  public final android.widget.TextView tvSponsorCity;

  /**
   * Banner from the com.zy.banner package, separate from the gamapp classes.
   */
  @NonNull
  public final com.zy.banner.Banner banner;

  @NonNull
  public final android.view.View guideIndicator;

  /**
   * includeTip and includeMoney share the ToolBarBinding type but are distinct nested bindings,
   * one for each included layout; mixing them up compiles and targets the wrong block.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding includeTip;

  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.widget.TextView tvCharging;

  /**
   * callCostTv does not follow the tv prefix of the other TextView fields here, but it has the
   * same TextView type.
   */
  @NonNull
  public final android.widget.TextView callCostTv;

  @NonNull
  public final android.widget.TextView tvFreeTimeDes;

  @NonNull
  public final android.widget.LinearLayout llMoney;

  @NonNull
  public final android.widget.ImageView ivCard;

  @NonNull
  public final android.widget.TextView tvCardNumShow;

  @NonNull
  public final android.widget.TextView tvFreeTime;

  /**
   * SVGAImageView from the svgaplayer library; animView below is a separate AnimView, so the
   * layout holds two kinds of animation player.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView svgaPlayer;

  /**
   * SlideContainerLayout from the liteav showlive package, a custom container rather than an
   * android.widget layout.
   */
  @NonNull
  public final com.tencent.liteav.showlive.ui.view.SlideContainerLayout slideContainerLayout;

  @NonNull
  public final android.widget.ImageView imgVideoOff;

  @NonNull
  public final com.zy.gamapp.widgets.GiftNumberView giftNumberView;

  @NonNull
  public final com.tencent.qgame.animplayer.AnimView animView;

  @NonNull
  public final android.widget.TextView tvInteractiveTopicsContent;

  @NonNull
  public final android.widget.TextView tvInteractiveTopicsCountdown;

  @NonNull
  public final android.widget.TextView tvInteractiveTopicSelect;

  @NonNull
  public final android.widget.ImageView ivVideoSmall;

  /**
   * viewTop and userInfo are typed as plain View, so their children are not exposed here and must
   * be found through the view itself.
   */
  @NonNull
  public final android.view.View viewTop;

  @NonNull
  public final android.view.View userInfo;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding includeMoney;


  /**
   * Takes 49 view arguments by position after the three superclass values; many share a type
   * (TextView, ImageView, LinearLayout, View, ToolBarBinding), so a misordered call still compiles
   * and stores views in the wrong fields.
   */
  public TRTCVideoCallDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo videoPlayer, com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayoutManager trtcLayoutManager, android.widget.TextView tvYellowish, android.widget.ImageView ivYellow, androidx.recyclerview.widget.RecyclerView rcvTopic, android.widget.TextView tvInteractiveTopicsTitle, android.widget.ImageView ivInteractiveTopic, android.view.View groupInteractiveTopic, android.widget.ImageView ivInteractiveTopicsClose, android.widget.TextView tvVideoOpen, android.view.View groupInviting, android.view.View groupSponsor, android.widget.LinearLayout llHangup, android.widget.LinearLayout llDialing, android.widget.ImageView imgCamera, android.widget.LinearLayout llGiftFace, android.widget.LinearLayout llVideoOff, androidx.constraintlayout.widget.ConstraintLayout clCallFree, android.widget.LinearLayout llBeauty, android.widget.LinearLayout llFaceOff, android.view.View freeTagIv, android.widget.TextView tvSponsorVideoTag, android.widget.ImageView imgSponsorAvatar, android.widget.TextView tvSponsorUserName, android.widget.TextView tvSponsorCity, com.zy.banner.Banner banner, android.view.View guideIndicator, com.zy.gamapp.databinding.ToolBarBinding includeTip, android.widget.TextView tvTip, android.widget.TextView tvCharging, android.widget.TextView callCostTv, android.widget.TextView tvFreeTimeDes, android.widget.LinearLayout llMoney, android.widget.ImageView ivCard, android.widget.TextView tvCardNumShow, android.widget.TextView tvFreeTime, com.opensource.svgaplayer.SVGAImageView svgaPlayer, com.tencent.liteav.showlive.ui.view.SlideContainerLayout slideContainerLayout, android.widget.ImageView imgVideoOff, com.zy.gamapp.widgets.GiftNumberView giftNumberView, com.tencent.qgame.animplayer.AnimView animView, android.widget.TextView tvInteractiveTopicsContent, android.widget.TextView tvInteractiveTopicsCountdown, android.widget.TextView tvInteractiveTopicSelect, android.widget.ImageView ivVideoSmall, android.view.View viewTop, android.view.View userInfo, android.widget.TextView tvTime, com.zy.gamapp.databinding.ToolBarBinding includeMoney) {
    // Must come first as the superclass constructor call; it records the component, root and count
    // of local observable fields before the views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
    this.trtcLayoutManager = trtcLayoutManager;
    this.tvYellowish = tvYellowish;
    this.ivYellow = ivYellow;
    this.rcvTopic = rcvTopic;
    this.tvInteractiveTopicsTitle = tvInteractiveTopicsTitle;
    this.ivInteractiveTopic = ivInteractiveTopic;
    this.groupInteractiveTopic = groupInteractiveTopic;
    this.ivInteractiveTopicsClose = ivInteractiveTopicsClose;
    this.tvVideoOpen = tvVideoOpen;
    this.groupInviting = groupInviting;
    this.groupSponsor = groupSponsor;
    this.llHangup = llHangup;
    this.llDialing = llDialing;
    this.imgCamera = imgCamera;
    this.llGiftFace = llGiftFace;
    this.llVideoOff = llVideoOff;
    this.clCallFree = clCallFree;
    this.llBeauty = llBeauty;
    this.llFaceOff = llFaceOff;
    this.freeTagIv = freeTagIv;
    this.tvSponsorVideoTag = tvSponsorVideoTag;
    this.imgSponsorAvatar = imgSponsorAvatar;
    this.tvSponsorUserName = tvSponsorUserName;
    this.tvSponsorCity = tvSponsorCity;
    this.banner = banner;
    this.guideIndicator = guideIndicator;
    this.includeTip = includeTip;
    this.tvTip = tvTip;
    this.tvCharging = tvCharging;
    this.callCostTv = callCostTv;
    this.tvFreeTimeDes = tvFreeTimeDes;
    this.llMoney = llMoney;
    this.ivCard = ivCard;
    this.tvCardNumShow = tvCardNumShow;
    this.tvFreeTime = tvFreeTime;
    this.svgaPlayer = svgaPlayer;
    this.slideContainerLayout = slideContainerLayout;
    this.imgVideoOff = imgVideoOff;
    this.giftNumberView = giftNumberView;
    this.animView = animView;
    this.tvInteractiveTopicsContent = tvInteractiveTopicsContent;
    this.tvInteractiveTopicsCountdown = tvInteractiveTopicsCountdown;
    this.tvInteractiveTopicSelect = tvInteractiveTopicSelect;
    this.ivVideoSmall = ivVideoSmall;
    this.viewTop = viewTop;
    this.userInfo = userInfo;
    this.tvTime = tvTime;
    this.includeMoney = includeMoney;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root still supplies layout
   * parameters for the inflated view.
   */
  @NonNull
  public static TRTCVideoCallDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.activity_call_video to inflateInternal; a component other than the default
   * changes which binding adapter instances are used.
   */
  @Deprecated
  @NonNull
  public static TRTCVideoCallDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TRTCVideoCallDataBinding>inflateInternal(inflater, R.layout.activity_call_video, root, attachToRoot, component);
  }

  @NonNull
  public static TRTCVideoCallDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, so the returned root stands alone until the caller adds it
   * somewhere.
   */
  @Deprecated
  @NonNull
  public static TRTCVideoCallDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TRTCVideoCallDataBinding>inflateInternal(inflater, R.layout.activity_call_video, null, false, component);
  }

  public static TRTCVideoCallDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view; the cast only holds for a view built from activity_call_video.
   */
  @Deprecated
  public static TRTCVideoCallDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (TRTCVideoCallDataBinding)bind(component, view, R.layout.activity_call_video);
  }
}
