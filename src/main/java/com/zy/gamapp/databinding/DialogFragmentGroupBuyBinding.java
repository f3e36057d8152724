/*
 * Holds typed references to the three required child views of dialog_group_buy's layout,
 * dialog_fragment_group_buy, under a LinearLayout root. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up ivClose, tvJump and tvTime in that order and either
 * builds the binding or throws, naming the first id it could not find.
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

/** Typed handle to the views of R.layout.dialog_fragment_group_buy. */
public final class DialogFragmentGroupBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvJump;

  @NonNull
  public final android.widget.TextView tvTime;

  private DialogFragmentGroupBuyBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvJump, @NonNull android.widget.TextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvJump = tvJump;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params. Attaching is done below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_group_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGroupBuyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a failed lookup breaks out with id naming the missing
    // view. For example, a missing tvJump leaves id at R.id.tvJump, and tvTime is never searched.
    missingId: {
      id = R.id.ivClose;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tvJump;
      android.widget.TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }
      id = R.id.tvTime;
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFragmentGroupBuyBinding((LinearLayout) rootView, ivClose, tvJump, tvTime);
    }
    // getResourceName converts the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
