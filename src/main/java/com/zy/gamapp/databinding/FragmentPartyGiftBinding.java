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

/** Typed handle to the views of R.layout.fragment_party_gift. */
public final class FragmentPartyGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final android.widget.RelativeLayout rlError;

  @NonNull
  public final android.view.View progressBar;

  @NonNull
  public final android.widget.TextView tvRequest;

  @NonNull
  public final android.widget.TextView tvBalance;

  @NonNull
  public final android.widget.TextView tvRecharge;

  @NonNull
  public final android.widget.TextView tvSendGift;

  @NonNull
  public final android.widget.TextView tvGiftNum;

  @NonNull
  public final androidx.viewpager.widget.ViewPager giftViewPager;

  @NonNull
  public final android.view.View giftIndicator;

  @NonNull
  public final android.widget.RelativeLayout rlBottom;

  private FragmentPartyGiftBinding(@NonNull LinearLayout rootView, @NonNull android.widget.RelativeLayout rlError, @NonNull android.view.View progressBar, @NonNull android.widget.TextView tvRequest, @NonNull android.widget.TextView tvBalance, @NonNull android.widget.TextView tvRecharge, @NonNull android.widget.TextView tvSendGift, @NonNull android.widget.TextView tvGiftNum, @NonNull androidx.viewpager.widget.ViewPager giftViewPager, @NonNull android.view.View giftIndicator, @NonNull android.widget.RelativeLayout rlBottom) {
    this.rootView = rootView;
    this.rlError = rlError;
    this.progressBar = progressBar;
    this.tvRequest = tvRequest;
    this.tvBalance = tvBalance;
    this.tvRecharge = tvRecharge;
    this.tvSendGift = tvSendGift;
    this.tvGiftNum = tvGiftNum;
    this.giftViewPager = giftViewPager;
    this.giftIndicator = giftIndicator;
    this.rlBottom = rlBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_party_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlError;
      android.widget.RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }
      id = R.id.progressBar;
      android.view.View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tvRequest;
      android.widget.TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest == null) {
        break missingId;
      }
      id = R.id.tvBalance;
      android.widget.TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }
      id = R.id.tvRecharge;
      android.widget.TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }
      id = R.id.tvSendGift;
      android.widget.TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }
      id = R.id.tvGiftNum;
      android.widget.TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }
      id = R.id.giftViewPager;
      androidx.viewpager.widget.ViewPager giftViewPager = ViewBindings.findChildViewById(rootView, id);
      if (giftViewPager == null) {
        break missingId;
      }
      id = R.id.giftIndicator;
      android.view.View giftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (giftIndicator == null) {
        break missingId;
      }
      id = R.id.rlBottom;
      android.widget.RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      return new FragmentPartyGiftBinding((LinearLayout) rootView, rlError, progressBar, tvRequest, tvBalance, tvRecharge, tvSendGift, tvGiftNum, giftViewPager, giftIndicator, rlBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
