/*
 * Inflates or wraps the close-friend screen layout and exposes its included toolbar layout as a
 * nested binding. Both inflate methods end in bind, which finds the include, binds it and builds
 * the instance, or throws if the include is absent, so no instance exists without its toolbar
 * binding.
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

public final class ActivityCloseFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolBarBinding includeTitle;

  private ActivityCloseFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ToolBarBinding includeTitle) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout parameters, and false keeps the returned view the
    // layout root that bind expects. The add is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_close_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseFriendBinding bind(@NonNull View rootView) {
    // A missing child view leaves its id in `id` for the error thrown below.
    int id;
    missingId: {
      id = R.id.include_title;
      View include_title = ViewBindings.findChildViewById(rootView, id);
      if (include_title == null) {
        break missingId;
      }
      // Children inside the include are resolved by ToolBarBinding.bind, not by the lookup above.
      ToolBarBinding binding_includeTitle = ToolBarBinding.bind(include_title);

      // The cast requires the layout root to be a LinearLayout; a root of another class throws
      // ClassCastException here.
      return new ActivityCloseFriendBinding((LinearLayout) rootView, binding_includeTitle
        );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
