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

/** Typed handle to the views of R.layout.fragment_home_beauty_user. */
public final class FragmentHomeBeautyUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView videoRv;

  @NonNull
  public final android.view.View homeRefresh;

  private FragmentHomeBeautyUserBinding(@NonNull LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView videoRv, @NonNull android.view.View homeRefresh) {
    this.rootView = rootView;
    this.videoRv = videoRv;
    this.homeRefresh = homeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBeautyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBeautyUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_beauty_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBeautyUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoRv;
      androidx.recyclerview.widget.RecyclerView videoRv = ViewBindings.findChildViewById(rootView, id);
      if (videoRv == null) {
        break missingId;
      }
      id = R.id.homeRefresh;
      android.view.View homeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeRefresh == null) {
        break missingId;
      }

      return new FragmentHomeBeautyUserBinding((LinearLayout) rootView, videoRv, homeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
