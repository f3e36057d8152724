/*
 * Binds the activity_recharge_diamond layout and exposes fourteen of its views as public final
 * fields. These include a nested ToolBarBinding for the toolbar, text views, two RecyclerViews, a
 * voucher row, a check box, a BannerView and a plain View. The constructor takes the views in a
 * fixed order, and the concrete subclass must match that order when it passes them from its mapped
 * array. Instances come from the inflate overloads or from bind on a view already inflated from
 * this layout. Overloads without a component use DataBindingUtil's default component.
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

/** Binding for activity_recharge_diamond. */
public abstract class RechargeDiamondDataBinding extends ViewDataBinding {
  /**
   * A nested binding wrapping the toolbar view, not the view itself. Its children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final com.zy.gamapp.databinding.ToolBarBinding toolBar;

  @NonNull
  public final android.widget.TextView agreementText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rechargeListRv;

  /**
   * The second RecyclerView, separate from rechargeListRv. Both have the same type, so only the
   * constructor's argument order tells them apart.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rechargeTypeRcv;

  /**
   * Container for the voucher views that follow. Its layout id is ll_voucher, not llVoucher.
   */
  @NonNull
  public final android.widget.LinearLayout llVoucher;

  @NonNull
  public final android.widget.ImageView ivVoucher;

  @NonNull
  public final android.widget.TextView tvVoucherTime;

  @NonNull
  public final android.widget.TextView tvVoucherName;

  @NonNull
  public final android.widget.CheckBox neverRemindCb;

  @NonNull
  public final android.widget.TextView diamondBalanceTv;

  @NonNull
  public final android.widget.TextView diamondProps;

  /**
   * Typed as plain View, so callers need a cast to use any subtype's methods.
   */
  @NonNull
  public final android.view.View lotteryIv;

  /**
   * Declared as the app's own BannerView type, so the view in the layout must be that class for
   * the subclass's cast to pass.
   */
  @NonNull
  public final com.zy.gamapp.widgets.BannerView bannerView;

  @NonNull
  public final android.widget.TextView tvDiscountsInfo;


  /**
   * The parameter order must match the subclass's super call, from toolBar through
   * tvDiscountsInfo. Swapping two parameters of the same type, such as the two RecyclerViews or
   * any two TextViews, would still compile but assign the wrong views to the fields.
   */
  public RechargeDiamondDataBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zy.gamapp.databinding.ToolBarBinding toolBar, android.widget.TextView agreementText, androidx.recyclerview.widget.RecyclerView rechargeListRv, androidx.recyclerview.widget.RecyclerView rechargeTypeRcv, android.widget.LinearLayout llVoucher, android.widget.ImageView ivVoucher, android.widget.TextView tvVoucherTime, android.widget.TextView tvVoucherName, android.widget.CheckBox neverRemindCb, android.widget.TextView diamondBalanceTv, android.widget.TextView diamondProps, android.view.View lotteryIv, com.zy.gamapp.widgets.BannerView bannerView, android.widget.TextView tvDiscountsInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.agreementText = agreementText;
    this.rechargeListRv = rechargeListRv;
    this.rechargeTypeRcv = rechargeTypeRcv;
    this.llVoucher = llVoucher;
    this.ivVoucher = ivVoucher;
    this.tvVoucherTime = tvVoucherTime;
    this.tvVoucherName = tvVoucherName;
    this.neverRemindCb = neverRemindCb;
    this.diamondBalanceTv = diamondBalanceTv;
    this.diamondProps = diamondProps;
    this.lotteryIv = lotteryIv;
    this.bannerView = bannerView;
    this.tvDiscountsInfo = tvDiscountsInfo;
  }

  @NonNull
  public static RechargeDiamondDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RechargeDiamondDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False only borrows root's layout parameters.
    return ViewDataBinding.<RechargeDiamondDataBinding>inflateInternal(inflater, R.layout.activity_recharge_diamond, root, attachToRoot, component);
  }

  @NonNull
  public static RechargeDiamondDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RechargeDiamondDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the tree is returned detached, without layout parameters from a parent.
    return ViewDataBinding.<RechargeDiamondDataBinding>inflateInternal(inflater, R.layout.activity_recharge_diamond, null, false, component);
  }

  public static RechargeDiamondDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RechargeDiamondDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class. The cast holds only for a view inflated from
    // activity_recharge_diamond.
    return (RechargeDiamondDataBinding)bind(component, view, R.layout.activity_recharge_diamond);
  }
}
