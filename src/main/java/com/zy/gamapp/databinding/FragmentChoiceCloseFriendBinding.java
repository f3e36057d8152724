/*
 * Wraps the inflated close-friend chooser layout, holding its RecyclerView and a view typed as
 * plain View alongside the LinearLayout root. The inflate overloads inflate
 * R.layout.fragment_choice_close_friend and pass the root to bind, which can also be given an
 * existing root. bind looks up rvCloseFriend and then groupEmpty, and builds the instance only if
 * both exist; otherwise it throws with the name of the first missing id.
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

/** Typed handle to the views of R.layout.fragment_choice_close_friend. */
public final class FragmentChoiceCloseFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCloseFriend;

  @NonNull
  public final android.view.View groupEmpty;

  private FragmentChoiceCloseFriendBinding(@NonNull LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rvCloseFriend, @NonNull android.view.View groupEmpty) {
    this.rootView = rootView;
    this.rvCloseFriend = rvCloseFriend;
    this.groupEmpty = groupEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceCloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceCloseFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root; attaching, if asked
    // for, happens just below.
    View root = inflater.inflate(R.layout.fragment_choice_close_friend, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceCloseFriendBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was not found;
    // if rvCloseFriend is missing, groupEmpty is never searched.
    missingId: {
      id = R.id.rvCloseFriend;
      androidx.recyclerview.widget.RecyclerView rvCloseFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvCloseFriend == null) {
        break missingId;
      }
      id = R.id.groupEmpty;
      android.view.View groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new FragmentChoiceCloseFriendBinding((LinearLayout) rootView, rvCloseFriend, groupEmpty);
    }
    // Resolves the numeric id to its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
