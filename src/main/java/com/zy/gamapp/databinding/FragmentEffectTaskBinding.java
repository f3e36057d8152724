/*
 * Wraps the inflated effect-task layout, holding a FrameLayout, several plain View references and
 * a nested binding for an included layout. The inflate overloads inflate
 * R.layout.fragment_effect_task and pass the root to bind, which can also be given an existing
 * root. bind finds five views in a fixed order. It wraps the effectNormalLayout view in its own
 * XuntaLayoutEntranceNormalBinding before building the instance. A missing view makes bind throw a
 * NullPointerException naming the first absent id.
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

/** Typed handle to the views of R.layout.fragment_effect_task. */
public final class FragmentEffectTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout effectLayout;

  @NonNull
  public final android.view.View ffBottom;

  @NonNull
  public final android.view.View svgaBanner;

  /**
   * Holds a binding object rather than a view, built in bind from the view found at
   * R.id.effectNormalLayout.
   */
  @NonNull
  public final com.tencent.qcloud.tuicore.databinding.XuntaLayoutEntranceNormalBinding effectNormalLayout;

  /**
   * Kept as a plain View, with no nested binding.
   */
  @NonNull
  public final android.view.View entranceEffectInclude;

  private FragmentEffectTaskBinding(@NonNull LinearLayout rootView, @NonNull android.widget.FrameLayout effectLayout, @NonNull android.view.View ffBottom, @NonNull android.view.View svgaBanner, @NonNull com.tencent.qcloud.tuicore.databinding.XuntaLayoutEntranceNormalBinding effectNormalLayout, @NonNull android.view.View entranceEffectInclude) {
    this.rootView = rootView;
    this.effectLayout = effectLayout;
    this.ffBottom = ffBottom;
    this.svgaBanner = svgaBanner;
    this.effectNormalLayout = effectNormalLayout;
    this.entranceEffectInclude = entranceEffectInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEffectTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEffectTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root; attaching happens below when asked
    // for.
    View root = inflater.inflate(R.layout.fragment_effect_task, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEffectTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits with id set to the lookup that failed. For example, if svgaBanner
    // is absent, effectLayout and ffBottom are found and the block exits with id equal to
    // R.id.svgaBanner.
    missingId: {
      id = R.id.effectLayout;
      android.widget.FrameLayout effectLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout == null) {
        break missingId;
      }
      id = R.id.ffBottom;
      android.view.View ffBottom = ViewBindings.findChildViewById(rootView, id);
      if (ffBottom == null) {
        break missingId;
      }
      id = R.id.svgaBanner;
      android.view.View svgaBanner = ViewBindings.findChildViewById(rootView, id);
      if (svgaBanner == null) {
        break missingId;
      }
      id = R.id.effectNormalLayout;
      // Found as a FrameLayout, so the view with this id must be one; it is then given to the
      // nested binding's bind below.
      android.widget.FrameLayout effectNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectNormalLayout == null) {
        break missingId;
      }
      id = R.id.entranceEffectInclude;
      android.view.View entranceEffectInclude = ViewBindings.findChildViewById(rootView, id);
      if (entranceEffectInclude == null) {
        break missingId;
      }

      // Builds the nested binding from the found view as an argument; the root cast requires a
      // LinearLayout.
      return new FragmentEffectTaskBinding((LinearLayout) rootView, effectLayout, ffBottom, svgaBanner, com.tencent.qcloud.tuicore.databinding.XuntaLayoutEntranceNormalBinding.bind(effectNormalLayout), entranceEffectInclude);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
