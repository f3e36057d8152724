/*
 * Wraps the inflated emoticon-search bottom sheet layout in an object that holds direct references
 * to eight of its child views, so callers reach them without repeated lookups. A caller either
 * inflates the layout through one of the inflate overloads, which both end in bind, or passes an
 * existing root view straight to bind. bind looks up each id in a fixed order and builds the
 * instance only when every view is found. The first missing id stops the search and is reported by
 * its resource name. The root must be a LinearLayout, because bind casts it to one.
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

/** Typed handle to the views of R.layout.fragment_bottom_sheet_emoticon_search. */
public final class FragmentBottomSheetEmoticonSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the LinearLayout that bind casts the
   * root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.EditText inputEditText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.FrameLayout deleteContainer;

  @NonNull
  public final android.widget.FrameLayout recentContainer;

  @NonNull
  public final android.view.View searchHot;

  @NonNull
  public final com.drake.statelayout.StateLayout stateLayout;

  @NonNull
  public final android.widget.LinearLayout linearLayout;

  @NonNull
  public final android.view.View backIv;

  private FragmentBottomSheetEmoticonSearchBinding(@NonNull LinearLayout rootView, @NonNull android.widget.EditText inputEditText, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull android.widget.FrameLayout deleteContainer, @NonNull android.widget.FrameLayout recentContainer, @NonNull android.view.View searchHot, @NonNull com.drake.statelayout.StateLayout stateLayout, @NonNull android.widget.LinearLayout linearLayout, @NonNull android.view.View backIv) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.recyclerView = recyclerView;
    this.deleteContainer = deleteContainer;
    this.recentContainer = recentContainer;
    this.searchHot = searchHot;
    this.stateLayout = stateLayout;
    this.linearLayout = linearLayout;
    this.backIv = backIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetEmoticonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetEmoticonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot and attaches separately below, so inflate returns the
    // layout's own root rather than the parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_emoticon_search, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetEmoticonSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was not found. For example, if recyclerView is missing, id equals
    // R.id.recyclerView when the block exits.
    missingId: {
      id = R.id.inputEditText;
      // findChildViewById searches the root's descendants for the id; a null result means the
      // inflated layout has no view with it.
      android.widget.EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.deleteContainer;
      android.widget.FrameLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }
      id = R.id.recentContainer;
      android.widget.FrameLayout recentContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentContainer == null) {
        break missingId;
      }
      id = R.id.searchHot;
      android.view.View searchHot = ViewBindings.findChildViewById(rootView, id);
      if (searchHot == null) {
        break missingId;
      }
      id = R.id.stateLayout;
      com.drake.statelayout.StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      id = R.id.linearLayout;
      android.widget.LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }
      id = R.id.backIv;
      android.view.View backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentBottomSheetEmoticonSearchBinding((LinearLayout) rootView, inputEditText, recyclerView, deleteContainer, recentContainer, searchHot, stateLayout, linearLayout, backIv);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
