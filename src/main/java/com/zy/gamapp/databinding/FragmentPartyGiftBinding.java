/*
 * Abstract binding for fragment_party_gift that exposes ten views of the layout as public final
 * fields, among them a ViewPager, a GiftPageIndicator, five TextViews and two RelativeLayouts. The
 * constructor receives these views already looked up by a subclass and only stores them. The
 * static inflate and bind methods go through DataBindingUtil, which picks the concrete subclass
 * for the layout and returns it typed by inference from each method's return type.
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

/** Binding for fragment_party_gift. */
public abstract class FragmentPartyGiftBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlError;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods.
   */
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
  public final com.zy.gamapp.ui.voiceroom.widget.GiftPageIndicator giftIndicator;

  @NonNull
  public final android.widget.RelativeLayout rlBottom;

  /**
   * Arguments must follow the parameter order; the subclass in this package passes binding slots 1
   * to 10 in exactly this order.
   */
  public FragmentPartyGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlError, android.view.View progressBar, android.widget.TextView tvRequest, android.widget.TextView tvBalance, android.widget.TextView tvRecharge, android.widget.TextView tvSendGift, android.widget.TextView tvGiftNum, androidx.viewpager.widget.ViewPager giftViewPager, com.zy.gamapp.ui.voiceroom.widget.GiftPageIndicator giftIndicator, android.widget.RelativeLayout rlBottom) {
    super(_bindingComponent, _root, _localFieldCount);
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

  @NonNull
  public static FragmentPartyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes straight through DataBindingUtil.inflate with the default component; no overload here
    // accepts a component of its own.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_party_gift, root, attachToRoot);
  }

  public static FragmentPartyGiftBinding bind(@NonNull View view) {
    // The result is converted to this type by generic inference from the return type; there is no
    // overload taking a component.
    return DataBindingUtil.bind(view);
  }
}
