/*
 * Exposes seven typed views of the fragment_charm_level layout as public final fields, alongside
 * the usual static factories. The constructor receives these views already looked up and only
 * assigns them. The inflate overloads pass R.layout.fragment_charm_level to inflateInternal, and
 * the bind overloads pass the same id to ViewDataBinding.bind. Overloads without a component fill
 * in DataBindingUtil.getDefaultComponent(). Callers then read fields such as progressbar or
 * levelTv directly from the returned binding.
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

/** Binding for fragment_charm_level. */
public abstract class CharmLevelDataBinding extends ViewDataBinding {
  /**
   * Each of the seven view fields is final, so it is set once here and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView headIv;

  @NonNull
  public final android.widget.TextView charmNumTv;

  @NonNull
  public final android.widget.TextView currentLevelTv;

  @NonNull
  public final android.widget.TextView levelTv;

  /**
   * The only non-text, non-image view in the set; its range and progress are left to callers.
   */
  @NonNull
  public final android.widget.ProgressBar progressbar;

  @NonNull
  public final android.widget.TextView levelDisTv;

  @NonNull
  public final android.widget.TextView nextLevelTv;


  /**
   * The view parameters arrive in a fixed order: the concrete class passes bindings[1] as headIv
   * through bindings[7] as nextLevelTv, so reordering parameters breaks that mapping.
   */
  public CharmLevelDataBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView headIv, android.widget.TextView charmNumTv, android.widget.TextView currentLevelTv, android.widget.TextView levelTv, android.widget.ProgressBar progressbar, android.widget.TextView levelDisTv, android.widget.TextView nextLevelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headIv = headIv;
    this.charmNumTv = charmNumTv;
    this.currentLevelTv = currentLevelTv;
    this.levelTv = levelTv;
    this.progressbar = progressbar;
    this.levelDisTv = levelDisTv;
    this.nextLevelTv = nextLevelTv;
  }

  @NonNull
  public static CharmLevelDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharmLevelDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CharmLevelDataBinding>inflateInternal(inflater, R.layout.fragment_charm_level, root, attachToRoot, component);
  }

  @NonNull
  public static CharmLevelDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharmLevelDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<CharmLevelDataBinding>inflateInternal(inflater, R.layout.fragment_charm_level, null, false, component);
  }

  public static CharmLevelDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharmLevelDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the lookup builds for view, so the cast matches.
    return (CharmLevelDataBinding)bind(component, view, R.layout.fragment_charm_level);
  }
}
