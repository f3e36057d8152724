/*
 * Holds typed references to the root LinearLayout of task_boll_item and its three children, found
 * once by id when the binding is created. Both inflate overloads end in bind, which either returns
 * a complete binding or throws naming the first view it could not find.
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

/** Typed handle to the views of R.layout.task_boll_item. */
public final class TaskBollItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.TextSwitcher textSwitcher;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView;

  @NonNull
  public final android.widget.TextView title;

  private TaskBollItemBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextSwitcher textSwitcher, @NonNull androidx.appcompat.widget.AppCompatImageView imageView, @NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.textSwitcher = textSwitcher;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBollItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskBollItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params, then adds the view by
    // hand. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.task_boll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskBollItemBinding bind(@NonNull View rootView) {
    int id;
    // The ids are looked up in a fixed order, and id holds the one last tried. A break out of the
    // labeled block therefore reports exactly the view that was missing.
    missingId: {
      id = R.id.textSwitcher;
      android.widget.TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }
      id = R.id.imageView;
      androidx.appcompat.widget.AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast fails.
      return new TaskBollItemBinding((LinearLayout) rootView, textSwitcher, imageView, title);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
