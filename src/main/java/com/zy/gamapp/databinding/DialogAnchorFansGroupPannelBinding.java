/*
 * Inflates or wraps the dialog_anchor_fans_group_pannel layout and exposes seventeen of its views
 * as public non-null fields next to the root LinearLayout. Both inflate overloads end in bind,
 * which looks the views up one by one beneath the root and builds the holder only when every
 * lookup succeeds. Otherwise it throws, naming the first id that was not found. The private
 * constructor just stores what bind found, so bind is the only way to get an instance.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.gamapp.R;

/** Typed handle to the views of R.layout.dialog_anchor_fans_group_pannel. */
public final class DialogAnchorFansGroupPannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvGroupNameEdit;

  @NonNull
  public final android.widget.EditText etGroupName;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public final android.widget.ImageView ivEditBack;

  @NonNull
  public final android.widget.TextView tvInactiveMember;

  @NonNull
  public final android.widget.ImageView ivInactiveMemberBack;

  @NonNull
  public final android.widget.ImageView ivFaq;

  /**
   * Typed only as View, so callers get no widget-specific methods without their own cast.
   */
  @NonNull
  public final android.view.View memberGroup;

  @NonNull
  public final android.widget.FrameLayout updateNameLayout;

  @NonNull
  public final android.widget.FrameLayout inactiveMemberLayout;

  @NonNull
  public final android.widget.ImageView ivFansNameStatus;

  @NonNull
  public final android.widget.TextView tvGroupName;

  @NonNull
  public final android.widget.TextView tvGroupMember;

  @NonNull
  public final android.widget.TextView tvActiveMember;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final com.zy.gamapp.ui.live.widget.FansGroupTabLayout tabLayout;

  @NonNull
  public final android.widget.FrameLayout flInactiveMember;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * checking each lookup for null.
   */
  private DialogAnchorFansGroupPannelBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvGroupNameEdit, @NonNull android.widget.EditText etGroupName, @NonNull android.widget.TextView tvSubmit, @NonNull android.widget.ImageView ivEditBack, @NonNull android.widget.TextView tvInactiveMember, @NonNull android.widget.ImageView ivInactiveMemberBack, @NonNull android.widget.ImageView ivFaq, @NonNull android.view.View memberGroup, @NonNull android.widget.FrameLayout updateNameLayout, @NonNull android.widget.FrameLayout inactiveMemberLayout, @NonNull android.widget.ImageView ivFansNameStatus, @NonNull android.widget.TextView tvGroupName, @NonNull android.widget.TextView tvGroupMember, @NonNull android.widget.TextView tvActiveMember, @NonNull androidx.viewpager.widget.ViewPager viewPager, @NonNull com.zy.gamapp.ui.live.widget.FansGroupTabLayout tabLayout, @NonNull android.widget.FrameLayout flInactiveMember) {
    this.rootView = rootView;
    this.tvGroupNameEdit = tvGroupNameEdit;
    this.etGroupName = etGroupName;
    this.tvSubmit = tvSubmit;
    this.ivEditBack = ivEditBack;
    this.tvInactiveMember = tvInactiveMember;
    this.ivInactiveMemberBack = ivInactiveMemberBack;
    this.ivFaq = ivFaq;
    this.memberGroup = memberGroup;
    this.updateNameLayout = updateNameLayout;
    this.inactiveMemberLayout = inactiveMemberLayout;
    this.ivFansNameStatus = ivFansNameStatus;
    this.tvGroupName = tvGroupName;
    this.tvGroupMember = tvGroupMember;
    this.tvActiveMember = tvActiveMember;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.flInactiveMember = flInactiveMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is returned unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root, which bind
    // needs. Attaching happens afterwards through addView, and a null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.dialog_anchor_fans_group_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorFansGroupPannelBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.tvGroupNameEdit;
      // Each lookup searches the views beneath rootView, not rootView itself. A view found under
      // the id but of another type fails the cast with ClassCastException rather than reaching the
      // missing-id error.
      android.widget.TextView tvGroupNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameEdit == null) {
        break missingId;
      }
      id = R.id.etGroupName;
      // Lookups run in field order, so when several views are missing the error names the
      // earliest. Here, if etGroupName is absent, the break leaves id at R.id.etGroupName, and the
      // tvGroupNameEdit already found is dropped.
      android.widget.EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }
      id = R.id.tvSubmit;
      android.widget.TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }
      id = R.id.ivEditBack;
      android.widget.ImageView ivEditBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBack == null) {
        break missingId;
      }
      id = R.id.tvInactiveMember;
      android.widget.TextView tvInactiveMember = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveMember == null) {
        break missingId;
      }
      id = R.id.ivInactiveMemberBack;
      android.widget.ImageView ivInactiveMemberBack = ViewBindings.findChildViewById(rootView, id);
      if (ivInactiveMemberBack == null) {
        break missingId;
      }
      id = R.id.ivFaq;
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }
      id = R.id.memberGroup;
      android.view.View memberGroup = ViewBindings.findChildViewById(rootView, id);
      if (memberGroup == null) {
        break missingId;
      }
      id = R.id.updateNameLayout;
      android.widget.FrameLayout updateNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateNameLayout == null) {
        break missingId;
      }
      id = R.id.inactiveMemberLayout;
      android.widget.FrameLayout inactiveMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (inactiveMemberLayout == null) {
        break missingId;
      }
      id = R.id.ivFansNameStatus;
      android.widget.ImageView ivFansNameStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFansNameStatus == null) {
        break missingId;
      }
      id = R.id.tvGroupName;
      android.widget.TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }
      id = R.id.tvGroupMember;
      android.widget.TextView tvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMember == null) {
        break missingId;
      }
      id = R.id.tvActiveMember;
      android.widget.TextView tvActiveMember = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveMember == null) {
        break missingId;
      }
      id = R.id.viewPager;
      androidx.viewpager.widget.ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      // A view under R.id.tabLayout must be a FansGroupTabLayout; a plain tab layout with this id
      // would fail the cast here, not the null check.
      com.zy.gamapp.ui.live.widget.FansGroupTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.flInactiveMember;
      android.widget.FrameLayout flInactiveMember = ViewBindings.findChildViewById(rootView, id);
      if (flInactiveMember == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogAnchorFansGroupPannelBinding((LinearLayout) rootView, tvGroupNameEdit, etGroupName, tvSubmit, ivEditBack, tvInactiveMember, ivInactiveMemberBack, ivFaq, memberGroup, updateNameLayout, inactiveMemberLayout, ivFansNameStatus, tvGroupName, tvGroupMember, tvActiveMember, viewPager, tabLayout, flInactiveMember);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
