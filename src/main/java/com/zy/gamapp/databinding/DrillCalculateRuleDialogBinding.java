/*
 * Gives typed access to the dialog_drill_privilege_calculate_rule layout through the data binding
 * library. Inflate overloads route to ViewDataBinding.inflateInternal and bind overloads to
 * ViewDataBinding.bind, always with R.layout.dialog_drill_privilege_calculate_rule, so the library
 * picks the subclass registered for that layout. Overloads lacking a component fill in
 * DataBindingUtil.getDefaultComponent().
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

/** Binding for dialog_drill_privilege_calculate_rule. */
public abstract class DrillCalculateRuleDialogBinding extends ViewDataBinding {

  /**
   * _localFieldCount is how many observable fields the subclass watches; it is passed through
   * unchanged.
   */
  public DrillCalculateRuleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DrillCalculateRuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrillCalculateRuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on: true adds the view to root, while false uses root only for layout
    // parameters.
    return ViewDataBinding.<DrillCalculateRuleDialogBinding>inflateInternal(inflater, R.layout.dialog_drill_privilege_calculate_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DrillCalculateRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrillCalculateRuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates standalone: no parent, not attached.
    return ViewDataBinding.<DrillCalculateRuleDialogBinding>inflateInternal(inflater, R.layout.dialog_drill_privilege_calculate_rule, null, false, component);
  }

  public static DrillCalculateRuleDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrillCalculateRuleDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of this layout.
    return (DrillCalculateRuleDialogBinding)bind(component, view, R.layout.dialog_drill_privilege_calculate_rule);
  }
}
