/*
 * Binds one inflated conversation row layout to typed view references. Either inflate overload
 * builds the view tree from the layout resource and passes it to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is missing. When every child is
 * found, it builds one binding whose final public fields point at those views and whose getRoot
 * returns the top ConstraintLayout. Callers then work through the fields instead of searching the
 * tree themselves.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.svga.AvatarPanel;
import com.tencent.qcloud.tuicore.view.RadiusTextView;

/**
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * one view tree passed to bind and cannot be pointed at another.
 */
public final class ConversationAdapterBinding implements ViewBinding {
  /**
   * The top view of the layout; kept private and handed out through getRoot, which meets the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView conversationAtMsg;

  @NonNull
  public final AvatarPanel conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationStartTip;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final TextView conversationUnread;

  @NonNull
  public final FrameLayout flHead;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout itemLeft;

  @NonNull
  public final ImageView ivFamilyDisturb;

  @NonNull
  public final ImageView ivFate;

  @NonNull
  public final ImageView ivHeadStroke;

  @NonNull
  public final ImageView ivLoveTree;

  @NonNull
  public final ImageView ivMsgRewardIcon;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RadiusTextView myFamily;

  @NonNull
  public final AppCompatImageView redPacketIv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView stealthTv;

  @NonNull
  public final SVGAImageView svgStatus;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final RadiusTextView tvCloseNum;

  @NonNull
  public final RadiusTextView tvFamilyDisturb;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextSwitcher tvSystemMsgSwitcher;

  /**
   * Private so that instances come only from bind, which passes only non-null views. Many
   * parameters share a type, so the argument order at the call in bind must match this list; a
   * swap would still compile but bind the wrong views.
   */
  private ConversationAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView conversationAtMsg, @NonNull AvatarPanel conversationIcon,
      @NonNull TextView conversationLastMsg, @NonNull TextView conversationStartTip,
      @NonNull TextView conversationTime, @NonNull TextView conversationTitle,
      @NonNull TextView conversationUnread, @NonNull FrameLayout flHead,
      @NonNull ConstraintLayout itemLeft, @NonNull ImageView ivFamilyDisturb,
      @NonNull ImageView ivFate, @NonNull ImageView ivHeadStroke, @NonNull ImageView ivLoveTree,
      @NonNull ImageView ivMsgRewardIcon, @NonNull ImageView ivOfficial, @NonNull ImageView ivOnline,
      @NonNull LinearLayout llName, @NonNull RadiusTextView myFamily,
      @NonNull AppCompatImageView redPacketIv, @NonNull RelativeLayout rl,
      @NonNull TextView stealthTv, @NonNull SVGAImageView svgStatus, @NonNull TextView tvCity,
      @NonNull RadiusTextView tvCloseNum, @NonNull RadiusTextView tvFamilyDisturb,
      @NonNull TextView tvState, @NonNull TextSwitcher tvSystemMsgSwitcher) {
    this.rootView = rootView;
    this.conversationAtMsg = conversationAtMsg;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationStartTip = conversationStartTip;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.flHead = flHead;
    this.itemLeft = itemLeft;
    this.ivFamilyDisturb = ivFamilyDisturb;
    this.ivFate = ivFate;
    this.ivHeadStroke = ivHeadStroke;
    this.ivLoveTree = ivLoveTree;
    this.ivMsgRewardIcon = ivMsgRewardIcon;
    this.ivOfficial = ivOfficial;
    this.ivOnline = ivOnline;
    this.llName = llName;
    this.myFamily = myFamily;
    this.redPacketIv = redPacketIv;
    this.rl = rl;
    this.stealthTv = stealthTv;
    this.svgStatus = svgStatus;
    this.tvCity = tvCity;
    this.tvCloseNum = tvCloseNum;
    this.tvFamilyDisturb = tvFamilyDisturb;
    this.tvState = tvState;
    this.tvSystemMsgSwitcher = tvSystemMsgSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout root's layout_ attributes are not resolved against any
   * parent and nothing is attached.
   */
  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed to the inflater as false so that it returns this layout's own
   * root rather than the parent. parent still decides the LayoutParams type of that root, and
   * attaching is then done by hand.
   */
  @NonNull
  public static ConversationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_adapter, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, so a successful inflate always returns a fully populated
    // binding.
    return bind(root);
  }

  /**
   * Resolves each child by id in field order. It also works on a view inflated elsewhere, provided
   * its root is a ConstraintLayout and it contains all twenty-six ids looked up here.
   */
  @NonNull
  public static ConversationAdapterBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found and the error message can report it.
    int id;
    // Labeled block: each null lookup breaks out, skipping the return and falling through to the
    // throw below. The only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.conversation_at_msg;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is assigned to the declared type without a check, so a view of another
      // class under this id fails with ClassCastException rather than a null.
      TextView conversationAtMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationAtMsg == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      AvatarPanel conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversationStartTip;
      TextView conversationStartTip = ViewBindings.findChildViewById(rootView, id);
      if (conversationStartTip == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      TextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.flHead;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      // The root itself serves as itemLeft, so there is no lookup and no null check, and id is
      // left unchanged. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemLeft = (ConstraintLayout) rootView;

      id = R.id.ivFamilyDisturb;
      ImageView ivFamilyDisturb = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyDisturb == null) {
        break missingId;
      }

      id = R.id.iv_fate;
      ImageView ivFate = ViewBindings.findChildViewById(rootView, id);
      if (ivFate == null) {
        break missingId;
      }

      id = R.id.ivHeadStroke;
      ImageView ivHeadStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadStroke == null) {
        break missingId;
      }

      id = R.id.ivLoveTree;
      ImageView ivLoveTree = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveTree == null) {
        break missingId;
      }

      id = R.id.iv_msg_reward_icon;
      ImageView ivMsgRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgRewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.myFamily;
      RadiusTextView myFamily = ViewBindings.findChildViewById(rootView, id);
      if (myFamily == null) {
        break missingId;
      }

      id = R.id.redPacketIv;
      AppCompatImageView redPacketIv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketIv == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.stealth_tv;
      TextView stealthTv = ViewBindings.findChildViewById(rootView, id);
      if (stealthTv == null) {
        break missingId;
      }

      id = R.id.svg_status;
      SVGAImageView svgStatus = ViewBindings.findChildViewById(rootView, id);
      if (svgStatus == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_close_num;
      RadiusTextView tvCloseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseNum == null) {
        break missingId;
      }

      id = R.id.tvFamilyDisturb;
      RadiusTextView tvFamilyDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDisturb == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvSystemMsgSwitcher;
      TextSwitcher tvSystemMsgSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMsgSwitcher == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The root is cast again for the rootView
      // parameter and also passed as itemLeft, so both refer to the same view.
      return new ConversationAdapterBinding((ConstraintLayout) rootView, conversationAtMsg,
          conversationIcon, conversationLastMsg, conversationStartTip, conversationTime,
          conversationTitle, conversationUnread, flHead, itemLeft, ivFamilyDisturb, ivFate,
          ivHeadStroke, ivLoveTree, ivMsgRewardIcon, ivOfficial, ivOnline, llName, myFamily,
          redPacketIv, rl, stealthTv, svgStatus, tvCity, tvCloseNum, tvFamilyDisturb, tvState,
          tvSystemMsgSwitcher);
    }
    // Reached only through a break, so id is the first id in lookup order that had no view.
    // getResourceName turns it into a package:type/entry name for the message. Example: if
    // conversation_icon is absent, the conversation_at_msg check passes, id is then set to
    // R.id.conversation_icon, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch and a layout mismatch surfaces at bind
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
