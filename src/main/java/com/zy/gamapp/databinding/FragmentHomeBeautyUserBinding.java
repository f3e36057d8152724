/*
 * Declares the data-binding type for the beauty-user home layout and exposes its RecyclerView and
 * SmartRefreshLayout as public final fields. The concrete subclass supplies both views through the
 * constructor. The only creation method inflates the layout through ViewDataBinding using
 * DataBindingUtil's default component.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zy.gamapp.R;

/** Binding for fragment_home_beauty_user. */
public abstract class FragmentHomeBeautyUserBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView videoRv;

  @NonNull
  public final SmartRefreshLayout homeRefresh;

  /**
   * Stores the views found by the subclass; _localFieldCount goes to ViewDataBinding as the number
   * of observed fields.
   */
  public FragmentHomeBeautyUserBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView videoRv, SmartRefreshLayout homeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoRv = videoRv;
    this.homeRefresh = homeRefresh;
  }

  @NonNull
  public static FragmentHomeBeautyUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so when it is true the inflated layout is added to
    // root.
    return ViewDataBinding.<FragmentHomeBeautyUserBinding>inflateInternal(inflater, R.layout.fragment_home_beauty_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
