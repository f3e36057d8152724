/*
 * Keeps typed references to the views of activity_conversation_manager: a ToolBarBinding for the
 * title, the conversation RecyclerView, a check-all TextView and a delete control typed as plain
 * View. Each reference is handed to the constructor and kept in a final field. Instances come from
 * inflate, which builds the layout through ViewDataBinding.inflateInternal, or from bind on a view
 * already inflated from that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zy.gamapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zy.gamapp.R;

/** Binding for activity_conversation_manager. */
public abstract class ConversationManagerBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View, so the toolbar's views are reached through this object's
   * own fields.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding title;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView conversationRcv;

  @NonNull
  public final android.widget.TextView checkAll;

  /**
   * Typed only as View: click listeners and visibility work directly, while anything
   * widget-specific needs a cast.
   */
  @NonNull
  public final android.view.View deleteBtn;


  public ConversationManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.databinding.ToolBarBinding title, androidx.recyclerview.widget.RecyclerView conversationRcv, android.widget.TextView checkAll, android.view.View deleteBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.conversationRcv = conversationRcv;
    this.checkAll = checkAll;
    this.deleteBtn = deleteBtn;
  }

  @NonNull
  public static ConversationManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConversationManagerBinding>inflateInternal(inflater, R.layout.activity_conversation_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ConversationManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConversationManagerBinding>inflateInternal(inflater, R.layout.activity_conversation_manager, null, false, component);
  }

  public static ConversationManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConversationManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if ViewDataBinding.bind returns a binding of another
    // class for this layout id.
    return (ConversationManagerBinding)bind(component, view, R.layout.activity_conversation_manager);
  }
}
