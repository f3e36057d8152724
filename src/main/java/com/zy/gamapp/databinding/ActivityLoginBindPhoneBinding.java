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

/** Typed handle to the views of R.layout.activity_login_bind_phone. */
public final class ActivityLoginBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvMsg;

  @NonNull
  public final android.widget.TextView tvPhoneNumber;

  @NonNull
  public final android.widget.TextView btnBind;

  @NonNull
  public final android.widget.TextView btnChange;

  @NonNull
  public final android.view.View toolbarBackAll;

  private ActivityLoginBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView tvMsg, @NonNull android.widget.TextView tvPhoneNumber, @NonNull android.widget.TextView btnBind, @NonNull android.widget.TextView btnChange, @NonNull android.view.View toolbarBackAll) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvPhoneNumber = tvPhoneNumber;
    this.btnBind = btnBind;
    this.btnChange = btnChange;
    this.toolbarBackAll = toolbarBackAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvMsg;
      android.widget.TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }
      id = R.id.tvPhoneNumber;
      android.widget.TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }
      id = R.id.btnBind;
      android.widget.TextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }
      id = R.id.btnChange;
      android.widget.TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }
      id = R.id.toolbar_back_all;
      android.view.View toolbarBackAll = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackAll == null) {
        break missingId;
      }

      return new ActivityLoginBindPhoneBinding((LinearLayout) rootView, tvMsg, tvPhoneNumber, btnBind, btnChange, toolbarBackAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
