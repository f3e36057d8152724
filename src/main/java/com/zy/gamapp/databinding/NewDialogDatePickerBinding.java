/*
 * Gives typed, non-null access to thirteen views of R.layout.new_dialog_date_picker through view
 * binding, including three NumberPickerView widgets. bind resolves them in the order monthPicker,
 * dayPicker, yearPicker, then the other ten. It stops at the first id it cannot find and reports
 * that id's resource name in a NullPointerException. inflate builds the view tree, optionally
 * attaches it, then calls bind, and the resulting object holds only these references and the root.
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

/** Typed handle to the views of R.layout.new_dialog_date_picker. */
public final class NewDialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the app's NumberPickerView, so the view with this id must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final com.zy.gamapp.widgets.NumberPickerView monthPicker;

  @NonNull
  public final com.zy.gamapp.widgets.NumberPickerView dayPicker;

  @NonNull
  public final com.zy.gamapp.widgets.NumberPickerView yearPicker;

  @NonNull
  public final android.widget.ImageView ivEditIcon;

  @NonNull
  public final android.widget.TextView tvMainTips;

  @NonNull
  public final android.widget.TextView tvSubTips;

  @NonNull
  public final android.widget.ImageView ivQuestionIcon;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.TextView tvAgeTips;

  @NonNull
  public final android.widget.TextView tvZodiac;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvSeparator;

  /**
   * Parameter order must match the call at the end of bind. Several parameters share a type, so a
   * swapped pair would still compile but would give the wrong views to the fields.
   */
  private NewDialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull com.zy.gamapp.widgets.NumberPickerView monthPicker, @NonNull com.zy.gamapp.widgets.NumberPickerView dayPicker, @NonNull com.zy.gamapp.widgets.NumberPickerView yearPicker, @NonNull android.widget.ImageView ivEditIcon, @NonNull android.widget.TextView tvMainTips, @NonNull android.widget.TextView tvSubTips, @NonNull android.widget.ImageView ivQuestionIcon, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvSave, @NonNull android.widget.TextView tvAgeTips, @NonNull android.widget.TextView tvZodiac, @NonNull android.widget.TextView tvAge, @NonNull android.widget.TextView tvSeparator) {
    this.rootView = rootView;
    this.monthPicker = monthPicker;
    this.dayPicker = dayPicker;
    this.yearPicker = yearPicker;
    this.ivEditIcon = ivEditIcon;
    this.tvMainTips = tvMainTips;
    this.tvSubTips = tvSubTips;
    this.ivQuestionIcon = ivQuestionIcon;
    this.ivClose = ivClose;
    this.tvSave = tvSave;
    this.tvAgeTips = tvAgeTips;
    this.tvZodiac = tvZodiac;
    this.tvAge = tvAge;
    this.tvSeparator = tvSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewDialogDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below rather than the inflater, while parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.new_dialog_date_picker, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so breaking out of this block leaves id set to
    // the view that is absent.
    missingId: {
      id = R.id.monthPicker;
      com.zy.gamapp.widgets.NumberPickerView monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }
      id = R.id.dayPicker;
      com.zy.gamapp.widgets.NumberPickerView dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }
      // For example, if yearPicker were missing, the first two lookups succeed and id holds
      // R.id.yearPicker. The break then skips the constructor, and the message names yearPicker.
      id = R.id.yearPicker;
      com.zy.gamapp.widgets.NumberPickerView yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }
      id = R.id.ivEditIcon;
      android.widget.ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }
      id = R.id.tvMainTips;
      android.widget.TextView tvMainTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTips == null) {
        break missingId;
      }
      id = R.id.tvSubTips;
      android.widget.TextView tvSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }
      id = R.id.ivQuestionIcon;
      android.widget.ImageView ivQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionIcon == null) {
        break missingId;
      }
      id = R.id.ivClose;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tvSave;
      android.widget.TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }
      id = R.id.tvAgeTips;
      android.widget.TextView tvAgeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTips == null) {
        break missingId;
      }
      id = R.id.tvZodiac;
      android.widget.TextView tvZodiac = ViewBindings.findChildViewById(rootView, id);
      if (tvZodiac == null) {
        break missingId;
      }
      id = R.id.tvAge;
      android.widget.TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }
      id = R.id.tvSeparator;
      android.widget.TextView tvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparator == null) {
        break missingId;
      }

      // The given root must be a LinearLayout for this cast to succeed.
      return new NewDialogDatePickerBinding((LinearLayout) rootView, monthPicker, dayPicker, yearPicker, ivEditIcon, tvMainTips, tvSubTips, ivQuestionIcon, ivClose, tvSave, tvAgeTips, tvZodiac, tvAge, tvSeparator);
    }
    // Converts the numeric id left by the failed lookup into its resource name, so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
