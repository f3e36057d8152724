/*
 * Turns one inflated item layout into typed view fields so callers skip repeated id lookups.
 * inflate builds the view tree and hands it to bind. bind finds each required child by id and
 * binds the nested plaza layout through its own binding class. It builds the object only when all
 * five children exist; a missing child ends with an exception naming its id.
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

/** Typed handle to the views of R.layout.family_recommend_item. */
public final class FamilyRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UniversalPlazaRecommendItemBinding plaza;

  @NonNull
  public final android.widget.TextView tvOutTip;

  @NonNull
  public final android.widget.TextView title1;

  @NonNull
  public final android.view.View title2;

  @NonNull
  public final android.widget.TextView title0;

  private FamilyRecommendItemBinding(@NonNull LinearLayout rootView, @NonNull UniversalPlazaRecommendItemBinding plaza, @NonNull android.widget.TextView tvOutTip, @NonNull android.widget.TextView title1, @NonNull android.view.View title2, @NonNull android.widget.TextView title0) {
    this.rootView = rootView;
    this.plaza = plaza;
    this.tvOutTip = tvOutTip;
    this.title1 = title1;
    this.title2 = title2;
    this.title0 = title0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so the item root is returned instead of the
    // parent, while parent still supplies layout params; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.family_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the failed id; a missing title1,
    // for example, leaves R.id.title1 for the message below.
    missingId: {
      id = R.id.plaza;
      android.view.View plaza = ViewBindings.findChildViewById(rootView, id);
      if (plaza == null) {
        break missingId;
      }
      UniversalPlazaRecommendItemBinding binding_plaza = UniversalPlazaRecommendItemBinding.bind(plaza);
      id = R.id.tvOutTip;
      android.widget.TextView tvOutTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTip == null) {
        break missingId;
      }
      id = R.id.title1;
      android.widget.TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }
      id = R.id.title2;
      android.view.View title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }
      id = R.id.title0;
      android.widget.TextView title0 = ViewBindings.findChildViewById(rootView, id);
      if (title0 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new FamilyRecommendItemBinding((LinearLayout) rootView, binding_plaza, tvOutTip, title1, title2, title0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
