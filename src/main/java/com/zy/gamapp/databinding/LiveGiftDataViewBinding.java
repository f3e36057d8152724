/*
 * Declares the binding type for fragment_live_gift_list, holding a RecyclerView and three
 * TextViews as public final fields set once in the constructor. Callers obtain an instance through
 * the static inflate and bind methods. Overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated ones, which call inflateInternal or bind with
 * R.layout.fragment_live_gift_list. Subclasses supply the four views in the constructor's
 * parameter order.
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

/** Binding for fragment_live_gift_list. */
public abstract class LiveGiftDataViewBinding extends ViewDataBinding {

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGift;

  @NonNull
  public final android.widget.TextView tvBalance;

  @NonNull
  public final android.widget.TextView tvGiftNum;

  @NonNull
  public final android.widget.TextView tvSendGift;

  /**
   * The views arrive already looked up by the subclass, so this constructor only stores them.
   * Passing them in a different order would put the wrong view in each field, and a wrong type
   * would fail at the subclass cast.
   */
  public LiveGiftDataViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvGift, android.widget.TextView tvBalance, android.widget.TextView tvGiftNum, android.widget.TextView tvSendGift) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGift = rvGift;
    this.tvBalance = tvBalance;
    this.tvGiftNum = tvGiftNum;
    this.tvSendGift = tvSendGift;
  }

  @NonNull
  public static LiveGiftDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveGiftDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveGiftDataViewBinding>inflateInternal(inflater, R.layout.fragment_live_gift_list, root, attachToRoot, component);
  }

  @NonNull
  public static LiveGiftDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveGiftDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveGiftDataViewBinding>inflateInternal(inflater, R.layout.fragment_live_gift_list, null, false, component);
  }

  /**
   * Use on a view already inflated from fragment_live_gift_list; the result is cast to this type.
   */
  public static LiveGiftDataViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveGiftDataViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveGiftDataViewBinding)bind(component, view, R.layout.fragment_live_gift_list);
  }
}
