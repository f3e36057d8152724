/*
 * Shows a bottom popup for buying diamonds, either as up to three first-recharge gift bags in a
 * pager or as a grid of regular recharge packs with an optional voucher. onCreate registers on
 * EventBus, finds the views, wires the listeners and asks RechargePresenter for recharge info,
 * which arrives in onRechargeInfoLoaded and fills every list, picks gift or regular mode and
 * preselects defaults. A pay click calls presenter.pay, and the presenter answers in onPayResult,
 * which hands the order to the Alipay PayTask on a background thread or to WxApiHelper. Success
 * comes back as MessageEvent type 1, which reports to the presenter and dismisses. setScene and
 * setRequireDiamond must be called before showing, because onCreate reads both.
 */
package com.zy.gamapp.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.AliPayResponse;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.Knapsack;
import com.zy.gamapp.model.responseBean.PayResult;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.model.responseBean.RechargeResponse.GiftBagListBean;
import com.zy.gamapp.model.responseBean.WxPayResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.chat.conversationfragment.ItemSpace;
import com.zy.gamapp.ui.daily.DailyTaskActivity;
import com.zy.gamapp.ui.mine.recharge.FirstRechargeDialogTypeAdapter;
import com.zy.gamapp.ui.mine.recharge.RechargeDialogAdapter;
import com.zy.gamapp.ui.mine.recharge.RechargeDialogTypeAdapter;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.BackgroundExecutor;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.widgets.BannerView;
import com.zy.gamlib.base.utils.AppLogger2;
import com.zy.gamlib.base.utils.HighlightTextHelper;

import app.analytics.AnalyticsTracker;
import app.livechat.RechargePresenter;
import app.livechat.RechargeView;
import app.pay3.PayInfo;
import app.pay3.WxApiHelper;
import config.GameSettings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the RechargeView for its own RechargePresenter. The fields below are shared state that
 * the click handlers, EventBus events and presenter callbacks all read and write.
 */
public class RechargeBottomDialog extends BottomPopupView implements RechargeView {
    public Context context;
    public RecyclerView configRecycler;
    public RechargeDialogAdapter rechargeDialogAdapter;
    public RecyclerView typeRecycler;
    public RechargeDialogTypeAdapter typeAdapter;
    public RecyclerView firstTypeRecycler;
    public FirstRechargeDialogTypeAdapter firstTypeAdapter;
    public TextView rechargeButton;
    public ProgressBar progressBar;
    public TextView requestErrorView;
    public TextView agreementText1;
    public TextView firstAgreementText;
    public TextView agreementText2;
    public TextView moreRechargeButton;
    public ImageView closeIcon;
    /**
     * Created and attached in initView, so it stays null until onCreate has run; reloadData and
     * onRetryClick depend on that.
     */
    public RechargePresenter presenter;
    public View emptyView;
    public View payView;
    public CheckBox neverRemindCheck;
    public CheckBox firstNeverRemindCheck;
    public TextView presentedText;
    public TextView balanceText;
    public TextView lackText;
    public TextView titleText;
    public BannerView bannerView;
    public ConstraintLayout voucherLayout;
    public ImageView voucherIcon;
    public TextView voucherName;
    public TextView voucherTime;

    public ViewPager2 giftViewPager;
    public ConstraintLayout chargeLayout;
    public ConstraintLayout giftLayout;

    // 档位切换
    public TextView gear1Text;
    public TextView gear2Text;
    public TextView gear3Text;
    public TextView realityPriceText;
    public TextView originPriceText;
    /**
     * Comes from setScene and is sent with every load and pay request and in the report params.
     */
    public String scene;
    /**
     * 0 means no method is chosen and blocks both pay buttons; 1 takes the PayTask path and 2
     * takes the WxApiHelper path, as set by getPayType.
     */
    public int payType;
    /**
     * Sent to the presenter on load and reported as "num"; set through setRequireDiamond before
     * the popup is created.
     */
    public int requireDiamond;

    /**
     * Stays null until the first onRechargeInfoLoaded; the voucher event and config clicks read
     * its lists.
     */
    public RechargeResponse rechargeResponse;
    /**
     * Holds the RechargeConfigListBean or GiftBagListBean of the last pay attempt; on success only
     * a GiftBagListBean opens the success dialog.
     */
    public Object pendingBean;
    /**
     * Filled in onCreate with "num" and "source" and sent with the popup-show event in
     * onRechargeInfoLoaded.
     */
    public ArrayMap<String, Object> reportParams = new ArrayMap<>();
    /**
     * Keyed by String.valueOf of each gift bag id and rebuilt on every load; findBanner looks it
     * up with a config's rewardId.
     */
    public Map<String, BannerBean> bannerMap = new ArrayMap<>();
    public FirstRechargeVpAdapter firstVpAdapter;

    // 代金券相关
    public boolean hasVoucher;
    public int voucherCount;
    public Knapsack selectedVoucher;
    /**
     * Written only by refreshVoucherView; refreshPayButton and onRechargeClick use it to decide
     * whether the voucher discount and voucher id apply.
     */
    public boolean voucherApplicable;
    /**
     * Set by a config click or as a side effect of findMatchingConfigIndex; refreshVoucherView and
     * refreshPayButton read its price, so it must be set before either runs.
     */
    public RechargeResponse.RechargeConfigListBean selectedConfig;
    /**
     * Holds indexes 0 to 2 into the capped gift list. Gear clicks refuse these indexes, and while
     * the list is not empty, swiping and smooth page scrolls are turned off.
     */
    public List<Integer> alreadyRechargedIndexes = new ArrayList<>(); // 已经首充的档位索引

    public RechargeBottomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recharge_bottom;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must pair with the unregister in dismiss; registering here means voucher, success and
        // mode events are received only after the popup is created.
        EventBus.getDefault().register(this);
        initView();
        bindListeners();
        setupAgreementText();
        // The context is cast to FragmentActivity, so the popup has to be built from one; the
        // result comes back through onRechargeInfoLoaded or showRequestError.
        presenter.loadRechargeInfo((FragmentActivity) getContext(), scene, requireDiamond);

