/*
 * Wraps the inflated fans-group member layout, holding its member RecyclerView and a
 * SmartRefreshLayout alongside the LinearLayout root. The inflate overloads inflate
 * R.layout.fragment_fans_group_member and pass the root to bind, which can also be given an
 * existing root. bind finds memberRcv first and refreshLayout second and builds the instance only
 * if both exist. Otherwise it throws a NullPointerException naming the first missing id.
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

/** Typed handle to the views of R.layout.fragment_fans_group_member. */
public final class FragmentFansGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView memberRcv;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  private FragmentFansGroupMemberBinding(@NonNull LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView memberRcv, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.memberRcv = memberRcv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_fans_group_member, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansGroupMemberBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the view not found, so a missing memberRcv
    // skips the refreshLayout search.
    missingId: {
      id = R.id.memberRcv;
      androidx.recyclerview.widget.RecyclerView memberRcv = ViewBindings.findChildViewById(rootView, id);
      if (memberRcv == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      // The result is held as Object and cast on the next line, before the null check. Casting
      // null gives null, so a missing view still reaches the break, while a view of another type
      // throws ClassCastException.
      Object refreshLayoutView = ViewBindings.findChildViewById(rootView, id);
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) refreshLayoutView;
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast requires a LinearLayout.
      return new FragmentFansGroupMemberBinding((LinearLayout) rootView, memberRcv, refreshLayout);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
