/*
 * Turns the fans-group panel layout into one object that holds the LinearLayout root and seventeen
 * child views, so callers reach each view through a typed field instead of repeated lookups. Both
 * inflate overloads inflate the layout and pass the result to bind. bind searches for every child
 * by id and calls the private constructor only when all of them are found. A missing id stops
 * binding with a NullPointerException that names it, so an instance never holds a null field, and
 * each final field keeps the same reference for the life of the binding.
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

/** Typed handle to the views of R.layout.dialog_audience_fans_group_pannel. */
public final class DialogAudienceFansGroupPannelBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so a layout whose root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivAnchorHead;

  @NonNull
  public final android.widget.ImageView ivMyHead;

  @NonNull
  public final android.widget.TextView tvGroupName;

  @NonNull
  public final android.widget.TextView tvJoinFansGroup;

  @NonNull
  public final android.widget.LinearLayout llFansGroupPrivilege;

  /**
   * Typed only as View, so callers get View methods without a cast; the matching lookup in bind
   * accepts whatever view type carries this id.
   */
  @NonNull
  public final android.view.View joinGroup;

  @NonNull
  public final android.view.View notJoinGroup;

  @NonNull
  public final android.widget.ImageView ivFaq;

  @NonNull
  public final android.widget.TextView tvGroupMember;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView obtainPrivilegeRcv;

  @NonNull
  public final android.widget.TextView tvGroupTime;

  @NonNull
  public final android.widget.TextView tvFansGroupCurrentLv;

  @NonNull
  public final android.widget.TextView tvFansGroupNextLvTip;

  @NonNull
  public final android.widget.TextView tvFansGroupNextLv;

  @NonNull
  public final android.widget.ProgressBar pbFansGroup;

  @NonNull
  public final androidx.viewpager.widget.ViewPager fansViewPager;

  /**
   * Declared as the app's own tab layout class, so the view found under R.id.tabLayout must be
   * that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final com.zy.gamapp.ui.live.widget.FansGroupTabLayout tabLayout;

  /**
   * Private so that only bind, after every lookup has returned a view, can create an instance; it
   * stores the references exactly as given.
   */
  private DialogAudienceFansGroupPannelBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivAnchorHead, @NonNull android.widget.ImageView ivMyHead, @NonNull android.widget.TextView tvGroupName, @NonNull android.widget.TextView tvJoinFansGroup, @NonNull android.widget.LinearLayout llFansGroupPrivilege, @NonNull android.view.View joinGroup, @NonNull android.view.View notJoinGroup, @NonNull android.widget.ImageView ivFaq, @NonNull android.widget.TextView tvGroupMember, @NonNull androidx.recyclerview.widget.RecyclerView obtainPrivilegeRcv, @NonNull android.widget.TextView tvGroupTime, @NonNull android.widget.TextView tvFansGroupCurrentLv, @NonNull android.widget.TextView tvFansGroupNextLvTip, @NonNull android.widget.TextView tvFansGroupNextLv, @NonNull android.widget.ProgressBar pbFansGroup, @NonNull androidx.viewpager.widget.ViewPager fansViewPager, @NonNull com.zy.gamapp.ui.live.widget.FansGroupTabLayout tabLayout) {
    this.rootView = rootView;
    this.ivAnchorHead = ivAnchorHead;
    this.ivMyHead = ivMyHead;
    this.tvGroupName = tvGroupName;
    this.tvJoinFansGroup = tvJoinFansGroup;
    this.llFansGroupPrivilege = llFansGroupPrivilege;
    this.joinGroup = joinGroup;
    this.notJoinGroup = notJoinGroup;
    this.ivFaq = ivFaq;
    this.tvGroupMember = tvGroupMember;
    this.obtainPrivilegeRcv = obtainPrivilegeRcv;
    this.tvGroupTime = tvGroupTime;
    this.tvFansGroupCurrentLv = tvFansGroupCurrentLv;
    this.tvFansGroupNextLvTip = tvFansGroupNextLvTip;
    this.tvFansGroupNextLv = tvFansGroupNextLv;
    this.pbFansGroup = pbFansGroup;
    this.fansViewPager = fansViewPager;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns the stored root with the narrower LinearLayout type, which the ViewBinding interface
   * allows through Java's covariant return types.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into parameters for
   * any container and the returned view is left detached.
   */
  @NonNull
  public static DialogAudienceFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudienceFansGroupPannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout parameters
    // that fit that parent while still returning the inflated root rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_audience_fans_group_pannel, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudienceFansGroupPannelBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; each step assigns it before searching, so when the labeled block
    // is left early it names the view that was not found.
    int id;
    // Any break jumps past the constructor to the error path; lookups run in field order and stop
    // at the first miss, so only that one view is reported even if several are absent.
    missingId: {
      id = R.id.ivAnchorHead;
      // ViewBindings.findChildViewById searches below the root and returns a generic type that is
      // cast on assignment, so a view of the wrong class under this id throws ClassCastException
      // instead of being reported as missing.
      android.widget.ImageView ivAnchorHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorHead == null) {
        break missingId;
      }
      id = R.id.ivMyHead;
      android.widget.ImageView ivMyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHead == null) {
        break missingId;
      }
      id = R.id.tvGroupName;
      android.widget.TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }
      id = R.id.tvJoinFansGroup;
      android.widget.TextView tvJoinFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFansGroup == null) {
        break missingId;
      }
      id = R.id.llFansGroupPrivilege;
      android.widget.LinearLayout llFansGroupPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (llFansGroupPrivilege == null) {
        break missingId;
      }
      id = R.id.joinGroup;
      android.view.View joinGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinGroup == null) {
        break missingId;
      }
      id = R.id.notJoinGroup;
      android.view.View notJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (notJoinGroup == null) {
        break missingId;
      }
      id = R.id.ivFaq;
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }
      id = R.id.tvGroupMember;
      android.widget.TextView tvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMember == null) {
        break missingId;
      }
      id = R.id.obtainPrivilegeRcv;
      androidx.recyclerview.widget.RecyclerView obtainPrivilegeRcv = ViewBindings.findChildViewById(rootView, id);
      if (obtainPrivilegeRcv == null) {
        break missingId;
      }
      id = R.id.tvGroupTime;
      android.widget.TextView tvGroupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTime == null) {
        break missingId;
      }
      id = R.id.tvFansGroupCurrentLv;
      android.widget.TextView tvFansGroupCurrentLv = ViewBindings.findChildViewById(rootView, id);
      if (tvFansGroupCurrentLv == null) {
        break missingId;
      }
      id = R.id.tvFansGroupNextLvTip;
      android.widget.TextView tvFansGroupNextLvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFansGroupNextLvTip == null) {
        break missingId;
      }
      id = R.id.tvFansGroupNextLv;
      android.widget.TextView tvFansGroupNextLv = ViewBindings.findChildViewById(rootView, id);
      if (tvFansGroupNextLv == null) {
        break missingId;
      }
      id = R.id.pbFansGroup;
      android.widget.ProgressBar pbFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (pbFansGroup == null) {
        break missingId;
      }
      id = R.id.fansViewPager;
      androidx.viewpager.widget.ViewPager fansViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fansViewPager == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      com.zy.gamapp.ui.live.widget.FansGroupTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new DialogAudienceFansGroupPannelBinding((LinearLayout) rootView, ivAnchorHead, ivMyHead, tvGroupName, tvJoinFansGroup, llFansGroupPrivilege, joinGroup, notJoinGroup, ivFaq, tvGroupMember, obtainPrivilegeRcv, tvGroupTime, tvFansGroupCurrentLv, tvFansGroupNextLvTip, tvFansGroupNextLv, pbFansGroup, fansViewPager, tabLayout);
    }
    // getResourceName turns the numeric id into its full resource name, a string of the form
    // package:id/ivFaq, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that catches failures from bind
    // or inflate must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
