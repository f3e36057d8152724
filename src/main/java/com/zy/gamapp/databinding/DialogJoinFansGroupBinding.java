/*
 * Holds typed references to the six required child views of dialog_join_fans_group, four TextViews
 * and two ImageViews, under a LinearLayout root. The inflate overloads inflate the layout and pass
 * its root to bind. bind searches beneath the root for each id in declaration order and builds the
 * binding when every view is present. Otherwise it throws a NullPointerException naming the first
 * id it failed to find.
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

/** Typed handle to the views of R.layout.dialog_join_fans_group. */
public final class DialogJoinFansGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.TextView tvJoinFansGroup;

  @NonNull
  public final android.widget.TextView tvLevel;

  @NonNull
  public final android.widget.ImageView ivMyHead;

  @NonNull
  public final android.widget.ImageView ivAnchorHead;

  private DialogJoinFansGroupBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvRemark, @NonNull android.widget.TextView tvJoinFansGroup, @NonNull android.widget.TextView tvLevel, @NonNull android.widget.ImageView ivMyHead, @NonNull android.widget.ImageView ivAnchorHead) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvRemark = tvRemark;
    this.tvJoinFansGroup = tvJoinFansGroup;
    this.tvLevel = tvLevel;
    this.ivMyHead = ivMyHead;
    this.ivAnchorHead = ivAnchorHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinFansGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only sets layout params on the new root. Attachment is done
    // explicitly afterwards, so attachToParent true with a null parent would fail.
    View root = inflater.inflate(R.layout.dialog_join_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinFansGroupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are sequential and id is overwritten before each one, so the reported id is the
    // earliest missing one in this order. For example, with tvLevel missing, the first three
    // lookups succeed, id holds R.id.tvLevel at the break, and ivMyHead and ivAnchorHead are
    // skipped.
    missingId: {
      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvRemark;
      android.widget.TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }
      id = R.id.tvJoinFansGroup;
      android.widget.TextView tvJoinFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFansGroup == null) {
        break missingId;
      }
      id = R.id.tvLevel;
      android.widget.TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }
      id = R.id.ivMyHead;
      android.widget.ImageView ivMyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMyHead == null) {
        break missingId;
      }
      id = R.id.ivAnchorHead;
      android.widget.ImageView ivAnchorHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorHead == null) {
        break missingId;
      }

      // Runs only when all six views were found; casting the root throws ClassCastException if it
      // is not a LinearLayout.
      return new DialogJoinFansGroupBinding((LinearLayout) rootView, tvTitle, tvRemark, tvJoinFansGroup, tvLevel, ivMyHead, ivAnchorHead);
    }
    // getResourceName converts the failing numeric id into a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
