/*
 * Gives typed access to the ten child views of the universal_plaza_recommend_item row, whose root
 * is a LinearLayout. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order and throws on the first one absent. It wraps the level
 * child in its own ComponentFamilyLevelBinding, and the private constructor stores every result in
 * a final field.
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

/** Typed handle to the views of R.layout.universal_plaza_recommend_item. */
public final class UniversalPlazaRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView number;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView apply;

  @NonNull
  public final android.widget.FrameLayout applyAddBtn;

  @NonNull
  public final android.widget.TextView value1;

  /**
   * Nested binding built from the level child inside bind, rather than that child as a bare view.
   */
  @NonNull
  public final ComponentFamilyLevelBinding level;

  /**
   * Typed only as View, so callers need a cast to use widget-specific methods.
   */
  @NonNull
  public final android.view.View value2;

  @NonNull
  public final android.widget.TextView value3;

  /**
   * Private so that every instance comes from bind, which has already checked that no view is
   * null.
   */
  private UniversalPlazaRecommendItemBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView title, @NonNull android.widget.TextView number, @NonNull android.widget.TextView content, @NonNull android.widget.TextView apply, @NonNull android.widget.FrameLayout applyAddBtn, @NonNull android.widget.TextView value1, @NonNull ComponentFamilyLevelBinding level, @NonNull android.view.View value2, @NonNull android.widget.TextView value3) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.number = number;
    this.content = content;
    this.apply = apply;
    this.applyAddBtn = applyAddBtn;
    this.value1 = value1;
    this.level = level;
    this.value2 = value2;
    this.value3 = value3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalPlazaRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalPlazaRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so bind receives the row's own root
    // rather than the parent that an attaching inflate returns; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.universal_plaza_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalPlazaRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first missing
    // view. For example, if avatar and title are found but number is not, the exception names
    // number and later views are never searched.
    missingId: {
      id = R.id.avatar;
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.number;
      android.widget.TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }
      id = R.id.content;
      android.widget.TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.apply;
      android.widget.TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }
      id = R.id.applyAddBtn;
      android.widget.FrameLayout applyAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyAddBtn == null) {
        break missingId;
      }
      id = R.id.value1;
      android.widget.TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }
      id = R.id.level;
      android.view.View level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }
      // Wraps the found level view in its own binding before value2 is looked up.
      ComponentFamilyLevelBinding binding_level = ComponentFamilyLevelBinding.bind(level);
      id = R.id.value2;
      android.view.View value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }
      id = R.id.value3;
      android.widget.TextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here even after
      // every child was found.
      return new UniversalPlazaRecommendItemBinding((LinearLayout) rootView, avatar, title, number, content, apply, applyAddBtn, value1, binding_level, value2, value3);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