        reportParams.put("num", requireDiamond);
        reportParams.put("source", scene);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the callback registered in bindListeners so the pager no longer calls into this
        // popup once it leaves the window.
        giftViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onPayResult(BaseResponse responseJson, int payType) {
        if (payType == 1) {
            AliPayResponse aliPayJson = (AliPayResponse) responseJson;
            AppLogger.logOrderInfo(aliPayJson.getOrderInfo());
            // Stores the text found between the two encoded markers into GameSettings.serverHost,
            // which later goes to presenter.onPaySuccess and trackPayment. For example, if
            // orderInfo holds the start marker, then "ABC", then the end marker, the value is
            // "ABC"; if either marker is missing, it is "".
            GameSettings.serverHost = extractBetween(aliPayJson.getOrderInfo(), "out_trade_no%22%3A%22", "%22%2C%22subject");
            // payV2 blocks, so runAlipay moves it onto a background thread.
            runAlipay(aliPayJson.getOrderInfo());
        } else if (payType == 2) {
            WxPayResponse wxPayJson = (WxPayResponse) responseJson;
            GameSettings.serverHost = wxPayJson.getOrderInfoBean().getOutTradeNo();
            // The trade number is also saved here, so the success handler reports the same order
            // on both paths.
            payWithWechat(wxPayJson.getOrderInfoBean());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 1 is the success event, which payWithAlipay posts after status 9000.
        if (event.getType() == 1) {
            //充值成功
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_pay", true);
            // Uses the order number that onPayResult saved before the payment started.
            presenter.onPaySuccess(this, GameSettings.serverHost);

            String stringValue = event.getStringValue();
            // With no string payload, a gift-bag purchase also gets the success dialog; with a
            // payload, only the toast text differs.
            if (TextUtils.isEmpty(stringValue)) {
                ToastUtils.showShort("充值成功");
                if (pendingBean instanceof RechargeResponse.GiftBagListBean) {
                    showRechargeSuccess((RechargeResponse.GiftBagListBean) pendingBean);
                }
                dismiss();
                return;
            }
            // The payload is parsed as PayInfo.Pair2; a hint equal to "giveVip" switches to the
            // gift toast, and anything else, including an empty hint, uses the recharge toast.
            PayInfo.Pair2 pair = GsonUtils.fromJson(stringValue, PayInfo.Pair2.class);
            if (!TextUtils.isEmpty(pair.getHint()) && pair.getHint().equals("giveVip")) {
                ToastUtils.showShort("赠送成功");
            } else {
                ToastUtils.showShort("充值成功");
            }
            dismiss();
        } else if (event.getType() == 124) {
            // 选择了优惠券
            LogUtils.d("fk:", "RECHARGE_VOUCHER_ID");
            Map<String, Object> map = (Map<String, Object>) event.getObjValue();
            // The map arrives unchecked; an event missing either key is logged and dropped without
            // changing any state.
            if (!map.containsKey("voucherId") || !map.containsKey("voucherNum")) {
                LogUtils.d("fk:", "RECHARGE_VOUCHER_ID illegality");
                return;
            }
            // The selection is cleared first, so a voucherId of -1 or an id not in the knapsack
            // list leaves no voucher selected.
            selectedVoucher = null;
            // Both values must be boxed Integers; the (int) casts would fail on any other number
            // type.
            int voucherId = (int) map.get("voucherId");
            LogUtils.d("fk:", "RECHARGE_VOUCHER_ID:" + voucherId);
            voucherCount = (int) map.get("voucherNum");
            if (voucherId != -1) {
                if (rechargeResponse != null && rechargeResponse.getUserKnapsackList() != null && !rechargeResponse.getUserKnapsackList().isEmpty()) {
                    for (int i = 0; i < rechargeResponse.getUserKnapsackList().size(); i++) {
                        if (rechargeResponse.getUserKnapsackList().get(i).getId() == voucherId) {
                            selectedVoucher = rechargeResponse.getUserKnapsackList().get(i);
                            break;
                        }
                    }
                }
            }
            // A match also sets selectedConfig; the adapter is told about the new position and
            // scrolled there only when the index fits the config list.
            int index = findMatchingConfigIndex(rechargeResponse);
            if (index >= 0 && index < rechargeResponse.getRechargeConfigList().size()) {
                rechargeDialogAdapter.selectedPosition = index;
                rechargeDialogAdapter.notifyDataSetChanged();
                configRecycler.scrollToPosition(index);
            }
            // Runs after the config choice, so applicability is checked against the newly matched
            // pack.
            refreshVoucherView();
            refreshPayButton();
        } else if (event.getType() == 179) {
            // Type 179 switches the popup to gift-bag mode.
            setGiftMode(true);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters after the popup starts to close, ending the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // Within a 24-hour window, the first back press shows the retain dialog and later ones
        // close at once; either way, super's result is returned.
        if(shouldShowRetainDialog()){
            // 显示返回弹窗逻辑
            showExitDialog(String.format("充值立即继续互动，延续缘分。或试试做任务免费领%s吧", "钻石"));
        }else {
            // Event 139 is posted before every plain close, on this path and on the close icon,
            // empty area and exit dialog paths.
            EventBus.getDefault().post(new MessageEvent(139));
            dismiss();
        }
        return super.onBackPressed();
    }

    public void initView() {
        // The presenter is built here, not in the constructor, so it exists only after onCreate.
        presenter = new RechargePresenter();
        presenter.onAttach(this);

        voucherLayout = findViewById(R.id.ll_voucher);
        voucherIcon = findViewById(R.id.iv_voucher);
        voucherName = findViewById(R.id.tv_voucher_name);
        voucherTime = findViewById(R.id.tv_voucher_time);

        rechargeButton = findViewById(R.id.recharge_btn);
        payView = findViewById(R.id.tvPay);
        progressBar = findViewById(R.id.progressBar);
        requestErrorView = findViewById(R.id.tv_request);
        configRecycler = findViewById(R.id.recyclerView);
        typeRecycler = findViewById(R.id.recharge_type_rcv);
        firstTypeRecycler = findViewById(R.id.recharge_type_rcv_first);
        agreementText1 = findViewById(R.id.agreement_text1);
        firstAgreementText = findViewById(R.id.first_agreement_text1);
        agreementText2 = findViewById(R.id.agreement_text2);
        giftViewPager = findViewById(R.id.vp_gift_bag);
        chargeLayout = findViewById(R.id.charge_cl);
        giftLayout = findViewById(R.id.charge_gift_cl);

        moreRechargeButton = findViewById(R.id.go_more_recharge_btn);

        closeIcon = findViewById(R.id.close3_iv);
        neverRemindCheck = findViewById(R.id.never_remind_cb);
        firstNeverRemindCheck = findViewById(R.id.first_never_remind_cb);
        presentedText = findViewById(R.id.tv_presented);
        balanceText = findViewById(R.id.tv_balance);
        lackText = findViewById(R.id.tv_lack);
        titleText = findViewById(R.id.tv_title);
        bannerView = findViewById(R.id.bannerView);
        emptyView = findViewById(R.id.v_empty);

        gear1Text = findViewById(R.id.tv_gear1);
        gear2Text = findViewById(R.id.tv_gear2);
        gear3Text = findViewById(R.id.tv_gear3);

        realityPriceText = findViewById(R.id.tvRealityPrice);
        originPriceText = findViewById(R.id.tvOriginPrice);

        rechargeDialogAdapter = new RechargeDialogAdapter(getContext());
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 3); // three packs a row, as the recharge page lays them out
        configRecycler.setLayoutManager(layoutManager);
        configRecycler.setAdapter(rechargeDialogAdapter);
        configRecycler.addItemDecoration(new ItemSpace(ConvertUtils.dp2px(8.0F))); // the packs stand apart, as the recharge page spaces them

        // Adds a 9dp gap before adapter position 0 and after the last position and none elsewhere.
        // With three columns and six items, only position 0 gets a left gap and position 5 a right
        // gap; other row-edge items get neither.
        configRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);
                // The count comes from the layout state, not the adapter, so it matches the pass
                // being laid out.
                int itemCount = state.getItemCount();

                // 首项留左边距，末项留右边距
                if (position == 0) {
                    outRect.left = ConvertUtils.dp2px(9);
                } else {
                    outRect.left = 0;
                }

                if (position == itemCount - 1) {
                    outRect.right = ConvertUtils.dp2px(9);
                } else {
                    outRect.right = 0;
                }
            }
        });

        typeAdapter = new RechargeDialogTypeAdapter();
        // Pay methods show two per row.
        GridLayoutManager typeLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        typeRecycler.setLayoutManager(typeLayoutManager);
        typeRecycler.setAdapter(typeAdapter);

        // Both type lists get the same data and default position in onRechargeInfoLoaded, so a
        // method chosen in either sets the shared payType.
        firstTypeAdapter = new FirstRechargeDialogTypeAdapter();
        GridLayoutManager firstTypeLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        firstTypeRecycler.setLayoutManager(firstTypeLayoutManager);
        firstTypeRecycler.setAdapter(firstTypeAdapter);

        // viewpager适配器
        firstVpAdapter = new FirstRechargeVpAdapter();
        giftViewPager.setAdapter(firstVpAdapter);

    }

    /**
     * Both markers are looked up by first occurrence in the whole input, and the text between them
     * is returned; a missing marker returns "".
     */
    public String extractBetween(String input, String start, String end) {
        int startIdx = input.indexOf(start);
        if (startIdx < 0) {
            return "";
        }

        int endIdx = input.indexOf(end);
        if (endIdx < 0) {
            return "";
        }

        return input.substring(startIdx + start.length(), endIdx);
    }

    /**
     * Needs initView to have run, since every view and adapter used here is assigned there.
     */
    public void bindListeners() {


        // Gear clicks move the pager, and the pager callback then repeats the same tab and price
        // update.
        gear1Text.setOnClickListener(this::onFirstGearClick);
        gear2Text.setOnClickListener(this::onSecondGearClick);
        gear3Text.setOnClickListener(this::onThirdGearClick);
        typeAdapter.setOnItemClickListener(this::onTypeItemClick);
        firstTypeAdapter.setOnItemClickListener(this::onFirstTypeItemClick);

        rechargeButton.setOnClickListener(this::onRechargeClick);

        payView.setOnClickListener(this::onGiftRechargeClick);
        moreRechargeButton.setOnClickListener(this::onMoreRechargeClick);

        rechargeDialogAdapter.setOnConfigItemClickListener(this::onConfigItemClick);

        closeIcon.setOnClickListener(this::onCloseIconClick);
        emptyView.setOnClickListener(this::onCloseClick);
        voucherLayout.setOnClickListener(this::onVoucherClick);

        // Unregistered in onDetachedFromWindow.
        giftViewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Fires on both swipes and setCurrentItem. It shows the bag's sale and original price,
     * highlights the matching gear tab, and reports the switch with the bag id. Only pages 0 to 2
     * exist, since the list is capped at three.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // position 就是当前滑动到的页码
            RechargeResponse.GiftBagListBean bean = firstVpAdapter.getList().get(position);
            realityPriceText.setText(bean.getRechargePrice() + "元抢购");
            originPriceText.setText("原价" + bean.getValue() + "元");

            // resetGearTabs clears all three tabs first, so exactly one stays highlighted.
            if (position == 0) {
                // 档位1被选中
                resetGearTabs();
                gear1Text.setBackgroundResource(R.mipmap.zentetec_ic_first_recharge_tab);
                gear1Text.setTextColor(Color.WHITE);
            } else if (position == 1) {
                resetGearTabs();
                gear2Text.setBackgroundResource(R.mipmap.zentetec_ic_first_recharge_tab);
                gear2Text.setTextColor(Color.WHITE);
            } else if (position == 2) {
                resetGearTabs();
                gear3Text.setBackgroundResource(R.mipmap.zentetec_ic_first_recharge_tab);
                gear3Text.setTextColor(Color.WHITE);
            }

            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("activityId", bean.getId());
            PointReporter.INSTANCE.recordEventDetail("recharge_first_popup_switch", params);
        }
    };

    /**
     * Reading the stored time and writing now happens as one step: a true result starts a new
     * 24-hour window in which later calls return false. Every close path calls this, so each close
     * uses up the window.
     */
    public final boolean shouldShowRetainDialog(){
        long timestamp = SPUtils.getInstance().getLong("sp_recharge_retain_time", 0L);
        if(DateTimeUtil.isOver24Hours(timestamp)){
            SPUtils.getInstance().put("sp_recharge_retain_time", System.currentTimeMillis());
            return true;
        }
        return false;
    }

    // 显示充值成功弹窗
    public void showRechargeSuccess(GiftBagListBean giftBag) {
        // Uses the context from the constructor, which is the one the popup was built with.
        RechargeSuccessDialog dialog = new RechargeSuccessDialog(context);
        dialog.setData(giftBag);

        new XPopup.Builder(context)
                .mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show();
    }

    /**
     * Copies the order fields one by one into PayInfo; the sign comes from paySign and the package
     * value from packageX.
     */
    public final void payWithWechat(WxPayResponse.OrderInfoBean bean) {
        PayInfo payInfo = new PayInfo();
        payInfo.setAppId(bean.getAppid());
        payInfo.setNonceStr(bean.getNonceStr());
        payInfo.setPrepayId(bean.getPrepayId());
        payInfo.setPartnerId(bean.getPartnerid());
        payInfo.setSign(bean.getPaySign());
        payInfo.setTimestamp(bean.getTimeStamp());
        payInfo.setPackageValue(bean.getPackageX());

        WxApiHelper.getInstance().sendPayRequest(payInfo);
    }

    public final void setupAgreementText() {
        String agreement1 = getResources().getString(R.string.recharge_agreement1);
        SpannableString agreementSpannable1 = new SpannableString(agreement1);
        // The link covers the first "《" through the first "》"; the +1 keeps the closing bracket
        // inside the end-exclusive span. If "《" is at index 5 and "》" at 12, the span is [5, 13).
        int linkStart = agreement1.indexOf("《");
        int linkEnd = agreement1.indexOf("》") + 1;
        ClickableSpan excellentCourse = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolRecharge), "用户充值协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#03A9F4"));
                ds.setUnderlineText(false);
            }
        };
        // Clicks reach a ClickableSpan only because LinkMovementMethod is set on the view just
        // below.
        agreementSpannable1.setSpan(excellentCourse, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText1.setText(agreementSpannable1);
        agreementText1.setMovementMethod(LinkMovementMethod.getInstance());


        // 首充礼包的协议
        String firstAgreement = getResources().getString(R.string.recharge_agreement3);
        SpannableString firstAgreementSpannable = new SpannableString(firstAgreement);
        // Same bracket rule as the first agreement, but this span keeps the view's text color and
        // changes only the underline.
        int firstLinkStart = firstAgreement.indexOf("《");
        int firstLinkEnd = firstAgreement.indexOf("》") + 1;

        ClickableSpan privateClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(), H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolRecharge), "用户充值协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        firstAgreementSpannable.setSpan(privateClick, firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        firstAgreementText.setText(firstAgreementSpannable);
        firstAgreementText.setMovementMethod(LinkMovementMethod.getInstance());

        String agreement2 = getResources().getString(R.string.recharge_agreement2);
        SpannableString agreementSpannable2 = new SpannableString(agreement2);
        // The support link runs from "在线客服" to the end of the string.
        int kefuIndex = agreement2.indexOf("在线客服");
        ClickableSpan kefuClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The user id is appended straight to the support URL.
                WebActivity.start(getContext(), H5UrlHelper.getKefuChannelUrl() + UserInfo.getInstance().getUserId(), "客服");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#03A9F4"));
                ds.setUnderlineText(true);
            }
        };
        agreementSpannable2.setSpan(kefuClickSpan, kefuIndex, agreement2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText2.setText(agreementSpannable2);
        agreementText2.setMovementMethod(LinkMovementMethod.getInstance());

        // Only the "更多充值面额" part of the button text gets the color.
        HighlightTextHelper.INSTANCE.setHighlightedText(moreRechargeButton, "点击查看更多充值面额", "更多充值面额",
                Color.parseColor("#03A9F4"));
    }

    /**
     * Does nothing without vouchers. It shows one of three states: no voucher chosen, with the
     * count prompt; chosen and fitting the selected pack's price; or chosen but not fitting,
     * greyed with the first fitting price or "不可用". Only the fitting state sets voucherApplicable
     * to true.
     */
    public final void refreshVoucherView() {
        if (hasVoucher) {
            if (selectedVoucher == null) {
                voucherLayout.setBackgroundResource(R.drawable.zentetec_shape_voucher_bg);
                voucherIcon.setImageResource(R.drawable.zentetec_ic_voucher);
                AppLogger2.verbose("RechargeBottomDialog", "1：您有" + voucherCount + "张优惠券");
                voucherTime.setText("点击选择");
                voucherName.setText("您有" + voucherCount + "张优惠券");
                voucherName.setTextColor(Color.parseColor("#FF2143"));
                voucherApplicable = false;
                return;
            }

            List<String> fitType = selectedVoucher.getFitType();
            String s = selectedConfig.getRechargePrice();
            // Matching uses String equality, so a fit type of "30" does not match a price of
            // "30.00".
            if (fitType != null && !fitType.isEmpty() && fitType.contains(s)) {
                voucherLayout.setBackgroundResource(R.drawable.zentetec_shape_voucher_bg);
                voucherIcon.setImageResource(R.drawable.zentetec_ic_voucher);
                AppLogger2.verbose("RechargeBottomDialog", "2：" + selectedVoucher.getName());
                voucherTime.setText(selectedVoucher.getExpireTimeStr());
                voucherName.setText(selectedVoucher.getName());
                voucherName.setTextColor(Color.parseColor("#FF2143"));
                voucherApplicable = true;
            } else {
                voucherLayout.setBackgroundResource(R.drawable.zentetec_shape_voucher_disable_bg);
                voucherIcon.setImageResource(R.drawable.zentetec_ic_voucher_gary);
                AppLogger2.verbose("RechargeBottomDialog", "3：" + selectedVoucher.getName());
                if (fitType != null && !fitType.isEmpty()) {
                    voucherTime.setText(String.format("充值%s元可用", fitType.get(0)));
                } else {
                    voucherTime.setText("不可用");
                }
                voucherName.setText(selectedVoucher.getName());
                voucherName.setTextColor(Color.parseColor("#66020202"));
                voucherApplicable = false;
            }
        }
    }

    /**
     * Needs selectedConfig, and when the voucher applies it also needs selectedVoucher, because
     * refreshVoucherAmount reads both.
     */
    public final void refreshPayButton() {
        if (hasVoucher && voucherApplicable) {
            refreshVoucherAmount();
        } else {
            rechargeButton.setText(String.format("充值%s元", selectedConfig.getRechargePrice()));
        }
    }

    /**
     * Follows the same retain-or-close rule as onBackPressed.
     */
    private void onCloseIconClick(View view) {
        if(shouldShowRetainDialog()){
            // 显示返回弹窗逻辑
            showExitDialog(String.format("充值立即继续互动，延续缘分。或试试做任务免费领%s吧", "钻石"));
        }else {
            EventBus.getDefault().post(new MessageEvent(139));
            dismiss();
        }
    }

    private void onVoucherClick(View view) {
        // 0 is sent when no voucher is chosen.
        int voucherId = 0;
        if (selectedVoucher != null) {
            voucherId = selectedVoucher.getId();
        }
        LogUtils.d("fk:", "voucher url:" + H5UrlHelper.buildUrlWithVoucher(H5UrlHelper.voucher, voucherId));
        WebActivity.start(context, H5UrlHelper.buildUrlWithVoucher(H5UrlHelper.voucher, voucherId), "优惠券");
    }


    /**
     * Reachable only after showRequestError attaches it; it restores the loading state and
     * requests the same scene and amount again.
     */
    private void onRetryClick(View view) {
        progressBar.setVisibility(View.VISIBLE);
        requestErrorView.setVisibility(View.GONE);
        presenter.loadRechargeInfo((FragmentActivity) getContext(), scene, requireDiamond);
    }

    private void onCloseClick(View view) {
        if(shouldShowRetainDialog()){
            // 显示返回弹窗逻辑
            showExitDialog(String.format("充值立即继续互动，延续缘分。或试试做任务免费领%s吧", "钻石"));
        }else {
            EventBus.getDefault().post(new MessageEvent(139));
            dismiss();
        }
    }

    /**
     * The tapped row becomes the highlighted one, and payType is derived from its name.
     */
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        typeAdapter.setPosition(position);
        payType = getPayType(typeAdapter.getData().get(position).getName());
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * A gear whose bag was already bought only shows a toast. Otherwise it moves the pager,
     * animated only while no bag has been bought, then highlights its tab and fills the prices
     * directly, since a page that is already current may not fire the callback.
     */
    private void onFirstGearClick(View view) {
        if(alreadyRechargedIndexes.contains(0)){
            ToastUtil.toastShortMessage("该档位限购一次，请选择其他档位购买");
            return;
        }
        // The size guard keeps setCurrentItem off when the list is empty; the other gears check
        // sizes above 1 and 2.
        if(firstVpAdapter.getItemCount()>0){
            giftViewPager.setCurrentItem(0,alreadyRechargedIndexes.isEmpty());
        }
        resetGearTabs();
        gear1Text.setBackgroundResource(R.mipmap.zentetec_ic_first_recharge_tab);
        gear1Text.setTextColor(Color.WHITE);
        if(!firstVpAdapter.getList().isEmpty()){
            GiftBagListBean bean = firstVpAdapter.getList().get(0);
            realityPriceText.setText(bean.getRechargePrice() + "元抢购");
            originPriceText.setText("原价" + bean.getValue() + "元");
        }
    }

    private void onSecondGearClick(View view) {

        if(alreadyRechargedIndexes.contains(1)){
            ToastUtil.toastShortMessage("该档位限购一次，请选择其他档位购买");
            return;
        }

        if(firstVpAdapter.getItemCount()>1){
            giftViewPager.setCurrentItem(1,alreadyRechargedIndexes.isEmpty());
        }
        resetGearTabs();
        gear2Text.setBackgroundResource(R.mipmap.zentetec_ic_first_recharge_tab);
        gear2Text.setTextColor(Color.WHITE);
        if(firstVpAdapter.getList().size()>1){
            GiftBagListBean bean = firstVpAdapter.getList().get(1);
            realityPriceText.setText(bean.getRechargePrice() + "元抢购");
            originPriceText.setText("原价" + bean.getValue() + "元");
        }
    }

    private void onThirdGearClick(View view) {

        if(alreadyRechargedIndexes.contains(2)){
            ToastUtil.toastShortMessage("该档位限购一次，请选择其他档位购买");
            return;
        }
        if(firstVpAdapter.getItemCount()>2){
            giftViewPager.setCurrentItem(2,alreadyRechargedIndexes.isEmpty());
        }
        resetGearTabs();
        gear3Text.setBackgroundResource(R.mipmap.zentetec_ic_first_recharge_tab);
        gear3Text.setTextColor(Color.WHITE);
        if(firstVpAdapter.getList().size()>2){
            GiftBagListBean bean = firstVpAdapter.getList().get(2);
            realityPriceText.setText(bean.getRechargePrice() + "元抢购");
            originPriceText.setText("原价" + bean.getValue() + "元");
        }
    }

    private void onFirstTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        firstTypeAdapter.setPosition(position);
        payType = getPayType(firstTypeAdapter.getData().get(position).getName());
        firstTypeAdapter.notifyDataSetChanged();
    }

    /**
     * The tapped pack becomes selectedConfig before the voucher and button refresh, which read it.
     * The banner comes from the gift bag whose id equals the pack's rewardId, otherwise from the
     * app banner list, otherwise it is cleared.
     */
    private void onConfigItemClick(View view, int position, RechargeResponse.RechargeConfigListBean item) {
        selectedConfig = item;
        refreshVoucherView();
        refreshPayButton();

        // 匹配当前充值钻石配置的展示弹窗，没有就获取弹窗列表弹窗
        BannerBean banner = findBanner(item.getRewardId());
        if (banner != null) {
            List<BannerBean> bannerBeans = BannerConverter.toBannerList(banner);
            bannerView.setData(bannerBeans);
        } else {
            if (rechargeResponse.getAppBannerList() != null
                    && !rechargeResponse.getAppBannerList().isEmpty()) {
                bannerView.setData(rechargeResponse.getAppBannerList());
            } else {
                bannerView.setData(new ArrayList<>());
            }
        }
    }

    public final BannerBean findBanner(String bannerId) {
        return bannerMap.get(bannerId);
    }

    /**
     * Checks run in order: a pay method, the agreement box, an installed app for type 2, a
     * selected pack, and then the double-click guard. The price must parse as a float, and the
     * voucher id is sent only when the voucher applies, otherwise 0.
     */
    private void onRechargeClick(View view) {
        if (payType == 0) {
            ToastUtil.toastShortMessage("没有选择支付方式");
            return;
        }
        if (!neverRemindCheck.isChecked()) {
            showMessage("请同意用户充值协议");
            return;
        }
        if (payType == 2) {
            if (!WxApiHelper.getInstance().isWxInstalled()) {
                ToastUtils.showShort("请安装微信");
                return;
            }
        }
        RechargeResponse.RechargeConfigListBean bean = rechargeDialogAdapter.getSelectedConfig();
        if (bean == null) {
            showMessage("请选择商品");
            return;
        }
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // The price is stored so payWithAlipay can report it to trackPayment after success.
        GameSettings.volume = Float.parseFloat(bean.getRechargePrice());
        int voucherId = 0;
        if (selectedVoucher != null && voucherApplicable) {
            voucherId = selectedVoucher.getId();
        }

        pendingBean = bean;
        presenter.pay((FragmentActivity) getContext(), bean.getRechargeConfigId(), payType, voucherId, scene);
    }

    /**
     * Pays for the bag on the current pager page with no voucher id. The same pay-method, app and
     * double-click guards as onRechargeClick apply.
     */
    private void onGiftRechargeClick(View view) {
        if (payType == 0) {
            ToastUtil.toastShortMessage("没有选择支付方式");
            return;
        }
        if (payType == 2) {
            if (!WxApiHelper.getInstance().isWxInstalled()) {
                ToastUtils.showShort("请安装微信");
                return;
            }
        }
        // The current pager item indexes the adapter list directly, so the list must not be empty.
        RechargeResponse.GiftBagListBean bean = firstVpAdapter.getList().get(giftViewPager.getCurrentItem());
        if (bean == null) {
            showMessage("请选择商品");
            return;
        }
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        GameSettings.volume = Float.parseFloat(bean.getRechargePrice());
        pendingBean = bean;
        presenter.pay((FragmentActivity) getContext(), bean.getRechargeConfigId(), payType, 0, scene);
    }

    private void onMoreRechargeClick(View view) {
        setGiftMode(false);
    }

    /**
     * Only names containing "微信" map to 2; every other name maps to 1.
     */
    public final int getPayType(String typeName) {
        if (typeName.contains("微信")) {
            return 2;
        } else {
            return 1;
        }
    }

    // 重置所有档位样式
    public void resetGearTabs() {
        //重置背景
        gear1Text.setBackgroundResource(0);
        gear2Text.setBackgroundResource(0);
        gear3Text.setBackgroundResource(0);
        // 重置文字颜色
        gear1Text.setTextColor(Color.parseColor("#DD52C4"));
        gear2Text.setTextColor(Color.parseColor("#DD52C4"));
        gear3Text.setTextColor(Color.parseColor("#DD52C4"));
    }

    /**
     * Maps a gift index to its tab; any index other than 1 or 2 falls back to the first tab.
     */
    public final View getGearView(int giftIndex) {
        if (giftIndex == 0) {
            return gear1Text;
        } else if (giftIndex == 1) {
            return gear2Text;
        } else if (giftIndex == 2) {
            return gear3Text;
        } else {
            return gear1Text;
        }
    }

    @Override
    public void showRequestError() {
        progressBar.setVisibility(View.GONE);
        requestErrorView.setVisibility(View.VISIBLE);
        requestErrorView.setOnClickListener(this::onRetryClick);
    }

    /**
     * ui 切换 礼包与首充
     */
    public void setGiftMode(boolean isGift) {

        if (isGift) {
            chargeLayout.setVisibility(GONE);
            bannerView.setVisibility(GONE);
            emptyView.setVisibility(GONE);

            giftLayout.setVisibility(VISIBLE);
        } else {
            chargeLayout.setVisibility(VISIBLE);
            bannerView.setVisibility(VISIBLE);
            emptyView.setVisibility(VISIBLE);

            giftLayout.setVisibility(GONE);
        }

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void networkError(int code, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showKeyBoard() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.toastShortMessage(msg);
    }

    @Override
    public void showMessage(int msgId) {

    }

    @Override
    public void showLoading(String... loadDesc) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Called by the presenter with the loaded data. It sets voucher state before anything else,
     * picks the mode from isFirstRecharged, fills the pay types, gift gears and config grid, then
     * sets the balance texts and banner. Each call rebuilds the gift state from scratch.
     */
    @Override
    public void onRechargeInfoLoaded(RechargeResponse data) {
        rechargeResponse = data;
        updateVoucherState(data);


        // Users who have not made a first recharge see the gift bags, and each mode reports its
        // own show event with reportParams.
        if (!data.isFirstRecharged()) {
            setGiftMode(true);
            PointReporter.INSTANCE.recordEvent("recharge_bag_popup_show", reportParams);
        } else {
            setGiftMode(false);
            PointReporter.INSTANCE.recordEvent("recharge_popup_show", reportParams);
        }

        progressBar.setVisibility(View.GONE);
        requestErrorView.setVisibility(View.GONE);
        typeRecycler.setVisibility(View.VISIBLE);
        configRecycler.setVisibility(View.VISIBLE);

        // 加载充值类型列表
        List<RechargeResponse.RechargeTypeListBean> payTypes = data.getRechargeTypeList();
        // The first type marked isDefault == 1 sets payType and both adapters' positions. If none
        // is marked, payType keeps its earlier value, which starts at 0 and blocks payment until a
        // method is tapped.
        if (payTypes != null && !payTypes.isEmpty()) {
            for (int i = 0; i < payTypes.size(); i++) {
                RechargeResponse.RechargeTypeListBean type = payTypes.get(i);
                if (type.getIsDefault() == 1) {
                    payType = getPayType(type.getName());
                    typeAdapter.setPosition(i);
                    firstTypeAdapter.setPosition(i);
                    break;
                }
            }
            typeAdapter.setList(payTypes);
            firstTypeAdapter.setList(payTypes);
        }

        if (data.getGiftBagList() != null) {
            // 限制最多3个
            List<GiftBagListBean> giftList = new ArrayList<>(
                    data.getGiftBagList().subList(0, Math.min(3, data.getGiftBagList().size())));
            gear1Text.setText(giftList.size() > 0 ? giftList.get(0).getRechargePrice() + "元" : "");
            gear2Text.setText(giftList.size() > 1 ? giftList.get(1).getRechargePrice() + "元" : "");
            gear3Text.setText(giftList.size() > 2 ? giftList.get(2).getRechargePrice() + "元" : "");

            firstVpAdapter.setList(giftList);

            bannerMap.clear();


            // Cleared before the loop, so indexes from an earlier load do not remain.
            alreadyRechargedIndexes.clear();
            for (int i = 0; i < giftList.size(); i++) {
                GiftBagListBean bean = giftList.get(i);
                if(bean.isAlreadyRecharged()){
                    alreadyRechargedIndexes.add(i);
                }
                // Every gift bag also becomes a banner, keyed by its id, for onConfigItemClick to
                // find.
                BannerBean bannerBean = new BannerBean(bean.getBannerUrl(), bean.getJumpUrl(), bean.getId(), "go_back_to_first_recharge_gift");
                bannerMap.put(String.valueOf(bean.getId()), bannerBean);
            }
            // Swiping is off as soon as any bag is bought, so the user moves only through the gear
            // tabs, which skip bought bags.
            giftViewPager.setUserInputEnabled(alreadyRechargedIndexes.isEmpty());
            for (int i = 0; i < giftList.size(); i++) {
                GiftBagListBean bean = giftList.get(i);
                if(!bean.isAlreadyRecharged()){
                    // Clicks the first unbought gear, which runs its handler and selects that
                    // page; if every bag is bought, no gear is clicked.
                    getGearView(i).performClick();
                    break;
                }
            }
        }

        // Caching every item keeps all config views alive while the list scrolls.
        configRecycler.setItemViewCacheSize(data.getRechargeConfigList().size());
        rechargeDialogAdapter.setList(data.getRechargeConfigList());

        // 默认选中的回归
        scrollToDefaultConfig(data.getRechargeConfigList());


        presentedText.setText(String.format("赠送钻石：%s钻", new Object[]{data.getRewardDiamond()}));
        balanceText.setText(String.format("钻石余额：%s钻", new Object[]{data.getDiamond()}));
        // A non-empty required amount other than "0" switches the header to the low-balance title
        // and hides the gift-diamond line.
        if (data.getRequiredDiamond() != null && !data.getRequiredDiamond().isEmpty() && !Objects.equals(data.getRequiredDiamond(), "0")) {
            lackText.setText(String.format("(还需%s钻)", new Object[]{data.getRequiredDiamond()}));
            titleText.setText("当前余额不足");
            presentedText.setVisibility(View.GONE);
        }

        // The banner is replaced only when the list is non-empty; otherwise it keeps what it
        // showed before.
        if(data.getAppBannerList()!= null && !data.getAppBannerList().isEmpty()){
            bannerView.setData(data.getAppBannerList());
        }

    }

    // 通用滚动方法
    public final void scrollToDefaultConfig(List<RechargeResponse.RechargeConfigListBean> configList) {
        for (int i = 0; i < configList.size(); i++) {
            if (configList.get(i).getIsDefault() == 1) {
                if (i != 0 && i != configList.size() - 1) {
                    configRecycler.scrollToPosition(i - 1);
                } else {
                    configRecycler.scrollToPosition(i);
                }
                break;
            }
        }
    }

    /**
     * When vouchers exist, the first knapsack entry is preselected and the voucher row is shown;
     * otherwise the selection is cleared and the row hidden.
     */
    public final void updateVoucherState(RechargeResponse rechargeResponse) {
        // 优惠券展示
        if (rechargeResponse.getUserKnapsackList() == null || rechargeResponse.getUserKnapsackList().isEmpty()) {
            selectedVoucher = null;
            voucherLayout.setVisibility(View.GONE);
            hasVoucher = false;
        } else {
            selectedVoucher = rechargeResponse.getUserKnapsackList().get(0);
            voucherLayout.setVisibility(View.VISIBLE);
            hasVoucher = true;
        }
    }

    // 按所选优惠券的可用面额，选中最先匹配的充值档位
    public final int findMatchingConfigIndex(RechargeResponse response) {
        if (hasVoucher) {
            if (selectedVoucher == null) {
                return -1;
            }
            if (selectedVoucher.getFitType() != null && !selectedVoucher.getFitType().isEmpty()) {
                List<String> prices = getApplicablePrices(response);
                if (!prices.isEmpty()) {
                    String minAmount = prices.get(0);
                    LogUtils.d("fk:", "minAmount:" + minAmount);
                    List<RechargeResponse.RechargeConfigListBean> configList = response.getRechargeConfigList();
                    for (int i = 0; i < configList.size(); i++) {
                        if (Objects.equals(configList.get(i).getRechargePrice(), minAmount)) {
                            selectedConfig = configList.get(i);
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    // 优惠券可用面额与充值档位价格的交集
    public final List<String> getApplicablePrices(RechargeResponse response) {
        if (selectedVoucher.getFitType() == null || selectedVoucher.getFitType().isEmpty()) {
            return new ArrayList<>();
        }
        List<String> prices = new ArrayList<>(selectedVoucher.getFitType());
        List<String> configPrices = new ArrayList<>();
        for (RechargeResponse.RechargeConfigListBean bean : response.getRechargeConfigList()) {
            configPrices.add(bean.getRechargePrice());
        }
        prices.retainAll(configPrices);
        LogUtils.d("fk:", "retainAll:" + prices);
        return prices;
    }

    /**
     * Mode 10 takes a fixed amount off. A value of 50 on a 30 pack pays 0.01 and saves 29.99, and
     * a value of 10 pays 20 and saves 10. Mode 11 pays value percent of the price, so 80 on 30
     * pays 24.0 and saves 6.0. Any other mode leaves both amounts at zero.
     */
    public final void refreshVoucherAmount() {
        int voucherMode = selectedVoucher.getUseMode();

        BigDecimal settle = BigDecimal.ZERO;
        BigDecimal payAmount = BigDecimal.ZERO;
        BigDecimal rechargeAmount = new BigDecimal(selectedConfig.getRechargePrice());

        if (voucherMode == 10) {
            // The value goes through String.valueOf into BigDecimal, so the decimal text is used
            // as written.
            BigDecimal value = selectedVoucher.getValue() == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(selectedVoucher.getValue()));
            if (value.compareTo(rechargeAmount) >= 0) {
                payAmount = new BigDecimal("0.01");
                settle = rechargeAmount.subtract(payAmount);
            } else {
                payAmount = rechargeAmount.subtract(value);
                settle = value;
            }
        } else if (voucherMode == 11) {
            // A percent value is cut to an int, so 79.9 counts as 79.
            int discount = selectedVoucher.getValue() == null ? 0 : selectedVoucher.getValue().intValue();
            // Dividing by 100 always ends in a finite decimal, so BigDecimal.divide without a
            // scale cannot throw here.
            payAmount = rechargeAmount.multiply(new BigDecimal(discount).divide(BigDecimal.valueOf(100)));
            settle = rechargeAmount.subtract(payAmount);
        }
        rechargeButton.setText(String.format("充值%s元", payAmount.toString()));
        voucherName.setText(String.format("优惠减免%s元", settle.toString()));
        voucherName.setTextColor(Color.parseColor("#FF2143"));
    }

    /**
     * The double-click guard drops a second open. Closing the retain dialog posts 139 and
     * dismisses this popup. The task choice also dismisses it, if it is still showing, before
     * opening daily tasks when checkCanEnter allows. Choosing recharge shows this popup again.
     */
    public void showExitDialog(String content) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        ChargeExitDialog dialog = new ChargeExitDialog(getContext());
        dialog.setTitle("放弃充值？");
        dialog.setContent(content);
        dialog.setOnCloseListener(new ChargeExitDialog.ChargeExitListener() {
            @Override
            public void close() {
                EventBus.getDefault().post(new MessageEvent(139));
                RechargeBottomDialog.this.dismiss();
            }

            @Override
            public void onTask() {

                if (isShown()){

                    EventBus.getDefault().post(new MessageEvent(139));
                    RechargeBottomDialog.this.dismiss();
                }

                if (!CommonUtils2.checkCanEnter(getContext())) {
                    return;
                }
                DailyTaskActivity.start(getContext());
            }

            @Override
            public void onRecharge() {
                RechargeBottomDialog.this.show();
            }
        });

        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show();
    }

    public void showRealNameDialog() {
        // Passes 400 as the interval instead of using the default guard.
        if (DoubleClickUtils.isFastDoubleClick(400)) {
            return;
        }
        RealNameUserDialog dialog = new RealNameUserDialog(getContext());
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(dialog).show();
    }

    /**
     * Opens a CashierDialog holding the given price and recharge config id; repeated fast calls
     * are dropped.
     */
    public final void showCashier(String price, int id) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        CashierDialog dialog = new CashierDialog(getContext());
        dialog.setMoney(price);
        dialog.setRechargeConfigId(id);
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show();
    }


    /**
     * Static, so the background payment thread can post it to the UI thread without touching this
     * popup.
     */
    public static void showCancelToast() {
        ToastUtils.showShort("充值取消");
    }

    public static void showFailToast() {
        ToastUtils.showShort("充值失败");
    }


    public final void runAlipay(String orderInfo) {
        BackgroundExecutor.execute(() -> payWithAlipay(orderInfo));
    }

    /**
     * Runs on the BackgroundExecutor thread, because payV2 blocks until the payment UI finishes.
     * The context must be an Activity. Success goes back through EventBus event 1, which
     * onMessageEvent receives on the main thread, and the toasts are posted to the UI thread.
     */
    private void payWithAlipay(String orderInfo) {
        PayTask paytask = new PayTask((Activity) getContext());
        Map<String, String> midResult = paytask.payV2(orderInfo, true);
        PayResult payResult = new PayResult(midResult);
        payResult.getResult();
        String status = payResult.getResultStatus();

        // 9000 支付成功，6001 用户取消
        if (TextUtils.equals(status, "9000")) {
            AppLogger.logPayResult("/支付成功/" + payResult);
            // The order number from onPayResult and the price saved at the pay click are reported
            // in CNY.
            AnalyticsTracker.getInstance().trackPayment(GameSettings.serverHost, GameSettings.lastAccount, "CNY", GameSettings.volume);
            EventBus.getDefault().post(new MessageEvent(1));
        } else if (TextUtils.equals(status, "6001")) {
            ThreadUtils.runOnUiThread(() -> showCancelToast());
        } else {
            AppLogger.logPayResult("/支付失败/" + payResult);
            ThreadUtils.runOnUiThread(() -> showFailToast());
        }
    }

    /**
     * Builds the three rule lines in code, with a larger top margin on the first than on the other
     * two, and shows them in an IllustrateDialog behind the double-click guard.
     */
    public final void showFirstRechargeRule() {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        IllustrateDialog dialog = new IllustrateDialog(getContext());
        dialog.setTitle("关于首充豪礼");


        TextView content1 = new TextView(getContext());
        content1.setText("*充值送礼活动每个礼包仅限购买1次。");
        content1.setTextColor(Color.parseColor("#E6000000"));
        content1.setTextSize(15f);
        content1.setLineSpacing(12f, 1f);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params1.topMargin = ConvertUtils.dp2px(22f);
        content1.setLayoutParams(params1);



        TextView content2 = new TextView(getContext());
        content2.setText("*礼包中获得的头像框、勋章可在装扮中心查看或佩戴。");
        content2.setTextColor(Color.parseColor("#E6000000"));
        content2.setTextSize(15f);
        content2.setLineSpacing(12f, 1f);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params2.topMargin = ConvertUtils.dp2px(14f);
        content2.setLayoutParams(params2);

        TextView content3 = new TextView(getContext());
        content3.setText("*平台保留对活动规则的变更权利，包括但不限于礼包奖励的调整、礼包价格的调整等，若参与活动即代表同意此项活动规则。");
        content3.setTextColor(Color.parseColor("#E6000000"));
        content3.setLineSpacing(12f, 1f);
        content3.setTextSize(15f);

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params3.topMargin = ConvertUtils.dp2px(14f);

        content3.setLayoutParams(params3);

        dialog
                .setTitleSize(26)
                .setTitle("关于首充豪礼")
                .addContentView(content1)
                .addContentView(content2)
                .addContentView(content3);


        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show();
    }

    /**
     * Sends the same load request as onCreate, with the current scene and required amount.
     */
    @Override
    public void reloadData() {
        presenter.loadRechargeInfo((FragmentActivity) getContext(), scene, requireDiamond);
    }

    /**
     * Read in onCreate, so it must be set before the popup is shown.
     */
    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setRequireDiamond(int requireDiamond) {
        this.requireDiamond = requireDiamond;
    }
}
