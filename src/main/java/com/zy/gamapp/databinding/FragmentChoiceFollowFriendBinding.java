/*
 * Wraps the inflated follow-friend chooser layout, holding its RecyclerView and a view typed as
 * plain View alongside the LinearLayout root. The inflate overloads inflate
 * R.layout.fragment_choice_follow_friend and pass the root to bind, which can also be given an
 * existing root. bind looks up rvFollowFriend and then groupEmpty and builds the instance only if
 * both exist. Otherwise it throws a NullPointerException naming the first missing id.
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

/** Typed handle to the views of R.layout.fragment_choice_follow_friend. */
public final class FragmentChoiceFollowFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFollowFriend;

  @NonNull
  public final android.view.View groupEmpty;

  private FragmentChoiceFollowFriendBinding(@NonNull LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rvFollowFriend, @NonNull android.view.View groupEmpty) {
    this.rootView = rootView;
    this.rvFollowFriend = rvFollowFriend;
    this.groupEmpty = groupEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoiceFollowFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoiceFollowFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching separately means the inflated root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.fragment_choice_follow_friend, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoiceFollowFriendBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id it searched for. For example, a
    // missing groupEmpty exits with id equal to R.id.groupEmpty after rvFollowFriend was already
    // found.
    missingId: {
      id = R.id.rvFollowFriend;
      androidx.recyclerview.widget.RecyclerView rvFollowFriend = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowFriend == null) {
        break missingId;
      }
      id = R.id.groupEmpty;
      android.view.View groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the root to be a LinearLayout.
      return new FragmentChoiceFollowFriendBinding((LinearLayout) rootView, rvFollowFriend, groupEmpty);
    }
    // getResourceName gives the id's readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
