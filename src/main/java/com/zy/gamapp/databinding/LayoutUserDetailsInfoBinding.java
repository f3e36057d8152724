/*
 * Binds the layout_user_details_info layout to one object that exposes its 45 children as final
 * public fields, each typed to match the layout. Callers get an instance from either inflate
 * overload, which inflates the layout and hands the root to bind, or they call bind directly on a
 * root inflated elsewhere. bind looks the children up one by one in a fixed order and stops at the
 * first absent id, so an instance exists only when every required child was found. One child,
 * level, is an included layout and is wrapped in its own ComponentFamilyLevelBinding instead of
 * being stored as a plain View.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tuicore.view.RadiusTextView;
import com.zy.gamapp.R;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.CustomCommonTabLayout;

/**
 * Every field is final and set once in the constructor, so a binding always points at one inflated
 * view tree; inflating again yields a new binding.
 */
public final class LayoutUserDetailsInfoBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which returns it as a ConstraintLayout
   * rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView beCoupleIv;

  @NonNull
  public final RadiusTextView charmLevelTv;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ImageView coupleIv;

  @NonNull
  public final TextView coupleLevelTv;

  @NonNull
  public final RelativeLayout coupleRl;

  @NonNull
  public final LinearLayoutCompat familyContainer;

  @NonNull
  public final AppCompatTextView familyLabel;

  @NonNull
  public final RadiusTextView giftWallTv;

  /**
   * Two different RadiusTextView classes appear here: the imported one from the tuicore package
   * and this one from the uikit package, which has to be written out in full because the import
   * already takes the simple name.
   */
  @NonNull
  public final com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView goLiveRoomBtn;

  @NonNull
  public final com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView goVoiceRoomBtn;

  @NonNull
  public final ConstraintLayout guardLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivDrillSmallIcon;

  @NonNull
  public final ImageView ivGuardHead;

  @NonNull
  public final ImageView ivGuardTag;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivReal;

  @NonNull
  public final ImageView ivStealth;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVoiceCover;

  /**
   * Despite its prefix, this field is a TextView, and bind casts the view at this id to TextView.
   */
  @NonNull
  public final TextView ivVoiceRoomName;

  /**
   * Holds the binding of the included layout with id level, not the View itself; its inner
   * children are reached through this object.
   */
  @NonNull
  public final ComponentFamilyLevelBinding level;

  /**
   * Typed as plain View, so any view class at this id satisfies bind without a cast failure.
   */
  @NonNull
  public final View line6;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of the views it references, so toggling liveGroup or voiceGroup shows or hides a whole set at
   * once.
   */
  @NonNull
  public final Group liveGroup;

  @NonNull
  public final TextView liveLevelTv;

  @NonNull
  public final LinearLayout llDynamic;

  @NonNull
  public final LinearLayout lvLl;

  @NonNull
  public final RadiusTextView richLevelTv;

  @NonNull
  public final CustomCommonTabLayout tabLayout;

  @NonNull
  public final ImageView targetUserHeadIv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RadiusTextView tvAge;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDeclaration;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView verifyTipTv;

  @NonNull
  public final com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView view2;

  @NonNull
  public final com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView view3;

  @NonNull
  public final Group voiceGroup;

  @NonNull
  public final SVGAImageView voiceSvga;

  /**
   * Private, so the only path to an instance is bind, after every reference has been checked
   * non-null; the argument order must match the call in bind exactly, because many parameters
   * share a type and a swap would still compile.
   */
  private LayoutUserDetailsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ImageView beCoupleIv,
      @NonNull RadiusTextView charmLevelTv, @NonNull AppCompatTextView content,
      @NonNull ImageView coupleIv, @NonNull TextView coupleLevelTv,
      @NonNull RelativeLayout coupleRl, @NonNull LinearLayoutCompat familyContainer,
      @NonNull AppCompatTextView familyLabel, @NonNull RadiusTextView giftWallTv,
      @NonNull com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView goLiveRoomBtn,
      @NonNull com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView goVoiceRoomBtn,
      @NonNull ConstraintLayout guardLayout, @NonNull ImageView imageView2,
      @NonNull ImageView ivDrillSmallIcon, @NonNull ImageView ivGuardHead,
      @NonNull ImageView ivGuardTag, @NonNull ImageView ivMedal, @NonNull ImageView ivReal,
      @NonNull ImageView ivStealth, @NonNull ImageView ivVip, @NonNull ImageView ivVoiceCover,
      @NonNull TextView ivVoiceRoomName, @NonNull ComponentFamilyLevelBinding level,
      @NonNull View line6, @NonNull Group liveGroup, @NonNull TextView liveLevelTv,
      @NonNull LinearLayout llDynamic, @NonNull LinearLayout lvLl,
      @NonNull RadiusTextView richLevelTv, @NonNull CustomCommonTabLayout tabLayout,
      @NonNull ImageView targetUserHeadIv, @NonNull AppCompatTextView title,
      @NonNull TextView tvAddress, @NonNull RadiusTextView tvAge, @NonNull TextView tvCopy,
      @NonNull TextView tvDeclaration, @NonNull TextView tvOfficial, @NonNull TextView userIdTv,
      @NonNull TextView userName, @NonNull TextView verifyTipTv,
      @NonNull com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView view2,
      @NonNull com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView view3,
      @NonNull Group voiceGroup, @NonNull SVGAImageView voiceSvga) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.beCoupleIv = beCoupleIv;
    this.charmLevelTv = charmLevelTv;
    this.content = content;
    this.coupleIv = coupleIv;
    this.coupleLevelTv = coupleLevelTv;
    this.coupleRl = coupleRl;
    this.familyContainer = familyContainer;
    this.familyLabel = familyLabel;
    this.giftWallTv = giftWallTv;
    this.goLiveRoomBtn = goLiveRoomBtn;
    this.goVoiceRoomBtn = goVoiceRoomBtn;
    this.guardLayout = guardLayout;
    this.imageView2 = imageView2;
    this.ivDrillSmallIcon = ivDrillSmallIcon;
    this.ivGuardHead = ivGuardHead;
    this.ivGuardTag = ivGuardTag;
    this.ivMedal = ivMedal;
    this.ivReal = ivReal;
    this.ivStealth = ivStealth;
    this.ivVip = ivVip;
    this.ivVoiceCover = ivVoiceCover;
    this.ivVoiceRoomName = ivVoiceRoomName;
    this.level = level;
    this.line6 = line6;
    this.liveGroup = liveGroup;
    this.liveLevelTv = liveLevelTv;
    this.llDynamic = llDynamic;
    this.lvLl = lvLl;
    this.richLevelTv = richLevelTv;
    this.tabLayout = tabLayout;
    this.targetUserHeadIv = targetUserHeadIv;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvCopy = tvCopy;
    this.tvDeclaration = tvDeclaration;
    this.tvOfficial = tvOfficial;
    this.userIdTv = userIdTv;
    this.userName = userName;
    this.verifyTipTv = verifyTipTv;
    this.view2 = view2;
    this.view3 = view3;
    this.voiceGroup = voiceGroup;
    this.voiceSvga = voiceSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received, so this is the view to add to a parent or
    // hand back to the framework.
    return rootView;
  }

  @NonNull
  public static LayoutUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attachment happens separately below so that
    // bind always receives the layout's own root rather than the parent, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_details_info, parent, false);
    if (attachToParent) {
      // addView places the root as the last child of parent, using the layout params generated
      // during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserDetailsInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names the view in the thrown error.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so when several ids are absent the error
      // names only the earliest one in this sequence; for example, if both avatar and title are
      // missing, the message reports avatar.
      id = R.id.avatar;
      // findChildViewById searches below rootView and returns null when no match exists; the
      // result is cast to the declared type, so a view of the wrong class at this id throws
      // ClassCastException rather than taking the missing-id path.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.be_couple_iv;
      ImageView beCoupleIv = ViewBindings.findChildViewById(rootView, id);
      if (beCoupleIv == null) {
        break missingId;
      }

      id = R.id.charm_level_tv;
      RadiusTextView charmLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelTv == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.couple_iv;
      ImageView coupleIv = ViewBindings.findChildViewById(rootView, id);
      if (coupleIv == null) {
        break missingId;
      }

      id = R.id.couple_level_tv;
      TextView coupleLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (coupleLevelTv == null) {
        break missingId;
      }

      id = R.id.couple_rl;
      RelativeLayout coupleRl = ViewBindings.findChildViewById(rootView, id);
      if (coupleRl == null) {
        break missingId;
      }

      id = R.id.familyContainer;
      LinearLayoutCompat familyContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyContainer == null) {
        break missingId;
      }

      id = R.id.familyLabel;
      AppCompatTextView familyLabel = ViewBindings.findChildViewById(rootView, id);
      if (familyLabel == null) {
        break missingId;
      }

      id = R.id.gift_wall_tv;
      RadiusTextView giftWallTv = ViewBindings.findChildViewById(rootView, id);
      if (giftWallTv == null) {
        break missingId;
      }

      id = R.id.goLiveRoomBtn;
      // This lookup expects the uikit RadiusTextView; a layout that placed the tuicore class at
      // this id would pass the null check but fail the cast.
      com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView goLiveRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (goLiveRoomBtn == null) {
        break missingId;
      }

      id = R.id.goVoiceRoomBtn;
      com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView goVoiceRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (goVoiceRoomBtn == null) {
        break missingId;
      }

      id = R.id.guardLayout;
      ConstraintLayout guardLayout = ViewBindings.findChildViewById(rootView, id);
      if (guardLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_drill_small_icon;
      ImageView ivDrillSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDrillSmallIcon == null) {
        break missingId;
      }

      id = R.id.ivGuardHead;
      ImageView ivGuardHead = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardHead == null) {
        break missingId;
      }

      id = R.id.ivGuardTag;
      ImageView ivGuardTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTag == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_real;
      ImageView ivReal = ViewBindings.findChildViewById(rootView, id);
      if (ivReal == null) {
        break missingId;
      }

      id = R.id.iv_stealth;
      ImageView ivStealth = ViewBindings.findChildViewById(rootView, id);
      if (ivStealth == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVoiceCover;
      ImageView ivVoiceCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCover == null) {
        break missingId;
      }

      id = R.id.ivVoiceRoomName;
      TextView ivVoiceRoomName = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceRoomName == null) {
        break missingId;
      }

      id = R.id.level;
      // The included layout is fetched as a plain View first; it only has to exist here, and its
      // inner children are resolved by the nested bind below.
      View level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it is built even when a
      // later id turns out to be missing and the whole bind then throws.
      ComponentFamilyLevelBinding binding_level = ComponentFamilyLevelBinding.bind(level);

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.liveGroup;
      // A Group is found like any other view because it is a View kept in the hierarchy, even
      // though it has no drawn content.
      Group liveGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveGroup == null) {
        break missingId;
      }

      id = R.id.liveLevelTv;
      TextView liveLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (liveLevelTv == null) {
        break missingId;
      }

      id = R.id.llDynamic;
      LinearLayout llDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llDynamic == null) {
        break missingId;
      }

      id = R.id.lv_ll;
      LinearLayout lvLl = ViewBindings.findChildViewById(rootView, id);
      if (lvLl == null) {
        break missingId;
      }

      id = R.id.rich_level_tv;
      RadiusTextView richLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (richLevelTv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Only the class at this id is checked; bind does not configure the tab layout, and no tabs
      // or listeners are touched here.
      CustomCommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.target_user_head_iv;
      ImageView targetUserHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (targetUserHeadIv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAge;
      RadiusTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDeclaration;
      TextView tvDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_official;
      TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verify_tip_tv;
      TextView verifyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTipTv == null) {
        break missingId;
      }

      id = R.id.view2;
      com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      com.tencent.qcloud.tim.uikit.modules.view.RadiusTextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.voiceGroup;
      Group voiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceGroup == null) {
        break missingId;
      }

      id = R.id.voiceSvga;
      // This is the last lookup; getting past it means every preceding lookup and the nested bind
      // succeeded.
      SVGAImageView voiceSvga = ViewBindings.findChildViewById(rootView, id);
      if (voiceSvga == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the root type of the layout; if the rootView given to
      // bind is some other ViewGroup holding these ids, this line throws ClassCastException after
      // all lookups have passed.
      return new LayoutUserDetailsInfoBinding((ConstraintLayout) rootView, avatar, beCoupleIv,
          charmLevelTv, content, coupleIv, coupleLevelTv, coupleRl, familyContainer, familyLabel,
          giftWallTv, goLiveRoomBtn, goVoiceRoomBtn, guardLayout, imageView2, ivDrillSmallIcon,
          ivGuardHead, ivGuardTag, ivMedal, ivReal, ivStealth, ivVip, ivVoiceCover, ivVoiceRoomName,
          binding_level, line6, liveGroup, liveLevelTv, llDynamic, lvLl, richLevelTv, tabLayout,
          targetUserHeadIv, title, tvAddress, tvAge, tvCopy, tvDeclaration, tvOfficial, userIdTv,
          userName, verifyTipTv, view2, view3, voiceGroup, voiceSvga);
    }
    // This point is reached only after a break, with id holding the first missing id;
    // getResourceName turns it into a package:type/entry string, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
