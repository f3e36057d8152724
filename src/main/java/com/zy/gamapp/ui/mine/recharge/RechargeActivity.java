/*
 * Runs a diamond recharge screen: it loads packages, pay methods, vouchers and banners through the
 * presenter on every resume, lets the user pick a package, a pay method and a voucher, then
 * creates an order and hands it to Alipay or WeChat Pay. onRechargeInfoLoaded fills both grids
 * and, while needsRefresh is set, selects the first voucher and the package matching its first
 * fitting price. The voucher fields are shared state: updateVoucherView sets voucherUsable, which
 * updateDiscountInfo and the order call then read, so the view update must run first. A success
 * arrives either from the Alipay SDK on a background thread, posted back to the UI thread, or as
 * an EventBus MessageEvent of type 1. Both paths check the order, reload the info and show a
 * success dialog using diamondAmount fixed at pay-click time.
 */
package com.zy.gamapp.ui.mine.recharge;

import config.GameSettings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.RechargeDiamondDataBinding;
import com.zy.gamapp.dialogs.IllustrateDialog;
import com.zy.gamapp.dialogs.RechargeGiftBagDialog;
import com.zy.gamapp.dialogs.SignInSuccessDialog;
import com.zy.gamapp.model.responseBean.AliPayResponse;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.Knapsack;
import com.zy.gamapp.model.responseBean.PayResult;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.model.responseBean.WxPayResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.chat.conversationfragment.ItemSpace;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.utils.BackgroundExecutor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.analytics.AnalyticsTracker;

import app.pay3.PayInfo;
import app.pay3.WxApiHelper;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.livechat.RechargeView;
import app.livechat.RechargePresenter;

