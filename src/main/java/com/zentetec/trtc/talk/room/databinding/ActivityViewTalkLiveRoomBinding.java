/*
 * Binds the talk live-room layout. Its root is a FrameLayout holding a FrameLayout with id
 * container, and bind casts both, so it needs a view tree of exactly that shape.
 */
package com.zentetec.trtc.talk.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zy.gamapp.R;

/** Typed handle to the views of R.layout.activity_view_talk_live_room. */
public final class ActivityViewTalkLiveRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityViewTalkLiveRoomBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTalkLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTalkLiveRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the view is added afterwards when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_talk_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTalkLiveRoomBinding bind(@NonNull View rootView) {
    // A root or container that is not a FrameLayout fails here with ClassCastException; a missing
    // container id leaves container null.
    return new ActivityViewTalkLiveRoomBinding((FrameLayout) rootView, (FrameLayout) rootView.findViewById(R.id.container));
  }
}
