/*
 * Wraps an inflated rl_act_redpacket_detail tree in a typed object holding its root LinearLayout,
 * a back TextView and a StateLayout. Both inflate overloads end in bind. bind looks up each view
 * under the root and either builds the binding or throws an exception naming the first id it could
 * not find.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.gamapp.R;

/** Typed handle to the views of R.layout.rl_act_redpacket_detail. */
public final class RlActRedpacketDetailBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView back;

  @NonNull
  public final com.drake.statelayout.StateLayout stateLayout;

  private RlActRedpacketDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView back, @NonNull com.drake.statelayout.StateLayout stateLayout) {
    this.rootView = rootView;
    this.back = back;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlActRedpacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlActRedpacketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards still lets parent supply
    // layout params. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.rl_act_redpacket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlActRedpacketDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on break it still holds the id that was not found. For
    // example, with back present and stateLayout absent, the message names R.id.stateLayout.
    missingId: {
      id = R.id.back;
      android.widget.TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.stateLayout;
      com.drake.statelayout.StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RlActRedpacketDetailBinding((android.widget.LinearLayout) rootView, back, stateLayout);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
