/*
 * Gives typed access to seven views of the activity_female_visitors layout: the LinearLayout root
 * plus a toolbar, a pager, a tab strip, an edit-profile view and two frames. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and builds the instance
 * only when every one is found. The first absent id aborts with a NullPointerException naming that
 * id.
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

/** Typed handle to the views of R.layout.activity_female_visitors. */
public final class ActivityFemaleVisitorsBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to LinearLayout, so a layout with another
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Held as a plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final android.view.View rtvEditProfile;

  @NonNull
  public final android.widget.FrameLayout completeProfileLayout;

  @NonNull
  public final android.widget.FrameLayout tabContainer;

  private ActivityFemaleVisitorsBinding(@NonNull LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolBar, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull android.view.View rtvEditProfile, @NonNull android.widget.FrameLayout completeProfileLayout, @NonNull android.widget.FrameLayout tabContainer) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.rtvEditProfile = rtvEditProfile;
    this.completeProfileLayout = completeProfileLayout;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleVisitorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so its LayoutParams shape the root
   * without adding it, and inflate returns the layout root that bind needs. The add happens
   * afterwards only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityFemaleVisitorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_female_visitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleVisitorsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id on the view that was not found.
    missingId: {
      id = R.id.toolBar;
      View toolBar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolBar_ == null) {
        break missingId;
      }
      // The toolbar is fetched as a plain View and cast here. A view of another type under this id
      // throws ClassCastException rather than reporting a missing id.
      androidx.appcompat.widget.Toolbar toolBar = (androidx.appcompat.widget.Toolbar) toolBar_;
      id = R.id.viewPager;
      androidx.viewpager2.widget.ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.rtvEditProfile;
      android.view.View rtvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (rtvEditProfile == null) {
        break missingId;
      }
      id = R.id.completeProfileLayout;
      android.widget.FrameLayout completeProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeProfileLayout == null) {
        break missingId;
      }
      id = R.id.tabContainer;
      android.widget.FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      return new ActivityFemaleVisitorsBinding((LinearLayout) rootView, toolBar, viewPager, tabLayout, rtvEditProfile, completeProfileLayout, tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
