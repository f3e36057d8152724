/*
 * Maps an inflated rl_item_redpacket_detail_header tree to eleven typed fields plus its root
 * LinearLayout. inflate builds the tree and calls bind. bind checks the ids one by one in the
 * order they appear there and stops at the first absent one, throwing a NullPointerException that
 * names it. Otherwise all eleven views go through the private constructor and stay fixed.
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

/** Typed handle to the views of R.layout.rl_item_redpacket_detail_header. */
public final class RlItemRedpacketDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and set only by the constructor, so a binding always refers to the views
   * found when bind ran.
   */
  @NonNull
  public final android.widget.TextView payUnit;

  @NonNull
  public final android.widget.TextView userName;

  @NonNull
  public final android.widget.ImageView avatar;

  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView money;

  /**
   * expireAction, line and space are held as plain View, so any view class satisfies their
   * lookups.
   */
  @NonNull
  public final android.view.View expireAction;

  @NonNull
  public final android.widget.TextView statisticsTV;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.TextView moneyDiamond;

  @NonNull
  public final android.view.View space;

  @NonNull
  public final android.widget.FrameLayout moneyContainer;

  private RlItemRedpacketDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull android.widget.TextView payUnit, @NonNull android.widget.TextView userName, @NonNull android.widget.ImageView avatar, @NonNull android.widget.TextView message, @NonNull android.widget.TextView money, @NonNull android.view.View expireAction, @NonNull android.widget.TextView statisticsTV, @NonNull android.view.View line, @NonNull android.widget.TextView moneyDiamond, @NonNull android.view.View space, @NonNull android.widget.FrameLayout moneyContainer) {
    this.rootView = rootView;
    this.payUnit = payUnit;
    this.userName = userName;
    this.avatar = avatar;
    this.message = message;
    this.money = money;
    this.expireAction = expireAction;
    this.statisticsTV = statisticsTV;
    this.line = line;
    this.moneyDiamond = moneyDiamond;
    this.space = space;
    this.moneyContainer = moneyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RlItemRedpacketDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RlItemRedpacketDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by inflate. If it is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.rl_item_redpacket_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RlItemRedpacketDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one failure path serve all eleven checks. id is set before each
    // lookup, so it names the view that stopped the scan.
    missingId: {
      id = R.id.payUnit;
      // Only the children of rootView are searched, so an id on rootView itself is not found here.
      android.widget.TextView payUnit = ViewBindings.findChildViewById(rootView, id);
      if (payUnit == null) {
        break missingId;
      }
      id = R.id.userName;
      android.widget.TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      id = R.id.avatar;
      android.widget.ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.message;
      android.widget.TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.money;
      android.widget.TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }
      id = R.id.expireAction;
      android.view.View expireAction = ViewBindings.findChildViewById(rootView, id);
      if (expireAction == null) {
        break missingId;
      }
      id = R.id.statisticsTV;
      android.widget.TextView statisticsTV = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTV == null) {
        break missingId;
      }
      id = R.id.line;
      android.view.View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      id = R.id.moneyDiamond;
      android.widget.TextView moneyDiamond = ViewBindings.findChildViewById(rootView, id);
      if (moneyDiamond == null) {
        break missingId;
      }
      id = R.id.space;
      android.view.View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }
      // This is the last check. For example, if moneyDiamond were absent, the scan would stop at
      // the ninth lookup and moneyContainer would never be searched.
      id = R.id.moneyContainer;
      android.widget.FrameLayout moneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (moneyContainer == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException when the root is another type.
      return new RlItemRedpacketDetailHeaderBinding((LinearLayout) rootView, payUnit, userName, avatar, message, money, expireAction, statisticsTV, line, moneyDiamond, space, moneyContainer);
    }
    // getResourceName maps the stored id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
