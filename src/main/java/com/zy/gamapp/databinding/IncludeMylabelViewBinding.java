/*
 * Wraps include_mylabel_view. inflate creates the view tree and hands its root to bind. bind
 * checks that a LabelsView with id myLabels exists below the root before it builds the immutable
 * holder. A missing view ends in a NullPointerException that names the resource. A root that is
 * not a LinearLayout fails on the cast.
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

/** Typed handle to the views of R.layout.include_mylabel_view. */
public final class IncludeMylabelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final com.zy.gamapp.widgets.LabelsView myLabels;

  private IncludeMylabelViewBinding(@NonNull LinearLayout rootView, @NonNull com.zy.gamapp.widgets.LabelsView myLabels) {
    this.rootView = rootView;
    this.myLabels = myLabels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMylabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMylabelViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach false: a given parent still supplies layout params,
    // but the call returns the new root rather than the parent. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.include_mylabel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMylabelViewBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before the lookup so that breaking out of this block leaves the id of the view
    // that was not found.
    missingId: {
      id = R.id.myLabels;
      com.zy.gamapp.widgets.LabelsView myLabels = ViewBindings.findChildViewById(rootView, id);
      if (myLabels == null) {
        break missingId;
      }

      return new IncludeMylabelViewBinding((LinearLayout) rootView, myLabels);
    }
    // getResourceName turns the id into its package:type/entry form for the message, so the error
    // names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
