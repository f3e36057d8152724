/*
 * Gives typed access to each id-bearing view of the activity_profile_preview layout through the
 * Android data binding library. The static inflate and bind methods pass that layout id and a
 * binding component to ViewDataBinding, and the library returns the generated binding for it.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that take one. The constructor is invoked by the concrete subclass once the
 * library has located every view, and it stores each reference in a public final field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tuicore.view.RadiusTextView;
import com.zy.banner.Banner;
import com.zy.gamapp.R;
import com.zy.gamapp.widgets.LabelsView;

/**
 * Abstract so the library supplies the concrete subclass; callers use only the fields and static
 * factories declared here.
 */
public abstract class ProfilePreviewDataBinding extends ViewDataBinding {
  /**
   * Every field is set once in the constructor and never reassigned, so a reference stays valid
   * for the life of the binding.
   */
  @NonNull
  public final RadiusTextView charmLevelTv;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final RadiusTextView giftWallTv;

  @NonNull
  public final LabelsView infoLabelView;

  @NonNull
  public final RecyclerView interviewRcv;

  @NonNull
  public final TextView interviewTitle;

  @NonNull
  public final TextView introduceContentTv;

  @NonNull
  public final ImageView introduceIv;

  @NonNull
  public final TextView introduceTitleTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDrillSmallIcon;

  @NonNull
  public final ImageView ivMadel;

  @NonNull
  public final ImageView ivReal;