import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<RechargeDiamondDataBinding, RechargePresenter> implements RechargeView, CustomAdapt {
    public static final String TAG = "RechargeActivity";
    public RechargeTypeAdapter rechargeTypeAdapter;
    public RechargeActivityAdapter rechargeAdapter;
    public RechargeResponse rechargeResponse;
    /**
     * Maps a payType code (1 or 2) to that method's row index in the pay type list, so the current
     * code can be highlighted after each reload.
     */
    public Map<Integer, Integer> typeIndexMap = new HashMap<>();
    // pay type: 1 = Alipay, 2 = WeChat, 0 = none selected
    public int payType = 0;
    /**
     * Voucher currently chosen, or null for none; reset to the first knapsack entry on a
     * refreshing load, or replaced by the id carried in a type-124 event.
     */
    public Knapsack selectedVoucher;
    /**
     * Count shown in the "you have N vouchers" prompt; it is only set from the type-124 event.
     */
    public int voucherCount;
    /**
     * Package last tapped or matched by findVoucherConfigIndex; its price is what voucher checks
     * and discount maths compare against.
     */
    public RechargeResponse.RechargeConfigListBean selectedConfig;
    /**
     * True when the loaded knapsack list is non-empty; every voucher view and discount update
     * returns early or clears while it is false.
     */
    public boolean hasVouchers;
    /**
     * True only when the selected voucher's fit prices contain the selected package's price; it
     * decides whether the voucher id goes with the order.
     */
    public boolean voucherUsable;
    /**
     * First-recharge reward plus recharge amount of the package at pay-click time; shown in the
     * success dialog and sent in the WeChat ext data.
     */
    public int diamondAmount;
    /**
     * Kept so the previous gift bag popup can be dismissed before a new one opens or when the
     * timer ends.
     */
    public RechargeGiftBagDialog giftBagDialog;
    /**
     * When true, the next loaded info re-picks the voucher and package, then clears the flag;
     * later loads keep the user's choice.
     */
    public boolean needsRefresh;

    /**
     * Returns null for a null context instead of building an intent.
     */
    public static Intent getStartIntent(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, RechargeActivity.class);
            return intent;
        }
        return null;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the activity so views are inflated again and getResources reapplies the 375 dp
        // width scaling under the new configuration.
        recreate();
    }

    @Override
    public void initPresenter() {
        // Reuses an existing presenter but attaches this view on every call.
        if (presenter == null) {
            presenter = new RechargePresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_diamond;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the first onResume load, so that load picks the initial voucher and matching
        // package.
        needsRefresh = true;
        binding.toolBar.toolbarTitle.setText("充值钻石");
        binding.toolBar.toolbarTvMenu.setText("钻石明细");
        binding.toolBar.toolbarTvMenu.setTextColor(Color.parseColor("#888888"));
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initAgreementText();
        initRecyclerViews();

        // Each listed view's click is routed to onClick below.
        setClickListeners(new int[]{R.id.toolbar_tv_menu, R.id.toolbar_back_all, R.id.recharge_btn, R.id.faq_iv, R.id.ll_voucher});

        PointReporter.INSTANCE.recordSimpleEvent("rechargepage");

    }


    @SuppressLint("ResourceAsColor")
    public final void initAgreementText() {
        String agreement = getString(R.string.recharge_agreement);

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(agreement);
        int protocolStart = agreement.indexOf("《");
        // Adding 1 includes the closing bracket in the clickable range.
        int protocolEnd = agreement.indexOf("》") + 1;

        ClickableSpan protocolCS = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#03A9F4"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                WebActivity.start(RechargeActivity.this, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolRecharge), "用户充值协议");
            }
        };

        int serviceStart = agreement.indexOf("在线客服");

        ClickableSpan serviceCS = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#03A9F4"));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {

                WebActivity.start(RechargeActivity.this, H5UrlHelper.getKefuChannelUrl()+UserInfo.getInstance().getUserId(), "客服");
            }
        };

        spannableString.setSpan(protocolCS, protocolStart, protocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span runs to the end of the string, so any text after the service marker is
        // clickable too.
        spannableString.setSpan(serviceCS, serviceStart, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spBuilder.append(spannableString);

        binding.agreementText.setText(spBuilder);
        // LinkMovementMethod is needed for ClickableSpan taps to be delivered.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from flashing a background.
        binding.agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Sets up the package grid (three columns, 8 dp spacing) and the pay type grid (two columns),
     * each wired to its selection handler.
     */
    public final void initRecyclerViews() {
        rechargeAdapter = new RechargeActivityAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(RechargeActivity.this, 3, GridLayoutManager.VERTICAL, false);
        binding.rechargeListRv.setLayoutManager(manager);
        binding.rechargeListRv.setAdapter(rechargeAdapter);
        binding.rechargeListRv.addItemDecoration(new ItemSpace(ConvertUtils.dp2px(8.0F)));
        rechargeAdapter.setOnItemSelectListener((view, position, item) -> onRechargeItemSelected(view, position, item));
        rechargeTypeAdapter = new RechargeTypeAdapter();
        GridLayoutManager typeManager = new GridLayoutManager(RechargeActivity.this, 2, GridLayoutManager.VERTICAL, false);
        binding.rechargeTypeRcv.setLayoutManager(typeManager);
        binding.rechargeTypeRcv.setAdapter(rechargeTypeAdapter);
        rechargeTypeAdapter.setOnItemClickListener((adapter, view, position) -> onPayTypeSelected(adapter, view, position));

    }

    /**
     * Stores the tapped package, offers its gift bag, then updates the voucher view before the
     * discount text, because the discount text reads the voucherUsable value the view update sets.
     */
    private void onRechargeItemSelected(View view, int position, RechargeResponse.RechargeConfigListBean item) {

        selectedConfig = item;

        showGiftBagPopup(view, item);

        updateVoucherView();
        updateVoucherDiscountInfo();
    }

    /**
     * Returns the index of the package whose price equals the first entry of getFitPrices and
     * makes it selectedConfig; returns -1 with no voucher, no fit list or no match. Example: fit
     * list ["30","6"], package prices 6, 30, 98 gives ["30","6"], so "30" matches and index 1 is
     * returned.
     */
    public final int findVoucherConfigIndex(RechargeResponse item) {
        if (!hasVouchers || selectedVoucher == null) {
            return -1;
        }
        if (selectedVoucher.getFitType() != null && !selectedVoucher.getFitType().isEmpty()) {
            List<String> prices = getFitPrices(item);
            if (!prices.isEmpty()) {
                String minAmount = prices.get(0);
                LogUtils.d("fk:", "minAmount:" + minAmount);
                List<RechargeResponse.RechargeConfigListBean> configs = item.getRechargeConfigList();
                for (int i = 0; i < configs.size(); i++) {
                    RechargeResponse.RechargeConfigListBean config = configs.get(i);
                    if (Objects.equals(config.getRechargePrice(), minAmount)) {
                        selectedConfig = configs.get(i);
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Keeps the voucher's fit prices that also appear among the package prices, in the voucher's
     * own order; prices are compared as strings, so "6" and "6.00" do not match. The caller must
     * ensure selectedVoucher is non-null.
     */
    public final List<String> getFitPrices(RechargeResponse resp) {
        if (selectedVoucher.getFitType() == null || selectedVoucher.getFitType().isEmpty()) {
            return new ArrayList<>();
        }
        List<String> validPrices = new ArrayList<>(selectedVoucher.getFitType());


        List<String> availablePrices = new ArrayList<>();
        for (RechargeResponse.RechargeConfigListBean config : resp.getRechargeConfigList()) {
            availablePrices.add(config.getRechargePrice());
        }

        validPrices.retainAll(availablePrices);
        LogUtils.d("fk:", "retainAll:" + validPrices);
        return validPrices;
    }

    /**
     * Draws one of three voucher states: none chosen (prompt with count), chosen but not fitting
     * the current package price (greyed, showing the first fit price needed), or fitting (active,
     * with expiry). It sets voucherUsable to match. With a voucher chosen, selectedConfig must be
     * non-null.
     */
    public final void updateVoucherView() {
        if (!hasVouchers) {
            return;
        }

        if (selectedVoucher == null) {
            binding.llVoucher.setBackgroundResource(R.drawable.zentetec_shape_voucher_bg);
            binding.ivVoucher.setImageResource(R.drawable.zentetec_ic_voucher);
            binding.tvVoucherTime.setText("点击选择");
            binding.tvVoucherName.setText("您有" + voucherCount + "张优惠券");
            binding.tvVoucherName.setTextColor(Color.parseColor("#FF2143"));
            voucherUsable = false;
            return;
        }

        List<String> validPrices = selectedVoucher.getFitType();
        String currentAmount = selectedConfig.getRechargePrice();

        // Unusable when the voucher has no fit list or the package price is not in it.
        if (validPrices == null || validPrices.isEmpty() || !validPrices.contains(currentAmount)) {
            binding.llVoucher.setBackgroundResource(R.drawable.zentetec_shape_voucher_disable_bg);
            binding.ivVoucher.setImageResource(R.drawable.zentetec_ic_voucher_gary);

            if (validPrices != null && !validPrices.isEmpty()) {
                binding.tvVoucherTime.setText(String.format("充值%s元可用", validPrices.get(0)));
            } else {
                binding.tvVoucherTime.setText("不可用");
            }

            binding.tvVoucherName.setText(selectedVoucher.getName());
            binding.tvVoucherName.setTextColor(Color.parseColor("#66020202"));
            voucherUsable = false;
        } else {
            binding.llVoucher.setBackgroundResource(R.drawable.zentetec_shape_voucher_bg);
            binding.ivVoucher.setImageResource(R.drawable.zentetec_ic_voucher);
            binding.tvVoucherTime.setText(selectedVoucher.getExpireTimeStr());
            binding.tvVoucherName.setText(selectedVoucher.getName());
            binding.tvVoucherName.setTextColor(Color.parseColor("#FF2143"));
            voucherUsable = true;
        }
    }

    @Override
    public void onVoucherRefreshNeeded() {
        // The flag is set before fetching so the response re-picks voucher and package.
        needsRefresh = true;
        presenter.getRechargeInfo(this);
    }

    /**
     * Any pay type whose name contains the WeChat label becomes code 2; every other row becomes 1.
     */
    private void onPayTypeSelected(BaseQuickAdapter adapter, View view, int position) {

        rechargeTypeAdapter.setPosition(position);
        RechargeResponse.RechargeTypeListBean item = rechargeTypeAdapter.getData().get(position);
        String name = item.getName().contains("微信") ? "" + 2 : "" + 1;
        payType = Integer.parseInt(name);
        rechargeTypeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the voucher or web pages refreshes balance
        // and lists; with needsRefresh already cleared, selections persist.
        presenter.getRechargeInfo(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels the gift bag hide timer so it cannot fire after the activity is gone.
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("hide_dialog");
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 1) {

            presenter.checkOrder(this, GameSettings.serverHost);
            ToastUtils.showShort("充值成功");
            String value = event.getStringValue();
            if (StringUtils.isEmpty(value)) return;
            PayInfo.ExtData extData = GsonUtils.fromJson(value, PayInfo.ExtData.class);
            if (extData.getCode() == 1) {
                presenter.getRechargeInfo(this);
            }
            showRechargeSuccessDialog();
        } else if (event.getType() == 124) {
            LogUtils.d("fk:", "RECHARGE_VOUCHER_ID");
            Map<String, Object> values = (Map<String, Object>) event.getObjValue();
            if (values.containsKey("voucherId") && values.containsKey("voucherNum")) {
                selectedVoucher = null;
                // The casts require both map values to be Integer.
                int vId = (int) values.get("voucherId");
                LogUtils.d("fk:", "RECHARGE_VOUCHER_ID:" + vId);
                voucherCount = (int) values.get("voucherNum");
                if (vId == -1 || rechargeResponse == null || rechargeResponse.getUserKnapsackList() == null || rechargeResponse.getUserKnapsackList().isEmpty()) {
                    refreshVoucherState();
                    return;
                }

                for (int i = 0; i < rechargeResponse.getUserKnapsackList().size(); i++) {
                    Knapsack knapsack = rechargeResponse.getUserKnapsackList().get(i);
                    if (knapsack.getId() == vId) {
                        selectedVoucher = rechargeResponse.getUserKnapsackList().get(i);
                        break;
                    }
                }
                refreshVoucherState();
            } else {
                LogUtils.d("fk:", "RECHARGE_VOUCHER_ID illegality");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faq_iv:
                showDiscountIllustrate();
                break;
            case R.id.toolbar_tv_menu:
                // 钻石明细
                startActivity(ExpenditureDetailsActivity.getStartIntent(this));
                break;
            case R.id.toolbar_back_all:
                finish();
                break;
            case R.id.ll_voucher:
                int id = 0;
                if (selectedVoucher != null) {
                    id = selectedVoucher.getId();
                }
                LogUtils.d("fk:", "voucher url:" + H5UrlHelper.buildUrlWithVoucher(H5UrlHelper.voucher, id));
                WebActivity.start(this, H5UrlHelper.buildUrlWithVoucher(H5UrlHelper.voucher, id), "优惠券");
                break;
            // The checks run in order: package chosen, pay type chosen, agreement ticked, WeChat
            // installed when paying by WeChat, not a double tap. Only then is the order created.
            case R.id.recharge_btn:
                RechargeResponse.RechargeConfigListBean item = rechargeAdapter.getSelectedItem();
                if (item == null) {
                    showMessage("请选择商品");
                    return;
                }
                if (payType == 0) {
                    showMessage("请选择支付方式");
                    return;
                }
                if (!binding.neverRemindCb.isChecked()) {
                    showMessage("请同意用户充值协议");
                    return;
                }
                if (payType == 2 && !WxApiHelper.getInstance().isWxInstalled()) {
                    ToastUtils.showShort("请安装微信");
                    return;
                }
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Stored for the payment tracking call made after an Alipay success.
                GameSettings.payAmount = Float.parseFloat(item.getRechargePrice());
                try {
                    String bonus = item.getFirstRechargeReward();
                    if (TextUtils.isEmpty(item.getFirstRechargeReward())) {
                        bonus = "0";
                    }
                    String rechargeAmount = item.getRechargeAmount();
                    if (TextUtils.isEmpty(item.getRechargeAmount())) {
                        rechargeAmount = "0";
                    }
                    // Example: reward "10" and amount "60" give 70; an empty value counts as 0. If
                    // either fails to parse, the exception is swallowed and diamondAmount keeps
                    // its previous value.
                    diamondAmount = Integer.parseInt(bonus) + Integer.parseInt(rechargeAmount);
                } catch (Exception e) {

                }
                int rechargeVoucherId = 0;
                // Id 0 means no voucher; a chosen voucher that does not fit the package is not
                // sent.
                if (selectedVoucher != null && voucherUsable) {
                    rechargeVoucherId = selectedVoucher.getId();
                }
                presenter.createOrder(this, item.getRechargeConfigId(), payType, rechargeVoucherId, "OTHER");
                // The loading indicator stays up until the presenter responds.
                showLoading("获取订单信息");
                break;
        }
    }


    /**
     * Builds a dialog of two question-and-answer pairs from code, with bold 15 sp questions and 12
     * sp answers; top margins of 25, 14, 34 and 14 dp space them out. Fast double taps are
     * ignored.
     */
    public final void showDiscountIllustrate() {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }

        IllustrateDialog dialog = new IllustrateDialog(RechargeActivity.this);
        TextView q1 = new TextView(this);
        q1.setText("1.什么是赠送钻石？");
        q1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        q1.setTextColor(Color.BLACK);
        q1.setLineSpacing(12, 1.0f);
        q1.setTextSize(15);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ConvertUtils.dp2px(25.0F);
        q1.setLayoutParams(lp);


        TextView q1Data = new TextView(this);
        q1Data.setText("答:赠送钻石是您通过签到、任务、充值等获得的由平台赠送的钻石。");
        q1Data.setTextColor(Color.parseColor("#CC000000"));
        q1Data.setTextSize(12);
        q1Data.setLineSpacing(12, 1.0f);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = ConvertUtils.dp2px(14.0F);
        q1Data.setLayoutParams(lp2);


        TextView q2 = new TextView(this);
        q2.setText("2.赠送钻石能做什么？");
        q2.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        q2.setTextColor(Color.BLACK);
        q2.setLineSpacing(12, 1.0f);
        q2.setTextSize(15);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp3.topMargin = ConvertUtils.dp2px(34.0F);
        q2.setLayoutParams(lp3);


        TextView q2Data = new TextView(this);
        q2Data.setText("答:和充值钻石价值是相同的，可用于文字聊天，在消耗时会优先消耗赠送钻石。");
        q2Data.setTextColor(Color.parseColor("#CC000000"));
        q2Data.setTextSize(12);
        q2Data.setLineSpacing(12, 1.0f);
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp4.topMargin = ConvertUtils.dp2px(14.0F);
        q2Data.setLayoutParams(lp4);

        dialog.setTopPadding(46)
                .setTitle("关于赠送钻石")
                .addContent(q1)
                .addContent(q1Data)
                .addContent(q2)
                .addContent(q2Data);
        new XPopup.Builder(this).mMlM1(Color.BLACK).asCustom(dialog).show();

    }


    public final void startAliPayAsync(String orderInfo) {
        // payV2 blocks until the user leaves the payment flow, so it runs on the background
        // executor.
        BackgroundExecutor.execute(() -> startAliPay(orderInfo));
    }

    /**
     * Maps the SDK status to an outcome: "9000" tracks the payment and runs onPaySuccess, "6001"
     * runs onPayCancel, and anything else logs and runs onPayFailed. Each outcome is posted to the
     * UI thread because it shows toasts or touches views.
     */
    private void startAliPay(String orderInfo) {
        PayTask alipay = new PayTask(this);
        Map result = alipay.payV2(orderInfo, true);
        AppLogger.i(TAG + result.toString());
        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            AppLogger.i(TAG + "/支付成功/" + payResult);
            AnalyticsTracker.getInstance().trackPayment(GameSettings.serverHost, GameSettings.payContent, "CNY", GameSettings.payAmount);
            ThreadUtils.runOnUiThread(() -> onPaySuccess());
        } else {
            if (TextUtils.equals(resultStatus, "6001")) {
                ThreadUtils.runOnUiThread(() -> onPayCancel());
            } else {
                AppLogger.i(TAG + "/支付失败/" + payResult);
                ThreadUtils.runOnUiThread(() -> onPayFailed());
            }
        }
    }

    public static void onPayCancel() {
        ToastUtils.showShort("充值取消");
    }

    public static void onPayFailed() {
        ToastUtils.showShort("充值失败");
    }

    private void onPaySuccess() {
        // The order number stored in GameSettings.serverHost must already be set by onPayResult.
        presenter.checkOrder(this, GameSettings.serverHost);
        presenter.getRechargeInfo(this);
        ToastUtils.showShort("充值成功");
        showRechargeSuccessDialog();
    }

    /**
     * Returns the text between the first occurrence of start and the first occurrence of end, or
     * "" when either is absent. Example: "xSTARTabcENDy" with "START" and "END" gives "abc".
     */
    public String extractBetween(String original, String start, String end) {
        if (original.indexOf(start) < 0) return "";
        if (original.indexOf(end) < 0) return "";
        return original.substring(original.indexOf(start) + start.length(), original.indexOf(end));
    }

    @Override
    public void onPresenterDetached() {

    }

    @Override
    public void onPayResult(BaseResponse response, int type) {
        switch (type) {
            case 1:
                AliPayResponse payResponse = (AliPayResponse) response;
                AppLogger.d(payResponse.getOrderInfo());
                // The order info is percent-encoded, so the markers are the encoded
                // quote-colon-quote after the out_trade_no key and the encoded quote-comma-quote
                // before the subject key.
                GameSettings.serverHost = extractBetween(payResponse.getOrderInfo(), "out_trade_no%22%3A%22", "%22%2C%22subject");
                startAliPayAsync(payResponse.getOrderInfo());
                break;
            case 2:
                WxPayResponse wxPayResponse = (WxPayResponse) response;

                GameSettings.serverHost = wxPayResponse.getOrderInfoBean().getOutTradeNo();
                startWxPay(wxPayResponse.getOrderInfoBean());
                break;
        }
    }

    /**
     * Copies the server's prepay fields into a PayInfo and attaches ExtData JSON with the diamond
     * count and type "buyDiamond". The result is not returned here; this ExtData is the shape the
     * type-1 event payload is parsed into.
     */
    public final void startWxPay(WxPayResponse.OrderInfoBean infoBean) {
        PayInfo payInfo = new PayInfo();
        payInfo.setAppId(infoBean.getAppid());
        payInfo.setNonceStr(infoBean.getNonceStr());
        payInfo.setPrepayId(infoBean.getPrepayId());
        payInfo.setPartnerId(infoBean.getPartnerid());
        payInfo.setSign(infoBean.getPaySign());
        payInfo.setTimestamp(infoBean.getTimeStamp());
        payInfo.setPackageValue(infoBean.getPackageX());
        PayInfo.ExtData extData = new PayInfo.ExtData();
        extData.setDiamond(diamondAmount + "");
        extData.setType("buyDiamond");
        payInfo.setExtData(GsonUtils.toJson(extData));
        WxApiHelper.getInstance().sendPayRequest(payInfo);
    }

    /**
     * Users for whom isMan is false get only a toast. Others get a dialog showing diamondAmount; a
     * lottery prompt line appears only when the per-user invalid-mode flag is off and the stored
     * response has a banner of type 6. Tapping it opens the lottery page unless invalid mode is
     * on.
     */
    public final void showRechargeSuccessDialog() {
        if (!UserInfo.getInstance().isMan()) {
            ToastUtil.toastShortMessage("充值成功");
            return;
        }
        boolean isInvalidMode = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_is_invalid_mode");

        boolean showLotteryEntry = false;
        // Reads the response currently held; a reload started just before may not have replaced it
        // yet.
        if (rechargeResponse != null && rechargeResponse.getAppBannerList() != null && !rechargeResponse.getAppBannerList().isEmpty()) {
            List<BannerBean> bannerList = rechargeResponse.getAppBannerList();
            for (BannerBean bannerBean : bannerList) {
                if (bannerBean.getType() == 6) {
                    showLotteryEntry = true;
                    break;
                }
            }
        }

        String content = "";
        if (!isInvalidMode && showLotteryEntry) {
            content = "获得免费抽奖次数，去抽奖";
        }
        SignInSuccessDialog signInSuccessDialog = new SignInSuccessDialog(this);
        boolean finalIsInvalidMode = isInvalidMode;
        signInSuccessDialog
                .setTaskIcon(R.mipmap.zentetec_ic_fate_red_unit)
                .setRewardName(diamondAmount + "钻石")
                .setExtText(content)
                .setIconResId(R.mipmap.zentetec_ic_pay_success)
                .setSignDayText(ColorTextUtils.setSignalSpanClick(diamondAmount + "钻石已存入余额", diamondAmount + "钻石", "#FF6F8F", null))
                .setTaskBtnText("确定")
                .setCallback(new SignInSuccessDialog.SignInSuccessCallback() {
                    @Override
                    public void onVipClick() {
                        if (finalIsInvalidMode) {
                            return;
                        }
                        WebActivity.start(RechargeActivity.this, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.activityLottery), "幸运转盘");
                    }

                    @Override
                    public void onTaskClick() {

                    }
                });
        new XPopup.Builder(this).mMlM1(Color.BLACK).asCustom(signInSuccessDialog).show();
    }


    @Override
    public void onRechargeInfoLoaded(RechargeResponse response) {
        if (response == null) {
            return;
        }
        rechargeResponse = response;
        binding.diamondBalanceTv.setText("" + response.getDiamond());

        if (needsRefresh) {
            needsRefresh = false;
            // Must run before findVoucherConfigIndex, which needs hasVouchers and selectedVoucher
            // already set.
            updateKnapsack(response, true);
            int index = findVoucherConfigIndex(response);
            rechargeAdapter.selectedPosition = index;
            refreshVoucherState();
        } else {
            updateKnapsack(response, false);
        }

        List<RechargeResponse.RechargeConfigListBean> configs = response.getRechargeConfigList();
        rechargeAdapter.setData(configs);
        binding.diamondProps.setText(response.getRewardDiamond());
        binding.lotteryIv.setVisibility(response.getShowPrizeTips() == 1 ? View.VISIBLE : View.GONE);
        List<RechargeResponse.RechargeTypeListBean> rechargeTypeList = response.getRechargeTypeList();
        int defaultIndex = 0;
        if (rechargeTypeList != null && !rechargeTypeList.isEmpty()) {
            for (int i = 0; i < rechargeTypeList.size(); i++) {
                RechargeResponse.RechargeTypeListBean rechargeTypeListBean = rechargeTypeList.get(i);
                String name = rechargeTypeListBean.getName();
                if (name.contains("微信")) {
                    typeIndexMap.put(2, i);
                }
                if (name.contains("支付宝")) {
                    typeIndexMap.put(1, i);
                }
                // A later default row overrides an earlier one, since the last match wins.
                if (rechargeTypeListBean.getIsDefault() == 1) {
                    if (name.contains("微信")) {
                        defaultIndex = 2;
                    }
                    if (name.contains("支付宝")) {
                        defaultIndex = 1;
                    }
                }
            }
            if (payType == 0) {
                payType = defaultIndex;
            }
            rechargeTypeAdapter.setPosition(typeIndexMap.get(payType));
            rechargeTypeAdapter.setList(rechargeTypeList);
        }
        binding.bannerView.setData(response.getAppBannerList());
    }

    /**
     * Shows or hides the voucher row based on the knapsack list. With initVoucher true, it also
     * resets the selection to the first entry or to null; otherwise the current selection is kept.
     */
    public final void updateKnapsack(RechargeResponse response, boolean initVoucher) {
        if (response.getUserKnapsackList() == null || response.getUserKnapsackList().isEmpty()) {
            if (initVoucher) {
                selectedVoucher = null;
            }
            binding.llVoucher.setVisibility(View.GONE);
            hasVouchers = false;
        } else {
            if (initVoucher) {
                selectedVoucher = response.getUserKnapsackList().get(0);
            }
            binding.llVoucher.setVisibility(View.VISIBLE);
            hasVouchers = true;
        }
    }

    private void refreshVoucherState() {
        // With a voucher but no package, the view update is skipped because it reads the package
        // price; the voucher is simply marked unusable.
        if (selectedVoucher != null && selectedConfig == null) {
            voucherUsable = false;
        } else {
            updateVoucherView();
        }
        updateVoucherDiscountInfo();
    }

    public final void updateVoucherDiscountInfo() {
        if (hasVouchers && voucherUsable) {
            updateDiscountInfo();
        } else {
            binding.tvDiscountsInfo.setText("");
        }
    }

    /**
     * Mode 10 subtracts the voucher value, with a floor of 0.01 to pay: price 30 and value 10 give
     * pay 20, discount 10; value 50 gives pay 0.01, discount 29.99. Mode 11 multiplies by
     * value/100: value 80 gives pay 24.0, discount 6.0. Other modes show 0 and 0.
     */
    public final void updateDiscountInfo() {
        int useMode = selectedVoucher.getUseMode();
        BigDecimal payAmount = BigDecimal.ZERO;
        BigDecimal discountAmount = BigDecimal.ZERO;
        BigDecimal rechargePrice = new BigDecimal(selectedConfig.getRechargePrice());
        if (useMode == 10) {
            BigDecimal voucherValue = selectedVoucher.getValue() == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(selectedVoucher.getValue()));
            // the minimum payment is 0.01
            if (voucherValue.compareTo(rechargePrice) >= 0) {
                payAmount = new BigDecimal("0.01");
                discountAmount = rechargePrice.subtract(payAmount);
            } else {
                payAmount = rechargePrice.subtract(voucherValue);
                discountAmount = voucherValue;
            }
        } else if (useMode == 11) {
            int discount = selectedVoucher.getValue() == null ? 0 : selectedVoucher.getValue().intValue();
            // Dividing by 100 always terminates, so BigDecimal.divide without a rounding mode
            // cannot throw here.
            payAmount = rechargePrice.multiply(new BigDecimal(discount).divide(BigDecimal.valueOf(100)));
            discountAmount = rechargePrice.subtract(payAmount);
        }
        binding.tvDiscountsInfo.setText(String.format("支付%s元，优惠%s元", payAmount.toString(), discountAmount.toString()));
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public Resources getResources() {
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        }
        return super.getResources();
    }

    /**
     * Posted to the view so its position and measured size are available. Any open popup is
     * dismissed first, even when the new package has no gift bag. A popup is shown only for a
     * first-recharge package whose rewardId matches a gift bag with members.
     */
    public final void showGiftBagPopup(View clickView, RechargeResponse.RechargeConfigListBean item) {
        clickView.post(new Runnable() {
            @Override
            public void run() {
                if (giftBagDialog != null && giftBagDialog.isShow()) {
                    giftBagDialog.dismiss();
                }
                String rewardId = item.getRewardId();
                if (TextUtils.isEmpty(rewardId) || rechargeResponse == null || rechargeResponse.getGiftBagList() == null || rechargeResponse.getGiftBagList().isEmpty() || !item.isFirstRechargeFlag()) {
                    return;
                }

                RechargeResponse.GiftBagListBean giftBagListBean = null;
                for (int i = 0; i < rechargeResponse.getGiftBagList().size(); i++) {
                    RechargeResponse.GiftBagListBean bag = rechargeResponse.getGiftBagList().get(i);
                    // Ids are compared as strings, by prefixing the bag id with "".
                    if (rewardId.equals("" + bag.getId())) {
                        giftBagListBean = bag;
                        break;
                    }
                }
                if (giftBagListBean == null || giftBagListBean.getGiftBagMembers() == null || giftBagListBean.getGiftBagMembers().isEmpty()) {
                    return;
                }
                int[] location = {0, 0};
                if (clickView != null) {
                    clickView.getLocationInWindow(location);
                }
                giftBagDialog = new RechargeGiftBagDialog(RechargeActivity.this);
                giftBagDialog.setData(giftBagListBean.getGiftBagMembers());
                giftBagDialog.setName(giftBagListBean.getTips());
                // Places the popup above the view, by its height plus 20 dp.
                int y = location[1] - clickView.getMeasuredHeight() - AutoSizeUtils.dp2px(App.getSdkContext(), 20);
                int x = location[0];
                // If the view's right edge plus 20 dp passes the screen width, the popup shifts
                // left by one view width and setMoveImg(true) is applied.
                if (x + clickView.getMeasuredWidth() + AutoSizeUtils.dp2px(App.getSdkContext(), 20) > ScreenUtils.getAppScreenWidth()) {
                    x = x - clickView.getMeasuredWidth();
                    giftBagDialog.setMoveImg(true);
                }
                new XPopup.Builder(RechargeActivity.this).lmm1mM1m1(x).mMmM(y).m11mm(true).lm11mM1(Boolean.FALSE).M1mmlml11(true).mmMM1mM(true)
                        .mMlM1(Color.BLACK).asCustom(giftBagDialog).show();

                // The "hide_dialog" key lets onDestroy cancel this timer; on expiry it closes the
                // popup if it is still open.
                TimerDispatchHelper.getInstance().addTimer("hide_dialog", 5, new TimerDispatchHelper.OnTimerDispatchListener() {
                    @Override
                    public void onTimeEnd(String s) {
                        if (giftBagDialog != null && giftBagDialog.isShow()) {
                            giftBagDialog.dismiss();
                        }
                    }
                });

            }
        });


    }


}
