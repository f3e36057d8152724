/*
 * Inflates or wraps the user-detail screen layout, whose root is a ConstraintLayout, and holds
 * typed references to twenty-eight of its views plus bindings for two included layouts. Both
 * inflate methods pass the new root to bind, which looks up each id in a fixed order, wraps each
 * include in its own binding as soon as it is found, and only then calls the private constructor.
 * The first id not found stops the lookups and is named in a thrown exception, so a caller either
 * gets a binding with every field set or no binding at all.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.zy.banner.Banner;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.GiftNumberView;
import com.zy.gamapp.widgets.UserDetailInfoView;

public final class ActivityUserDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so callers read views straight
   * from these fields.
   */
  @NonNull
  public final AnimView animView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final GiftNumberView giftNumberView;

  @NonNull
  public final RecyclerView indicatorRcv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGratiaTag;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSayHi;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * A scroll view inside the layout, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  /**
   * Binding of the included next_page layout rather than a view; the include's own children are
   * reached through this object.
   */
  @NonNull
  public final LayoutNextPageBinding nextPage;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final RelativeLayout playRl;

  @NonNull
  public final SVGAImageView playSvag;

  @NonNull
  public final TextView signatureLikeTv;

  @NonNull
  public final SVGAImageView svgaPlayer;

  /**
   * Binding of the included tipPage layout, built the same way as nextPage.
   */
  @NonNull
  public final LayoutTopTipBinding tipPage;

  @NonNull
  public final SVGAImageView tipSvga;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRemainTimes;

  @NonNull
  public final TextView tvSayHi;

  @NonNull
  public final TextView tvTitle;

  /**
   * A widget class from the app's widgets package; its internal views are not exposed by this
   * binding.
   */
  @NonNull
  public final UserDetailInfoView userDetailInfoView;

  @NonNull
  public final Banner userPhotosBanner;

  /**
   * Typed as plain View, so any view class at view_mask is accepted and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View viewMask;

  @NonNull
  public final RelativeLayout voiceSignatureLl;

  /**
   * Private and called only from bind, after every lookup has succeeded, so each field receives a
   * non-null reference.
   */
  private ActivityUserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView animView, @NonNull LinearLayout bannerContainer,
      @NonNull GiftNumberView giftNumberView, @NonNull RecyclerView indicatorRcv,
      @NonNull ImageView ivBack, @NonNull ImageView ivGratiaTag, @NonNull ImageView ivHeart,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBottom, @NonNull LinearLayout llSayHi,
      @NonNull LinearLayout llTitle, @NonNull NestedScrollView nestScroll,
      @NonNull LayoutNextPageBinding nextPage, @NonNull ImageView playIv,
      @NonNull RelativeLayout playRl, @NonNull SVGAImageView playSvag,
      @NonNull TextView signatureLikeTv, @NonNull SVGAImageView svgaPlayer,
      @NonNull LayoutTopTipBinding tipPage, @NonNull SVGAImageView tipSvga,
      @NonNull Toolbar toolbar, @NonNull TextView tvFollow, @NonNull TextView tvMessage,
      @NonNull TextView tvRemainTimes, @NonNull TextView tvSayHi, @NonNull TextView tvTitle,
      @NonNull UserDetailInfoView userDetailInfoView, @NonNull Banner userPhotosBanner,
      @NonNull View viewMask, @NonNull RelativeLayout voiceSignatureLl) {
    this.rootView = rootView;
    this.animView = animView;
    this.bannerContainer = bannerContainer;
    this.giftNumberView = giftNumberView;
    this.indicatorRcv = indicatorRcv;
    this.ivBack = ivBack;
    this.ivGratiaTag = ivGratiaTag;
    this.ivHeart = ivHeart;
    this.ivMore = ivMore;
    this.llBottom = llBottom;
    this.llSayHi = llSayHi;
    this.llTitle = llTitle;
    this.nestScroll = nestScroll;
    this.nextPage = nextPage;
    this.playIv = playIv;
    this.playRl = playRl;
    this.playSvag = playSvag;
    this.signatureLikeTv = signatureLikeTv;
    this.svgaPlayer = svgaPlayer;
    this.tipPage = tipPage;
    this.tipSvga = tipSvga;
    this.toolbar = toolbar;
    this.tvFollow = tvFollow;
    this.tvMessage = tvMessage;
    this.tvRemainTimes = tvRemainTimes;
    this.tvSayHi = tvSayHi;
    this.tvTitle = tvTitle;
    this.userDetailInfoView = userDetailInfoView;
    this.userPhotosBanner = userPhotosBanner;
    this.viewMask = viewMask;
    this.voiceSignatureLl = voiceSignatureLl;
  }

  /**
   * Returns the view created by inflate or handed to bind, narrowed to ConstraintLayout by the
   * cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout parameters from, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters, and passing false keeps the returned
    // view the layout root that bind expects. Attaching is done by hand below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    // The first missing child view leaves its id in `id` for the error thrown below.
    int id;
    // Lookups run in the order of the fields and the first failure wins: if both iv_back and
    // tv_title are absent, the block is left at iv_back, so the message names iv_back and tv_title
    // is never checked.
    missingId: {
      id = R.id.animView;
      // The result type is taken from the variable, so a view that has this id but is not an
      // AnimView throws ClassCastException here instead of counting as missing.
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.giftNumberView;
      GiftNumberView giftNumberView = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberView == null) {
        break missingId;
      }

      id = R.id.indicator_rcv;
      RecyclerView indicatorRcv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRcv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGratiaTag;
      ImageView ivGratiaTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGratiaTag == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llSayHi;
      LinearLayout llSayHi = ViewBindings.findChildViewById(rootView, id);
      if (llSayHi == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nest_scroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.next_page;
      // The include is fetched as a plain View because only its wrapper binding is stored.
      View nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }
      // Bound right away, before any later lookup, so an exception from LayoutNextPageBinding.bind
      // surfaces ahead of a missing id further down this list.
      LayoutNextPageBinding binding_nextPage = LayoutNextPageBinding.bind(nextPage);

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.play_rl;
      RelativeLayout playRl = ViewBindings.findChildViewById(rootView, id);
      if (playRl == null) {
        break missingId;
      }

      id = R.id.play_svag;
      SVGAImageView playSvag = ViewBindings.findChildViewById(rootView, id);
      if (playSvag == null) {
        break missingId;
      }

      id = R.id.signature_like_tv;
      TextView signatureLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (signatureLikeTv == null) {
        break missingId;
      }

      id = R.id.svga_player;
      SVGAImageView svgaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (svgaPlayer == null) {
        break missingId;
      }

      id = R.id.tipPage;
      View tipPage = ViewBindings.findChildViewById(rootView, id);
      if (tipPage == null) {
        break missingId;
      }
      // Same pattern as next_page: the include's children are resolved by LayoutTopTipBinding.bind
      // at this point in the order.
      LayoutTopTipBinding binding_tipPage = LayoutTopTipBinding.bind(tipPage);

      id = R.id.tip_svga;
      SVGAImageView tipSvga = ViewBindings.findChildViewById(rootView, id);
      if (tipSvga == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_remain_times;
      TextView tvRemainTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimes == null) {
        break missingId;
      }

      id = R.id.tvSayHi;
      TextView tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userDetailInfoView;
      UserDetailInfoView userDetailInfoView = ViewBindings.findChildViewById(rootView, id);
      if (userDetailInfoView == null) {
        break missingId;
      }

      id = R.id.user_photos_banner;
      Banner userPhotosBanner = ViewBindings.findChildViewById(rootView, id);
      if (userPhotosBanner == null) {
        break missingId;
      }

      // Looked up as View, so this check only fails when no descendant carries the id.
      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.voice_signature_ll;
      RelativeLayout voiceSignatureLl = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignatureLl == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Arguments follow the constructor's parameter
      // order, and several share a type, such as the six TextViews. Two swapped arguments of one
      // type would still compile but would fill the wrong fields.
      return new ActivityUserDetailBinding((ConstraintLayout) rootView, animView, bannerContainer,
          giftNumberView, indicatorRcv, ivBack, ivGratiaTag, ivHeart, ivMore, llBottom, llSayHi,
          llTitle, nestScroll, binding_nextPage, playIv, playRl, playSvag, signatureLikeTv,
          svgaPlayer, binding_tipPage, tipSvga, toolbar, tvFollow, tvMessage, tvRemainTimes,
          tvSayHi, tvTitle, userDetailInfoView, userPhotosBanner, viewMask, voiceSignatureLl);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into the full name in package:type/entry form, such as one ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no partly bound instance ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
