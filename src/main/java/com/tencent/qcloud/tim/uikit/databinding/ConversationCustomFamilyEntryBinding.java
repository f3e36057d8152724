/*
 * Binds the family entry layout, a ConstraintLayout root with five required children, to typed
 * fields. inflate builds the view tree from the layout resource and passes it to bind. bind finds
 * each child by id in order and throws with the name of the first id that is absent. Otherwise it
 * builds a binding whose final fields and getRoot expose those views.
 */
package com.tencent.qcloud.tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.R;
import com.zy.gamlib.base.view.RippleCircleView;

public final class ConversationCustomFamilyEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final AppCompatTextView chatContent;

  @NonNull
  public final AppCompatTextView content;

  /**
   * Same object as rootView, because bind uses the cast root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout itemLeft;

  /**
   * Declared as RippleCircleView, so the view with id ivHeadStroke in this layout must be of that
   * class, unlike the ImageView under the same shared id in the conversation row layout.
   */
  @NonNull
  public final RippleCircleView ivHeadStroke;

  @NonNull
  public final AppCompatTextView title;

  private ConversationCustomFamilyEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull AppCompatTextView chatContent,
      @NonNull AppCompatTextView content, @NonNull ConstraintLayout itemLeft,
      @NonNull RippleCircleView ivHeadStroke, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatContent = chatContent;
    this.content = content;
    this.itemLeft = itemLeft;
    this.ivHeadStroke = ivHeadStroke;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationCustomFamilyEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationCustomFamilyEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root. It is added to parent only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.conversation_custom_family_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationCustomFamilyEntryBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below, with id still naming the view that was not found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chatContent;
      AppCompatTextView chatContent = ViewBindings.findChildViewById(rootView, id);
      if (chatContent == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root itself; there is no lookup, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout itemLeft = (ConstraintLayout) rootView;

      id = R.id.ivHeadStroke;
      RippleCircleView ivHeadStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadStroke == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ConversationCustomFamilyEntryBinding((ConstraintLayout) rootView, avatar,
          chatContent, content, itemLeft, ivHeadStroke, title);
    }
    // Example: if no view has the id content, avatar and chatContent were found, id equals
    // R.id.content, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