  /**
   * The line fields are plain View instances, typed only as View, so only View methods are
   * reachable without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line5;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout lvLl;

  @NonNull
  public final LinearLayout madelRl;

  @NonNull
  public final LabelsView myHobby;

  @NonNull
  public final TextView myHobbyTitle;

  @NonNull
  public final LabelsView myLabels;

  @NonNull
  public final TextView myLabelsTitle;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final RelativeLayout playRl;

  @NonNull
  public final SVGAImageView playSvag;

  @NonNull
  public final RadiusTextView richLevelTv;

  @NonNull
  public final TextView signatureLikeTv;

  @NonNull
  public final ShapeableImageView strokeIv;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RadiusTextView tvAge;

  @NonNull
  public final TextView tvDeclaration;

  @NonNull
  public final TextView tvDeclarationSetting;

  @NonNull
  public final TextView tvHobbySetting;

  @NonNull
  public final TextView tvInfoSetting;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvInterviewSetting;

  @NonNull
  public final TextView tvIntroduceSetting;

  @NonNull
  public final TextView tvLabelsSetting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  @NonNull
  public final Banner userPhotosBanner;

  @NonNull
  public final View viewMask;

  @NonNull
  public final RelativeLayout voiceSignatureLl;

  /**
   * The view parameters are positional and many share a type, so a caller that passes them in the
   * wrong order swaps views without any compile error; the subclass must follow this exact order.
   */
  public ProfilePreviewDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadiusTextView charmLevelTv, TextView editBtn, RadiusTextView giftWallTv,
      LabelsView infoLabelView, RecyclerView interviewRcv, TextView interviewTitle,
      TextView introduceContentTv, ImageView introduceIv, TextView introduceTitleTv,
      ImageView ivBack, ImageView ivDrillSmallIcon, ImageView ivMadel, ImageView ivReal, View line1,
      View line2, View line3, View line5, ConstraintLayout llBottom, LinearLayout llTitle,
      LinearLayout lvLl, LinearLayout madelRl, LabelsView myHobby, TextView myHobbyTitle,
      LabelsView myLabels, TextView myLabelsTitle, NestedScrollView nestScroll, ImageView playIv,
      RelativeLayout playRl, SVGAImageView playSvag, RadiusTextView richLevelTv,
      TextView signatureLikeTv, ShapeableImageView strokeIv, ImageView tipIv, Toolbar toolbar,
      TextView tvAddress, RadiusTextView tvAge, TextView tvDeclaration,
      TextView tvDeclarationSetting, TextView tvHobbySetting, TextView tvInfoSetting,
      TextView tvInfoTitle, TextView tvInterviewSetting, TextView tvIntroduceSetting,
      TextView tvLabelsSetting, TextView tvTitle, TextView userId, TextView userName,
      Banner userPhotosBanner, View viewMask, RelativeLayout voiceSignatureLl) {
    // Passes the component, the root and the count of observable local fields to ViewDataBinding
    // before any field is assigned, as Java requires for a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.charmLevelTv = charmLevelTv;
    this.editBtn = editBtn;
    this.giftWallTv = giftWallTv;
    this.infoLabelView = infoLabelView;
    this.interviewRcv = interviewRcv;
    this.interviewTitle = interviewTitle;
    this.introduceContentTv = introduceContentTv;
    this.introduceIv = introduceIv;
    this.introduceTitleTv = introduceTitleTv;
    this.ivBack = ivBack;
    this.ivDrillSmallIcon = ivDrillSmallIcon;
    this.ivMadel = ivMadel;
    this.ivReal = ivReal;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line5 = line5;
    this.llBottom = llBottom;
    this.llTitle = llTitle;
    this.lvLl = lvLl;
    this.madelRl = madelRl;
    this.myHobby = myHobby;
    this.myHobbyTitle = myHobbyTitle;
    this.myLabels = myLabels;
    this.myLabelsTitle = myLabelsTitle;
    this.nestScroll = nestScroll;
    this.playIv = playIv;
    this.playRl = playRl;
    this.playSvag = playSvag;
    this.richLevelTv = richLevelTv;
    this.signatureLikeTv = signatureLikeTv;
    this.strokeIv = strokeIv;
    this.tipIv = tipIv;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvDeclaration = tvDeclaration;
    this.tvDeclarationSetting = tvDeclarationSetting;
    this.tvHobbySetting = tvHobbySetting;
    this.tvInfoSetting = tvInfoSetting;
    this.tvInfoTitle = tvInfoTitle;
    this.tvInterviewSetting = tvInterviewSetting;
    this.tvIntroduceSetting = tvIntroduceSetting;
    this.tvLabelsSetting = tvLabelsSetting;
    this.tvTitle = tvTitle;
    this.userId = userId;
    this.userName = userName;
    this.userPhotosBanner = userPhotosBanner;
    this.viewMask = viewMask;
    this.voiceSignatureLl = voiceSignatureLl;
  }

  /**
   * Inflates the layout under root, attaching it only when attachToRoot is true; root may be null,
   * in which case no parent layout params are applied.
   */
  @NonNull
  public static ProfilePreviewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component, which may be null if none was set, to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, for callers that add the view themselves or
   * set it as content.
   */
  @NonNull
  public static ProfilePreviewDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that has already been inflated from this layout instead of inflating a new one;
   * the return type is not marked non-null.
   */
  public static ProfilePreviewDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_profile_preview and builds the binding through the
   * library, so the layout id is the only link between this class and its XML.
   */
  @Deprecated
  @NonNull
  public static ProfilePreviewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return so no cast is needed at the call site.
    return ViewDataBinding.<ProfilePreviewDataBinding>inflateInternal(inflater, R.layout.activity_profile_preview, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with no parent and no attaching.
   */
  @Deprecated
  @NonNull
  public static ProfilePreviewDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfilePreviewDataBinding>inflateInternal(inflater, R.layout.activity_profile_preview, null, false, component);
  }

  /**
   * Delegates to the library's bind with this layout id; the result is cast because the library's
   * method returns the general binding type.
   */
  @Deprecated
  public static ProfilePreviewDataBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view was not inflated from this layout the library cannot produce this binding type,
    // so callers should pass only this layout's root.
    return (ProfilePreviewDataBinding)bind(component, view, R.layout.activity_profile_preview);
  }
}
