/*
 * Holds typed references to the thirty-two views of fragment_mine. They range from plain View rows
 * and buttons and TextViews for names and counts to an EditText, a DecorAvatarView, a
 * CustomCommonTabLayout, several layout containers and a RecyclerView. The constructor takes every
 * reference in the order the fields are declared and assigns each once to a final field. Instances
 * come from the static inflate methods, which build the layout through
 * ViewDataBinding.inflateInternal, or from bind on a view already inflated from fragment_mine.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

/** Binding for fragment_mine. */
public abstract class MineFragmentDataBinding extends ViewDataBinding {
  /**
   * itemGoddess, itemAuthenticate, firstCharge and the three invite items are typed only as View,
   * so click listeners and visibility work directly and anything more needs a cast.
   */
  @NonNull
  public final android.view.View itemGoddess;

  @NonNull
  public final android.view.View itemAuthenticate;

  /**
   * Kept as the app's DecorAvatarView so its own methods are callable without casting.
   */
  @NonNull
  public final com.zy.gamapp.widgets.DecorAvatarView headImg;

  @NonNull
  public final android.view.View firstCharge;

  @NonNull
  public final android.view.View itemBindInviteCode;

  @NonNull
  public final android.view.View itemBindInviteApply;

  @NonNull
  public final android.view.View itemInvitation;

  /**
   * The count fields friendNumber, myLikedNumber, whoLikeMeNumber and whoLookedMeNumber are
   * TextViews; setText(int) treats the int as a string resource id, so a count of 12 must be
   * passed as "12".
   */
  @NonNull
  public final android.widget.TextView friendNumber;

  @NonNull
  public final android.widget.TextView nicknameTv;

  @NonNull
  public final android.widget.ImageView ivNickState;

  /**
   * An EditText, so getText() returns an Editable rather than a fixed String.
   */
  @NonNull
  public final android.widget.EditText editPersonalInformation;

  @NonNull
  public final android.widget.TextView userId;

  @NonNull
  public final android.widget.TextView myLikedNumber;

  @NonNull
  public final android.widget.TextView whoLikeMeNumber;

  @NonNull
  public final android.widget.TextView whoLookedMeNumber;

  @NonNull
  public final android.view.View newTaskTip;

  /**
   * llPrivilegeEntrance and llDrillEntrance are LinearLayouts, so children can be added, or a
   * whole entrance hidden with one setVisibility call.
   */
  @NonNull
  public final android.widget.LinearLayout llPrivilegeEntrance;

  @NonNull
  public final android.widget.LinearLayout llDrillEntrance;

  /**
   * Declared as a TextView, so text calls work on it directly.
   */
  @NonNull
  public final android.widget.TextView ivDrillLabel;

  @NonNull
  public final com.zy.gamapp.widgets.CustomCommonTabLayout tabLayout;

  @NonNull
  public final android.widget.TextView signBtn;

  /**
   * signRcv needs an adapter and a layout manager before it shows any items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView signRcv;

  /**
   * signLayout is a FrameLayout and clNewUserSign a ConstraintLayout; hiding either one also hides
   * all of its children.
   */
  @NonNull
  public final android.widget.FrameLayout signLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNewUserSign;

  @NonNull
  public final android.widget.ImageView vipSignIcon;

  @NonNull
  public final android.widget.TextView vipRewardNumTv;

  @NonNull
  public final android.widget.TextView vipRewardDesTv;

  /**
   * vipSignBtn, vipSignTipIv, familyItem, topView and itemRecorder are plain Views, limited to
   * View methods without a cast.
   */
  @NonNull
  public final android.view.View vipSignBtn;

  @NonNull
  public final android.view.View vipSignTipIv;

  @NonNull
  public final android.view.View familyItem;

  @NonNull
  public final android.view.View topView;

  @NonNull
  public final android.view.View itemRecorder;


  /**
   * Thirty-two view arguments follow the three ViewDataBinding ones, in field order; every field
   * is assigned exactly once here and never again.
   */
  public MineFragmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View itemGoddess, android.view.View itemAuthenticate, com.zy.gamapp.widgets.DecorAvatarView headImg, android.view.View firstCharge, android.view.View itemBindInviteCode, android.view.View itemBindInviteApply, android.view.View itemInvitation, android.widget.TextView friendNumber, android.widget.TextView nicknameTv, android.widget.ImageView ivNickState, android.widget.EditText editPersonalInformation, android.widget.TextView userId, android.widget.TextView myLikedNumber, android.widget.TextView whoLikeMeNumber, android.widget.TextView whoLookedMeNumber, android.view.View newTaskTip, android.widget.LinearLayout llPrivilegeEntrance, android.widget.LinearLayout llDrillEntrance, android.widget.TextView ivDrillLabel, com.zy.gamapp.widgets.CustomCommonTabLayout tabLayout, android.widget.TextView signBtn, androidx.recyclerview.widget.RecyclerView signRcv, android.widget.FrameLayout signLayout, androidx.constraintlayout.widget.ConstraintLayout clNewUserSign, android.widget.ImageView vipSignIcon, android.widget.TextView vipRewardNumTv, android.widget.TextView vipRewardDesTv, android.view.View vipSignBtn, android.view.View vipSignTipIv, android.view.View familyItem, android.view.View topView, android.view.View itemRecorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemGoddess = itemGoddess;
    this.itemAuthenticate = itemAuthenticate;
    this.headImg = headImg;
    this.firstCharge = firstCharge;
    this.itemBindInviteCode = itemBindInviteCode;
    this.itemBindInviteApply = itemBindInviteApply;
    this.itemInvitation = itemInvitation;
    this.friendNumber = friendNumber;
    this.nicknameTv = nicknameTv;
    this.ivNickState = ivNickState;
    this.editPersonalInformation = editPersonalInformation;
    this.userId = userId;
    this.myLikedNumber = myLikedNumber;
    this.whoLikeMeNumber = whoLikeMeNumber;
    this.whoLookedMeNumber = whoLookedMeNumber;
    this.newTaskTip = newTaskTip;
    this.llPrivilegeEntrance = llPrivilegeEntrance;
    this.llDrillEntrance = llDrillEntrance;
    this.ivDrillLabel = ivDrillLabel;
    this.tabLayout = tabLayout;
    this.signBtn = signBtn;
    this.signRcv = signRcv;
    this.signLayout = signLayout;
    this.clNewUserSign = clNewUserSign;
    this.vipSignIcon = vipSignIcon;
    this.vipRewardNumTv = vipRewardNumTv;
    this.vipRewardDesTv = vipRewardDesTv;
    this.vipSignBtn = vipSignBtn;
    this.vipSignTipIv = vipSignTipIv;
    this.familyItem = familyItem;
    this.topView = topView;
    this.itemRecorder = itemRecorder;
  }

  @NonNull
  public static MineFragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static MineFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineFragmentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MineFragmentDataBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static MineFragmentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineFragmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if ViewDataBinding.bind returns a binding of another
    // class for fragment_mine.
    return (MineFragmentDataBinding)bind(component, view, R.layout.fragment_mine);
  }
}
