/*
 * Gives typed access to the LinearLayout root and three TextViews of the charge-exit dialog
 * layout. inflate creates the view tree and passes it to bind, which finds each TextView by id and
 * builds the instance only if all three are present. Otherwise bind throws a NullPointerException
 * naming the first id it could not find.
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

/** Typed handle to the views of R.layout.dialog_charge_exit. */
public final class DialogChargeExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextView taskBtn;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.TextView contentTv;

  private DialogChargeExitBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView taskBtn, @NonNull android.widget.TextView titleTv, @NonNull android.widget.TextView contentTv) {
    this.rootView = rootView;
    this.taskBtn = taskBtn;
    this.titleTv = titleTv;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without parent-based layout parameters, so the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned; passing the parent still
    // lets its layout parameters be generated.
    View root = inflater.inflate(R.layout.dialog_charge_exit, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeExitBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path below can name it.
    int id;
    missingId: {
      // The resource id is task_btn while the field is taskBtn; the lookup follows the XML id, so
      // renaming it in the layout means changing this line.
      id = R.id.task_btn;
      android.widget.TextView taskBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskBtn == null) {
        break missingId;
      }
      id = R.id.titleTv;
      android.widget.TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      id = R.id.contentTv;
      android.widget.TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new DialogChargeExitBinding((LinearLayout) rootView, taskBtn, titleTv, contentTv);
    }
    // Converts the id to a readable name such as package:id/titleTv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
