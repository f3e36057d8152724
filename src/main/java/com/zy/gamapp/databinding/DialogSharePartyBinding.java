/*
 * Gives typed references to the five required child views of dialog_share_party through view
 * binding. The one-argument inflate calls the three-argument form with no parent. That form
 * inflates without attaching, adds the root to the parent only when requested, then calls bind.
 * bind resolves msgRcv, ivClose, btnSend, tvDescription and menuRcv in that order and throws at
 * the first one that is absent. If all five are found, it wraps them with the root cast to
 * LinearLayout.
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

/** Typed handle to the views of R.layout.dialog_share_party. */
public final class DialogSharePartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView msgRcv;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView btnSend;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuRcv;

  /**
   * Private so that the only way to get an instance is a bind in which all five views were found.
   */
  private DialogSharePartyBinding(@NonNull LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView msgRcv, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView btnSend, @NonNull android.widget.TextView tvDescription, @NonNull androidx.recyclerview.widget.RecyclerView menuRcv) {
    this.rootView = rootView;
    this.msgRcv = msgRcv;
    this.ivClose = ivClose;
    this.btnSend = btnSend;
    this.tvDescription = tvDescription;
    this.menuRcv = menuRcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false supplies layout params while leaving the root
    // detached. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_share_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePartyBinding bind(@NonNull View rootView) {
    // Records the current id before each lookup, so a break leaves the id of the first absent view
    // here.
    int id;
    missingId: {
      id = R.id.msgRcv;
      // findChildViewById searches below rootView. A matching view of a different type raises
      // ClassCastException on assignment.
      androidx.recyclerview.widget.RecyclerView msgRcv = ViewBindings.findChildViewById(rootView, id);
      if (msgRcv == null) {
        break missingId;
      }
      id = R.id.ivClose;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.btnSend;
      android.widget.TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      android.widget.TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.menuRcv;
      androidx.recyclerview.widget.RecyclerView menuRcv = ViewBindings.findChildViewById(rootView, id);
      if (menuRcv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogSharePartyBinding((LinearLayout) rootView, msgRcv, ivClose, btnSend, tvDescription, menuRcv);
    }
    // For example, if msgRcv and ivClose are found but btnSend is not, id is R.id.btnSend and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
