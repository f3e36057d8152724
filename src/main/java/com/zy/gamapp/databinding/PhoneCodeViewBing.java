/*
 * Binds the activity_phone_login layout and exposes its nameTv TextView as a final field. Callers
 * get an instance in one of two ways: by inflating the layout through an inflate overload, or by
 * attaching to a view already inflated from it with bind. Overloads that take no component pass
 * DataBindingUtil's default component to the full forms, and those forms hand the layout id to
 * ViewDataBinding.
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

/** Binding for activity_phone_login. */
public abstract class PhoneCodeViewBing extends ViewDataBinding {
  /**
   * Set once by the constructor to the view that the concrete subclass found for the nameTv id.
   */
  @NonNull
  public final android.widget.TextView nameTv;


  /**
   * Subclasses pass the TextView they already located. _localFieldCount goes straight to the base
   * class as the number of observed fields.
   */
  public PhoneCodeViewBing(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
  }

  @NonNull
  public static PhoneCodeViewBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneCodeViewBing inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only lends
    // layout parameters to the new tree.
    return ViewDataBinding.<PhoneCodeViewBing>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneCodeViewBing inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneCodeViewBing inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the new tree comes back detached and gets no parent
    // layout parameters.
    return ViewDataBinding.<PhoneCodeViewBing>inflateInternal(inflater, R.layout.activity_phone_login, null, false, component);
  }

  public static PhoneCodeViewBing bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneCodeViewBing bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build. The cast holds only for a view
    // inflated from activity_phone_login.
    return (PhoneCodeViewBing)bind(component, view, R.layout.activity_phone_login);
  }
}
