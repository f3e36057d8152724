/*
 * Abstract binding type for the dialog_gif_emoji_search layout that declares no view fields or
 * variables and only supplies factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_gif_emoji_search, and each bind overload
 * ends in the library's bind(component, view, layoutId), so the data-binding mapper chooses the
 * concrete subclass. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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

/** Binding for dialog_gif_emoji_search. */
public abstract class GifEmojiSearchBinding extends ViewDataBinding {

  /**
   * localFieldCount is passed through unchanged; the subclass in this package uses 0 because
   * nothing is observed.
   */
  public GifEmojiSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GifEmojiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, null unless the app sets one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GifEmojiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument casts the mapper's result, so the mapper must resolve this layout id to
    // a subclass of this type.
    return ViewDataBinding.<GifEmojiSearchBinding>inflateInternal(inflater, R.layout.dialog_gif_emoji_search, root, attachToRoot, component);
  }

  @NonNull
  public static GifEmojiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GifEmojiSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false leaves the root's layout params unresolved against any
    // container.
    return ViewDataBinding.<GifEmojiSearchBinding>inflateInternal(inflater, R.layout.dialog_gif_emoji_search, null, false, component);
  }

  public static GifEmojiSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GifEmojiSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id to this type.
    return (GifEmojiSearchBinding)bind(component, view, R.layout.dialog_gif_emoji_search);
  }
}
