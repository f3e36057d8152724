/*
 * Holds typed references to the three required child views of dialog_declaration_input, whose root
 * FrameLayout is stored twice, as rootView and as container. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each id beneath the root and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.gamapp.R;

/** Typed handle to the views of R.layout.dialog_declaration_input; its root is the container. */
public final class DialogDeclarationInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final android.widget.EditText declarationEt;

  @NonNull
  public final android.widget.TextView lengthTv;

  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * This is the same object as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final android.widget.FrameLayout container;

  private DialogDeclarationInputBinding(@NonNull FrameLayout rootView, @NonNull android.widget.EditText declarationEt, @NonNull android.widget.TextView lengthTv, @NonNull android.widget.TextView titleTv, @NonNull android.widget.FrameLayout container) {
    this.rootView = rootView;
    this.declarationEt = declarationEt;
    this.lengthTv = lengthTv;
    this.titleTv = titleTv;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeclarationInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeclarationInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. Attaching
    // happens separately below, so a parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_declaration_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeclarationInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown and id always holds the one being tried. For example, if
    // lengthTv is absent, the block breaks with id equal to R.id.lengthTv, and titleTv is never
    // looked up.
    missingId: {
      id = R.id.declarationEt;
      android.widget.EditText declarationEt = ViewBindings.findChildViewById(rootView, id);
      if (declarationEt == null) {
        break missingId;
      }
      id = R.id.lengthTv;
      android.widget.TextView lengthTv = ViewBindings.findChildViewById(rootView, id);
      if (lengthTv == null) {
        break missingId;
      }
      id = R.id.titleTv;
      android.widget.TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      // The root is the container itself.
      FrameLayout container = (FrameLayout) rootView;
      return new DialogDeclarationInputBinding(container, declarationEt, lengthTv, titleTv, container);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
