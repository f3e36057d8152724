/*
 * Gives typed access to the views of activity_account_setting. bind looks up four required
 * children by id in a fixed order and throws a NullPointerException naming the first one not
 * found. inflate inflates the layout, adds it to the parent only when asked, and binds it. The
 * toolbar child is an included layout, wrapped by ToolBarBinding.bind.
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

/** Typed handle to the views of R.layout.activity_account_setting. */
public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.zy.gamapp.widgets.MineItemView useridItem;

  @NonNull
  public final com.zy.gamapp.widgets.MineItemView phoneItem;

  @NonNull
  public final com.zy.gamapp.widgets.MineItemView deleteAccountItem;

  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding toolbar;

  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView, @NonNull com.zy.gamapp.widgets.MineItemView useridItem, @NonNull com.zy.gamapp.widgets.MineItemView phoneItem, @NonNull com.zy.gamapp.widgets.MineItemView deleteAccountItem, @NonNull com.zy.gamapp.databinding.ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.useridItem = useridItem;
    this.phoneItem = phoneItem;
    this.deleteAccountItem = deleteAccountItem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params; the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the missing view.
    int id;
    // Any break leaves the block, skips the constructor and reaches the throw.
    missingId: {
      id = R.id.useridItem;
      com.zy.gamapp.widgets.MineItemView useridItem = ViewBindings.findChildViewById(rootView, id);
      if (useridItem == null) {
        break missingId;
      }
      id = R.id.phone_item;
      com.zy.gamapp.widgets.MineItemView phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }
      id = R.id.delete_account_item;
      com.zy.gamapp.widgets.MineItemView deleteAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountItem == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbar_ == null) {
        break missingId;
      }
      // The toolbar's own child lookups happen inside ToolBarBinding.bind.
      com.zy.gamapp.databinding.ToolBarBinding toolbar = com.zy.gamapp.databinding.ToolBarBinding.bind(toolbar_);

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, useridItem, phoneItem, deleteAccountItem, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without phone_item gets past useridItem, breaks at phone_item, and the
    // message ends with id/phone_item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
