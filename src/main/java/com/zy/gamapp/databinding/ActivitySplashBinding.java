/*
 * Wraps the activity_splash layout for data binding and exposes only its ViewStub, which is found
 * once by id when the binding is built.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding of R.layout.activity_splash: the stub the launch ad inflates into. No variables. */
public class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ViewStub viewStub;

  public ActivitySplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Looked up with plain findViewById, so the field is null if the tree lacks this id. Once the
    // stub inflates, it removes itself from its parent, and this field then refers to a detached
    // view.
    this.viewStub = root.findViewById(R.id.viewStub);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A null parent is tolerated here. With attachToParent true, the root is simply left
    // unattached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new ActivitySplashBinding(null, root);
  }

  /**
   * No variables or observed fields exist, so these overrides do nothing and report nothing
   * pending.
   */
  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
