/*
 * Wraps the inflated at-user chooser layout in an object that holds direct references to eleven of
 * its child views, among them a ViewPager2, a RecyclerView, an EditText and two views typed only
 * as View. Both inflate overloads inflate R.layout.fragment_choice_at_user and end in bind, which
 * can also be called on an existing root. bind looks up the ids in the fixed order the fields are
 * declared in and builds the instance only when every view is found. Otherwise it throws with the
 * name of the first missing id.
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

/** Typed handle to the views of R.layout.fragment_choice_at_user. */
public final class FragmentChoiceAtUserBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot; bind guarantees it is a LinearLayout by casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp2User;

  @NonNull
  public final android.widget.ImageView ivTitleBg;

  @NonNull
  public final android.widget.TextView tvTitleFriend;

  @NonNull
  public final android.widget.TextView tvTitleFollow;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearch;

  @NonNull
  public final android.widget.TextView buttonSearch;

  @NonNull
  public final android.widget.EditText tvSearch;

  @NonNull
  public final android.widget.ImageView ivX;

  /**
   * Typed as plain View, so the lookup accepts whatever view carries this id, and callers get only
   * View methods.
   */
  @NonNull
  public final android.view.View groupSearch;

  @NonNull
  public final android.view.View groupTitle;

  private FragmentChoiceAtUserBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull androidx.viewpager2.widget.ViewPager2 vp2User, @NonNull android.widget.ImageView ivTitleBg, @NonNull android.widget.TextView tvTitleFriend, @NonNull android.widget.TextView tvTitleFollow, @NonNull androidx.recyclerview.widget.RecyclerView rvSearch, @NonNull android.widget.TextView buttonSearch, @NonNull android.widget.EditText tvSearch, @NonNull android.widget.ImageView ivX, @NonNull android.view.View groupSearch, @NonNull android.view.View groupTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vp2User = vp2User;
    this.ivTitleBg = ivTitleBg;
    this.tvTitleFriend = tvTitleFriend;
    this.tvTitleFollow = tvTitleFollow;
    this.rvSearch = rvSearch;
    this.buttonSearch = buttonSearch;
    this.tvSearch = tvSearch;
    this.ivX = ivX;
    this.groupSearch = groupSearch;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceAtUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params; the caller adds the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceAtUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below returns the inflated root itself, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_choice_at_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceAtUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break exits with the failing id still in it. For
    // example, if ivClose through buttonSearch are found but tvSearch is not, the block exits with
    // id equal to R.id.tvSearch. When several views are missing, only the earliest in this order
    // is reported.
    missingId: {
      id = R.id.ivClose;
      // findChildViewById searches below the root; null means no descendant has this id.
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.vp2User;
      androidx.viewpager2.widget.ViewPager2 vp2User = ViewBindings.findChildViewById(rootView, id);
      if (vp2User == null) {
        break missingId;
      }
      id = R.id.ivTitleBg;
      android.widget.ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }
      id = R.id.tvTitleFriend;
      android.widget.TextView tvTitleFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFriend == null) {
        break missingId;
      }
      id = R.id.tvTitleFollow;
      android.widget.TextView tvTitleFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFollow == null) {
        break missingId;
      }
      id = R.id.rvSearch;
      androidx.recyclerview.widget.RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }
      id = R.id.buttonSearch;
      android.widget.TextView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }
      id = R.id.tvSearch;
      android.widget.EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }
      id = R.id.ivX;
      android.widget.ImageView ivX = ViewBindings.findChildViewById(rootView, id);
      if (ivX == null) {
        break missingId;
      }
      id = R.id.groupSearch;
      android.view.View groupSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupSearch == null) {
        break missingId;
      }
      id = R.id.groupTitle;
      android.view.View groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentChoiceAtUserBinding((LinearLayout) rootView, ivClose, vp2User, ivTitleBg, tvTitleFriend, tvTitleFollow, rvSearch, buttonSearch, tvSearch, ivX, groupSearch, groupTitle);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
