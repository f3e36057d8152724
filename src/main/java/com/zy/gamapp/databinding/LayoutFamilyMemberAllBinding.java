/*
 * Builds a typed holder for layout_family_member_all, whose root is a LinearLayout holding a
 * FrameLayout and two TextViews. Both inflate overloads end in bind, so every instance passes the
 * same checks. bind looks up the three child ids in order and builds the holder only when all are
 * found; otherwise it throws with the resource name of the first id that is absent.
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

/** Typed handle to the views of R.layout.layout_family_member_all. */
public final class LayoutFamilyMemberAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout allMemberLayout;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView title;

  private LayoutFamilyMemberAllBinding(@NonNull LinearLayout rootView, @NonNull android.widget.FrameLayout allMemberLayout, @NonNull android.widget.TextView content, @NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.allMemberLayout = allMemberLayout;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyMemberAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilyMemberAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root equal to the
    // layout's own root and not the parent, which bind expects.
    View root = inflater.inflate(R.layout.layout_family_member_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyMemberAllBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the view that was absent.
    // For example, if content is missing, the exception message carries the resource name of
    // R.id.content.
    int id;
    missingId: {
      id = R.id.allMemberLayout;
      android.widget.FrameLayout allMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (allMemberLayout == null) {
        break missingId;
      }
      id = R.id.content;
      android.widget.TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new LayoutFamilyMemberAllBinding((LinearLayout) rootView, allMemberLayout, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
