/*
 * Gives typed access to a dialog layout: its ConstraintLayout root, the HorizontalScrollTextView
 * tvContent and the ImageView ivBg. Both inflate overloads inflate R.layout.notify_barrage_dialog
 * and hand the root to bind. bind finds the two children by id and builds the binding, or it
 * throws with the name of the first id it cannot find.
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

/** Typed handle to the views of R.layout.notify_barrage_dialog. */
public final class NotifyBarrageDialogBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final com.tencent.qcloud.tuicore.view.HorizontalScrollTextView tvContent;

  @NonNull
  public final android.widget.ImageView ivBg;

  private NotifyBarrageDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.tencent.qcloud.tuicore.view.HorizontalScrollTextView tvContent, @NonNull android.widget.ImageView ivBg) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyBarrageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyBarrageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. parent must therefore be
    // non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notify_barrage_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyBarrageDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path while id still holds
    // the id being searched for.
    missingId: {
      id = R.id.tvContent;
      com.tencent.qcloud.tuicore.view.HorizontalScrollTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }
      id = R.id.ivBg;
      android.widget.ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new NotifyBarrageDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, tvContent, ivBg);
    }
    // Turns the numeric id into its resource name, of the form package:id/ivBg, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
