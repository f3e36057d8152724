/*
 * Wraps the activity_login_bind_phone layout for data binding, exposing two labels, two tappable
 * text views and a back view that are looked up by id once, at construction.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding of R.layout.activity_login_bind_phone (the one-key phone binding page). No variables. */
public class ActivityLoginBindPhoneBinding extends ViewDataBinding {
  @NonNull public final TextView tvMsg;
  @NonNull public final TextView tvPhoneNumber;
  @NonNull public final TextView btnBind;
  @NonNull public final TextView btnChange;
  @NonNull public final View toolbarBackAll;

  public ActivityLoginBindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A local field count of zero means no observable fields are tracked, which matches the inert
    // overrides below.
    super(bindingComponent, root, 0);
    // Plain findViewById is used, so an id absent from the inflated tree leaves its field null
    // instead of failing.
    tvMsg = root.findViewById(R.id.tvMsg);
    tvPhoneNumber = root.findViewById(R.id.tvPhoneNumber);
    btnBind = root.findViewById(R.id.btnBind);
    btnChange = root.findViewById(R.id.btnChange);
    toolbarBackAll = root.findViewById(R.id.toolbar_back_all);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root takes no LayoutParams from a container until the
    // caller adds it.
    return new ActivityLoginBindPhoneBinding(null, inflater.inflate(R.layout.activity_login_bind_phone, null, false));
  }

  /**
   * Nothing is bound, so these overrides never mark or run bindings, accept no variable and always
   * report no pending work.
   */
  @Override public void invalidateAll() { }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object value) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }
}
