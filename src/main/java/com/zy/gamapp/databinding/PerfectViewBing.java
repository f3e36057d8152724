/*
 * Abstract binding base for R.layout.activity_perfect_person_data, holding six public final view
 * references that the subclass supplies through the constructor. The inflate overloads go through
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads go through
 * ViewDataBinding.bind with the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Callers reach the views through these fields once a
 * factory returns.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for activity_perfect_person_data. */
public abstract class PerfectViewBing extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView edInviteCode;

  @NonNull
  public final android.widget.EditText edNickname;

  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.LinearLayout llMan;

  @NonNull
  public final android.widget.LinearLayout llWomen;

  @NonNull
  public final android.widget.TextView tvAge;


  /**
   * Arrives already cast from the subclass's bindings array, slots 1 to 6 in parameter order. Only
   * the first three arguments go on to ViewDataBinding.
   */
  public PerfectViewBing(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView edInviteCode, android.widget.EditText edNickname, android.widget.ImageView ivSelect, android.widget.LinearLayout llMan, android.widget.LinearLayout llWomen, android.widget.TextView tvAge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edInviteCode = edInviteCode;
    this.edNickname = edNickname;
    this.ivSelect = ivSelect;
    this.llMan = llMan;
    this.llWomen = llWomen;
    this.tvAge = tvAge;
  }

  @NonNull
  public static PerfectViewBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PerfectViewBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root becomes the parent only when attachToRoot is true; otherwise it only supplies layout
    // parameters.
    return ViewDataBinding.<PerfectViewBing>inflateInternal(inflater, R.layout.activity_perfect_person_data, root, attachToRoot, component);
  }

  @NonNull
  public static PerfectViewBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PerfectViewBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<PerfectViewBing>inflateInternal(inflater, R.layout.activity_perfect_person_data, null, false, component);
  }

  public static PerfectViewBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PerfectViewBing bind(@NonNull View view, @Nullable Object component) {
    // Every bind path uses R.layout.activity_perfect_person_data, so view must be the root of that
    // layout.
    return (PerfectViewBing)bind(component, view, R.layout.activity_perfect_person_data);
  }
}
