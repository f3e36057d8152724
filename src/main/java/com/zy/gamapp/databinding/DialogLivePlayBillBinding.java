/*
 * Typed handle to the twenty id-tagged views of dialog_live_play_bill and its root LinearLayout,
 * using ViewBinding without data binding. inflate builds the layout and passes the root to bind.
 * bind searches for each view by id in the order the fields are declared and builds the binding
 * only when all twenty are present. On the first missing view, the labeled block is left with id
 * still naming that view, and a NullPointerException carrying its resource name is thrown. After a
 * successful bind, getRoot hands back the root passed in.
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

/** Typed handle to the views of R.layout.dialog_live_play_bill. */
public final class DialogLivePlayBillBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvPlay;

  @NonNull
  public final android.widget.TextView tvSelectAll;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvInsert;

  @NonNull
  public final android.widget.ImageView ivRemoveMenu;

  @NonNull
  public final android.widget.ImageView ivAddMenu;

  @NonNull
  public final android.widget.TextView btnInsert;

  @NonNull
  public final android.widget.TextView btnConfirm;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnToggle;

  @NonNull
  public final android.widget.TextView tvRemove;

  /**
   * Typed as RelativeLayout, so a view with this id of another type fails the cast in bind.
   */
  @NonNull
  public final android.widget.RelativeLayout rlLoading;

  @NonNull
  public final android.widget.TextView tvRequest;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvDescription;

  /**
   * line, emptyGroup and toggleGroup are plain Views, so any widget type with those ids is
   * accepted.
   */
  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.view.View emptyGroup;

  @NonNull
  public final android.view.View toggleGroup;

  @NonNull
  public final android.widget.TextView textView1;

  @NonNull
  public final android.widget.TextView textView2;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Stores the root and each view by position; many arguments share the TextView type, so a
   * reordered call would still compile.
   */
  private DialogLivePlayBillBinding(@NonNull LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rcvPlay, @NonNull android.widget.TextView tvSelectAll, @NonNull androidx.recyclerview.widget.RecyclerView rcvInsert, @NonNull android.widget.ImageView ivRemoveMenu, @NonNull android.widget.ImageView ivAddMenu, @NonNull android.widget.TextView btnInsert, @NonNull android.widget.TextView btnConfirm, @NonNull android.widget.TextView btnCancel, @NonNull android.widget.TextView btnToggle, @NonNull android.widget.TextView tvRemove, @NonNull android.widget.RelativeLayout rlLoading, @NonNull android.widget.TextView tvRequest, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvDescription, @NonNull android.view.View line, @NonNull android.view.View emptyGroup, @NonNull android.view.View toggleGroup, @NonNull android.widget.TextView textView1, @NonNull android.widget.TextView textView2, @NonNull android.widget.TextView tvEmpty) {
    this.rootView = rootView;
    this.rcvPlay = rcvPlay;
    this.tvSelectAll = tvSelectAll;
    this.rcvInsert = rcvInsert;
    this.ivRemoveMenu = ivRemoveMenu;
    this.ivAddMenu = ivAddMenu;
    this.btnInsert = btnInsert;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.btnToggle = btnToggle;
    this.tvRemove = tvRemove;
    this.rlLoading = rlLoading;
    this.tvRequest = tvRequest;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.line = line;
    this.emptyGroup = emptyGroup;
    this.toggleGroup = toggleGroup;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static DialogLivePlayBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePlayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation only uses parent for layout params; attaching happens
    // below.
    View root = inflater.inflate(R.layout.dialog_live_play_bill, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePlayBillBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump past the constructor call with id still set
    // to that view.
    missingId: {
      id = R.id.rcvPlay;
      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported.
      androidx.recyclerview.widget.RecyclerView rcvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlay == null) {
        break missingId;
      }
      id = R.id.tvSelectAll;
      android.widget.TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }
      id = R.id.rcvInsert;
      androidx.recyclerview.widget.RecyclerView rcvInsert = ViewBindings.findChildViewById(rootView, id);
      if (rcvInsert == null) {
        break missingId;
      }
      id = R.id.ivRemoveMenu;
      android.widget.ImageView ivRemoveMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveMenu == null) {
        break missingId;
      }
      id = R.id.ivAddMenu;
      android.widget.ImageView ivAddMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMenu == null) {
        break missingId;
      }
      id = R.id.btnInsert;
      android.widget.TextView btnInsert = ViewBindings.findChildViewById(rootView, id);
      if (btnInsert == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      android.widget.TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      android.widget.TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnToggle;
      android.widget.TextView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }
      id = R.id.tvRemove;
      android.widget.TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }
      id = R.id.rlLoading;
      // The assignment casts the found view to RelativeLayout, which throws ClassCastException
      // rather than reaching the null check if the type differs.
      android.widget.RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }
      id = R.id.tvRequest;
      android.widget.TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      android.widget.TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.line;
      // Declared as View, so this lookup fails only when no view with R.id.line exists.
      android.view.View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      id = R.id.emptyGroup;
      android.view.View emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }
      id = R.id.toggleGroup;
      android.view.View toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }
      id = R.id.textView1;
      android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }
      id = R.id.textView2;
      android.widget.TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      id = R.id.tvEmpty;
      // Last lookup; reaching the constructor below means all twenty views were found.
      android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new DialogLivePlayBillBinding((LinearLayout) rootView, rcvPlay, tvSelectAll, rcvInsert, ivRemoveMenu, ivAddMenu, btnInsert, btnConfirm, btnCancel, btnToggle, tvRemove, rlLoading, tvRequest, tvTitle, tvDescription, line, emptyGroup, toggleGroup, textView1, textView2, tvEmpty);
    }
    // Example: if btnConfirm is absent, id equals R.id.btnConfirm here, the message ends with its
    // resource name, and the views from btnCancel onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers see it as a
    // runtime failure rather than a declared exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
