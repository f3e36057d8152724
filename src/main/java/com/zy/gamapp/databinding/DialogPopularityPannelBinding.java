/*
 * Gives typed access to the eight required views of the popularity panel dialog layout: two image
 * views, four text views, a CommonTabLayout and a FrameLayout container. inflate loads the layout
 * and feeds its root to bind. bind resolves each id in declaration order, casts the root to
 * LinearLayout and builds the binding, or throws naming the first missing id. The private
 * constructor is the only place the final fields are set, so a returned binding always has all
 * eight views.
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

/** Typed handle to the views of R.layout.dialog_popularity_pannel. */
public final class DialogPopularityPannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvNowTitle;

  @NonNull
  public final android.widget.TextView tvLastTitle;

  @NonNull
  public final android.widget.TextView tvClock;

  @NonNull
  public final android.widget.TextView tvDayEnd;

  @NonNull
  public final android.widget.ImageView ivFaq;

  /**
   * Typed to com.flyco.tablayout.CommonTabLayout; bind assigns the looked-up view to this type, so
   * a view with id tabLayout of another class fails with ClassCastException.
   */
  @NonNull
  public final com.flyco.tablayout.CommonTabLayout tabLayout;

  @NonNull
  public final android.widget.FrameLayout container;

  private DialogPopularityPannelBinding(@NonNull LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.TextView tvNowTitle, @NonNull android.widget.TextView tvLastTitle, @NonNull android.widget.TextView tvClock, @NonNull android.widget.TextView tvDayEnd, @NonNull android.widget.ImageView ivFaq, @NonNull com.flyco.tablayout.CommonTabLayout tabLayout, @NonNull android.widget.FrameLayout container) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvNowTitle = tvNowTitle;
    this.tvLastTitle = tvLastTitle;
    this.tvClock = tvClock;
    this.tvDayEnd = tvDayEnd;
    this.ivFaq = ivFaq;
    this.tabLayout = tabLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopularityPannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root view gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopularityPannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; with attachToParent true the parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_popularity_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopularityPannelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit for failures: each step stores the id, looks it up and
    // breaks on null. For example, if tvClock is absent, ivBack, tvNowTitle and tvLastTitle
    // resolve, the fourth lookup returns null, and the exception names tvClock; later ids are
    // never checked.
    missingId: {
      id = R.id.ivBack;
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tvNowTitle;
      android.widget.TextView tvNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTitle == null) {
        break missingId;
      }
      id = R.id.tvLastTitle;
      android.widget.TextView tvLastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTitle == null) {
        break missingId;
      }
      id = R.id.tvClock;
      android.widget.TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }
      id = R.id.tvDayEnd;
      android.widget.TextView tvDayEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDayEnd == null) {
        break missingId;
      }
      id = R.id.ivFaq;
      android.widget.ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      com.flyco.tablayout.CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.container;
      android.widget.FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the view passed to bind
      // to be a LinearLayout.
      return new DialogPopularityPannelBinding((LinearLayout) rootView, ivBack, tvNowTitle, tvLastTitle, tvClock, tvDayEnd, ivFaq, tabLayout, container);
    }
    // Converts the id left by the failed step into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
