/*
 * Gives typed references to the text field, the length label and the save view of
 * dialog_text_input through view binding. inflate always inflates with attachToRoot false and
 * attaches the root itself only when asked, then passes the root to bind. bind looks up etContent,
 * tvMaxLength and btnSave in that order and breaks out at the first one that is absent. It then
 * throws a NullPointerException with that view's resource name. When all three are present, it
 * builds the binding with the root cast to LinearLayout.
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

/** Typed handle to the views of R.layout.dialog_text_input. */
public final class DialogTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.TextView tvMaxLength;

  @NonNull
  public final android.widget.TextView btnSave;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private DialogTextInputBinding(@NonNull LinearLayout rootView, @NonNull android.widget.EditText etContent, @NonNull android.widget.TextView tvMaxLength, @NonNull android.widget.TextView btnSave) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvMaxLength = tvMaxLength;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View rootView) {
    // Set before each lookup, so at the throw it holds the first id that was not found.
    int id;
    missingId: {
      id = R.id.etContent;
      // Searches rootView's descendants. The assignment throws ClassCastException if the view with
      // this id is not an EditText.
      android.widget.EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }
      id = R.id.tvMaxLength;
      android.widget.TextView tvMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLength == null) {
        break missingId;
      }
      id = R.id.btnSave;
      android.widget.TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes ClassCastException here.
      return new DialogTextInputBinding((LinearLayout) rootView, etContent, tvMaxLength, btnSave);
    }
    // For example, if etContent is found but tvMaxLength is not, id is R.id.tvMaxLength, btnSave
    // is never looked up, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
