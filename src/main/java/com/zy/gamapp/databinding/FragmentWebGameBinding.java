/*
 * View binding for fragment_web_game that holds the root LinearLayout and four child views, with
 * no data-binding state. Both inflate methods inflate the layout unattached, add the root to the
 * parent by hand when asked, and then call bind, which is the only place an instance is built.
 * bind looks up each child by id in a fixed order and builds the binding only if all four are
 * found; otherwise it throws naming the first missing id.
 */
package com.zy.gamapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zy.gamapp.R;

/** Typed handle to the views of R.layout.fragment_web_game. */
public final class FragmentWebGameBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout frameWeb;

  @NonNull
  public final android.view.View netError;

  @NonNull
  public final android.widget.ProgressBar loadProgress;

  @NonNull
  public final android.view.View reloadBtn;

  /**
   * Private so that instances come only from bind after every view was found.
   */
  private FragmentWebGameBinding(@NonNull LinearLayout rootView, @NonNull android.widget.FrameLayout frameWeb, @NonNull android.view.View netError, @NonNull android.widget.ProgressBar loadProgress, @NonNull android.view.View reloadBtn) {
    this.rootView = rootView;
    this.frameWeb = frameWeb;
    this.netError = netError;
    this.loadProgress = loadProgress;
    this.reloadBtn = reloadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root element's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, because inflating with attach true would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_web_game, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebGameBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the view that was not
    // found, so the code after the block reports the right one.
    missingId: {
      id = R.id.frameWeb;
      // findChildViewById searches below rootView, among its children and their descendants.
      android.widget.FrameLayout frameWeb = ViewBindings.findChildViewById(rootView, id);
      if (frameWeb == null) {
        break missingId;
      }
      id = R.id.netError;
      android.view.View netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }
      id = R.id.loadProgress;
      android.widget.ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }
      id = R.id.reloadBtn;
      android.view.View reloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (reloadBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new FragmentWebGameBinding((LinearLayout) rootView, frameWeb, netError, loadProgress, reloadBtn);
    }
    // Turns the id into its resource name; if loadProgress is absent, id still holds
    // R.id.loadProgress and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
