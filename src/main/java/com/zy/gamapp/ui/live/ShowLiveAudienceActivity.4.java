package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;

import refreshlistener.LoadMoreModule;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dq.livemessage.ImageSpanCacheInstance;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.model.services.room.im.impl.IMRoomManager;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveAdapter;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveLayoutManager;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuicore.model.TUIGiftModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView;
import com.tencent.qcloud.tuikit.tuibarrage.widget.ParentRecyclerView;
import com.tencent.qcloud.tuikit.tuigift.model.MessageGiftEvent;
import com.tencent.qcloud.tuikit.tuigift.view.TUIGiftPlayView;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.business.GiftWrapper;
import com.zy.gamapp.dialogs.FirstChargeBagDialog;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.ui.live.dialog.LiveBagRechargeDialog;
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity;
import com.zy.gamapp.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

import app.livechat.RechargeParameters;

import app.chat.presenter2.FloatWindow;

import loadmore.Call;

import app.ui2.LiveLoadMoreView;

import refreshlayout.RefreshLayout;

public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback {

    public static final String TAG = "ShowLiveAudienceActivity";

    public String liveId = "";
    public String anchorName2;
    public String anchorAvatar;
    public boolean isLiked;
    public String anchorName3;

    public LiveBagRechargeDialog bagRechargeDialog;
    public FirstChargeBagDialog firstChargeBagDialog;

    public List<RoomInfo> roomList = new ArrayList<>();

    public int currentPosition2;
    public TUIGiftPlayView giftPlayView;
    public int comboCount;
    public Integer cachedPosition;
    public String pkPlayViewTag;
    public boolean isAnchorOnline;
    public boolean firstChargePending;
    public String anchorId;
    public String currentRoomId = "";
    public GiftResourceResponse giftResource;

    public ShowLiveLayoutManager layoutManager;
    public ShowLiveAdapter adapter;
    public LinearLayout bannerLayout;
    public FrameLayout bannerContainer;
    public FrameLayout container;
    public ParentRecyclerView liveRecyclerView;
    public TextView textView;
    public SmartRefreshLayout refreshLayout;
    public ClassicsFooter classicsFooter;
    public ShowAudienceFunctionView functionView;
    public TUIBarrageButton barrageButton;
    public TUIBarrageSendView barrageSendView;
    public GiftAndBackpackDialog giftDialog;
    public TUIBarrageCallBack.BarrageSendCallBack barrageSendCallBack;
    public NetworkUtils.OnNetworkStatusChangedListener networkListener;
    public FloatWindow barrageBridge;
    public float pendingWidth;
    public float pendingHeight;


    public final void initLiveList() {
        bannerContainer = findViewById(R.id.bannerView);
        bannerLayout = findViewById(R.id.bannerLayout);
        container = findViewById(R.id.indicatorView);
        liveRecyclerView = findViewById(R.id.recycler_live_room);
        textView = findViewById(R.id.tvNetError);
        adapter = new ShowLiveAdapter();
        adapter.getLoadMoreModule().Mmmm(new LiveLoadMoreView());
        layoutManager = new ShowLiveLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        // With prefetch off and a view cache of zero, only the visible room page stays bound, and
        // a page that scrolls away is not kept in the cache.
        liveRecyclerView.setItemViewCacheSize(0);
        liveRecyclerView.setLayoutManager(layoutManager);
        liveRecyclerView.setAdapter(adapter);

        // Page-by-page swiping between live rooms
        layoutManager.setOnViewPagerListener(new ShowLiveLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Requests tagged "startPushLive" are cancelled first, so a reply meant for the
                // room being left cannot land after the swipe.
                NetUtils.cancelRequests("startPushLive");
                releasePage(ShowLiveAudienceActivity.this, position);
                // Per-room state is cleared here so the next page starts with no pending message,
                // no PK status and an inactive gift dialog.
                setPendingMessage(ShowLiveAudienceActivity.this, "");
                setPkStatus(ShowLiveAudienceActivity.this, 0);
                if (getGiftDialog(ShowLiveAudienceActivity.this) != null) {
                    getGiftDialog(ShowLiveAudienceActivity.this).setActive(false);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Both PK timers are dropped before any PK fields are reset, so a running
                // countdown cannot write into the newly selected room.
                TimerDispatchHelper.getInstance().removeTimer("pk_time");
                TimerDispatchHelper.getInstance().removeTimer("pk_time_thank");
                setPkSlot(ShowLiveAudienceActivity.this, 0);
                setPkStatus(ShowLiveAudienceActivity.this, 0);
                setMicIndex(ShowLiveAudienceActivity.this, 0);
                setPkConfigList(ShowLiveAudienceActivity.this, null);
                setPkPlayConfig(ShowLiveAudienceActivity.this, null);
                setFollowPending(ShowLiveAudienceActivity.this, false);
                // The position is stored on the activity and passed to the adapter, so both point
                // at the same room.
                setCurrentPosition(ShowLiveAudienceActivity.this, position);
                if (getAdapter(ShowLiveAudienceActivity.this) != null) {
                    getAdapter(ShowLiveAudienceActivity.this).setCurrentPos(position);
                }
                // Timers keyed by the owner id are cancelled last, after the new position is
                // recorded.
                TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey(getOwnerId(ShowLiveAudienceActivity.this));
            }
        });

        adapter.getLoadMoreModule().MlmmM(new Call() {
            @Override
            public void onLoadMore() {
                triggerPendingCheck(ShowLiveAudienceActivity.this);
            }
        });

        adapter.setList(roomList);
        adapter.getLoadMoreModule().Mmlmmll(3);
    }

    /**
     * Update gift list diamond count
     */
    public final void updateDiamondCount(int balance) {
        // Nothing happens until gift resources have been loaded; the balance is not kept for
        // later.
        if (giftResource == null || giftResource.getResponseBean() == null) return;
        GiftResourceResponse result = giftResource.getResponseBean();
        // The parsed bean and its raw JSON are both updated. For example, balance 120 puts 120 in
        // the diamond field of the stored data.
        result.setDiamond(balance);
        String json = GsonUtils.toJson(result);
        giftResource.setData(json);
    }

    @Override
    public void showToast(String source) {
        // Unknown sources fall through to default and are ignored.
        switch (source) {
            case "share":
                String shareUrl = H5UrlHelper.buildEncodedUrl(H5UrlHelper.shareLiveIndex,
                        UserInfo.getInstance().getUserId(), anchorId, liveId);
                liveRoomPresenter.showShareDialog(ShowLiveAudienceActivity.this,
                        shareUrl, anchorName3, anchorAvatar, false);

                break;
            case "send_gift":
                refreshGiftList(true);
                break;
            case "send_join_gift":
                // The joining gift is built locally with fixed fields: price 1 diamond, sent with
                // quantity 1.
                GiftListBean joinGift = new GiftListBean();
                joinGift.setId(282);
                joinGift.setStaticImgUrl("https://cdn.example/gift/png/fensituan_gift.png");
                joinGift.setTitle("\u7c89\u4e1d\u706f\u724c");
                joinGift.setDiamond(1);
                joinGift.setEffectType(5);
                liveRoomPresenter.sendNormalGift(this, joinGift, anchorId, currentRoomId, liveId,
                        1, currentPosition2, false);
                break;
            case "chat_cnt":
                if (barrageButton != null) {
                    barrageButton.click();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Release timer related
     */
    public void releaseTimers() {
        // comboCount and currentPosition2 are reset only when a gift play view exists.
        if (giftPlayView != null) {
            giftPlayView.removeComboLoop();
            comboCount = 0;
            currentPosition2 = 0;
        }
        // These keys must match the ones used when the timers were scheduled, or the timers keep
        // running.
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey(anchorName2);
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey(pkPlayViewTag);
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("freeLove");
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("sp_watch_live_slide_guide");
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("sp_watch_live_like_guide");
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update_flower_gift_time");
        TimerDispatchHelper.getInstance().removeTimer("pk_time");
        TimerDispatchHelper.getInstance().removeTimer("pk_time_thank");
    }

    @Override
    public void sendGift5(GiftListBean giftListBean, String toUserId,
                          String receiver, int giftNum, int balance, boolean isCombo, boolean isGiftNobility) {
        // currentPosition2 counts gifts across sends. For example, three sends of 10 give 30.
        // showNotice and releaseTimers set it back to 0.
        currentPosition2 += giftNum;
        TUIGiftModel tuiGiftModel = new TUIGiftModel();
        tuiGiftModel.mp4Path = GiftAnimLoader.getInstance().initCacheDir(App.getSdkContext());
        tuiGiftModel.md5Key = giftListBean.getMd5Key();
        tuiGiftModel.userName = anchorName3;
        tuiGiftModel.giftId = giftListBean.getId() + "";
        tuiGiftModel.headUrl = UserInfo.getInstance().getAvatar();
        tuiGiftModel.giftName = giftListBean.getTitle();
        tuiGiftModel.staticImgUrl = giftListBean.getStaticImgUrl();
        tuiGiftModel.effectImgUrl = giftListBean.getEffectImgUrl();
        tuiGiftModel.giftNumber = giftNum;
        tuiGiftModel.diamond = giftListBean.getDiamond();
        tuiGiftModel.effectType = giftListBean.getEffectType();
        tuiGiftModel.isProp = isGiftNobility;
        tuiGiftModel.giftFunction = giftListBean.getGiftFunction();
        tuiGiftModel.comboTriggerCount = giftListBean.getComboTriggerCount();
        tuiGiftModel.toUserId = toUserId;
        boolean giftRetry = shouldRetry(isCombo, giftListBean.getId(), giftListBean.getSpecialEffects());

        // The combo click view is shown only when shouldRetry allows it; otherwise the cached
        // position is cleared.
        if (giftRetry) {
            Log.d(TAG, "sendLiveGiftSuccess: " + giftListBean.getId());
            giftPlayView.showComboClickView(tuiGiftModel, isCombo);
        } else {
            cachedPosition = null;
        }

        updateDiamondCount(balance);

        // Only gift 231, sent as a normal gift, keeps comboCount; any other gift resets it to 0.
        if (giftListBean.getId() == 231 && !isGiftNobility) {
            functionView.addHeartView();
        } else {
            comboCount = 0;
        }
        // Gift 718 also reaches the else branch above, so comboCount is already 0 here.
        if (giftListBean.getId() == 718 && !isGiftNobility) {
            functionView.showFreeGiftNumberView(firstChargePending);
            isAnchorOnline = false;
            functionView.addHeartView();
        }
    }

    @Override
    public void onRechargeResult(RechargeResponse result) {
        if (result == null) return;
        // A non-empty config list takes precedence; the single config is checked only when the
        // list is null or empty.
        if (result.getRechargeConfigs() != null && !result.getRechargeConfigs().isEmpty()) {
            // If the dialog is already showing, it is not opened a second time.
            if (bagRechargeDialog != null && bagRechargeDialog.isShow()) return;
            bagRechargeDialog = new LiveBagRechargeDialog(this);
            bagRechargeDialog.setRechargeResponse(result);
            new XPopup.Builder(ShowLiveAudienceActivity.this).mMlM1(Color.BLACK).Mm1Mlm1m1(bagRechargeDialog).show();
        } else if (result.getRechargeConfig() != null) {
            // Only type 7 opens the first-charge dialog, and its show time is saved under the
            // current user's preferences first; other types return without a dialog.
            if (result.getRechargeConfig().getType() == 7) {
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_charge_bag_show", System.currentTimeMillis());
            } else {
                return;
            }

            if (firstChargeBagDialog != null && firstChargeBagDialog.isShow()) return;
            firstChargeBagDialog = new FirstChargeBagDialog(this);
            firstChargeBagDialog.setRechargeResponse(result);
            new XPopup.Builder(ShowLiveAudienceActivity.this).mMlM1(Color.BLACK).Mm1Mlm1m1(firstChargeBagDialog).show();
        }
    }

    @Override
    public void aiteTaMessage(String ID, String nickName) {
        // Presenter dialogs are closed before the mention is filled in, then the input is opened
        // with the mention already in place.
        liveRoomPresenter.onRoomClosed();
        liveRoomPresenter.dismissWishGiftDialog();
        if (barrageSendView != null) {
            barrageSendView.aiteTa(ID, nickName);
        }
        barrageButton.click();
    }

    @Override
    public void finish() {
        LogUtils.e(TAG, "finish");
        // The in-live flag is cleared first, and timers are released before views.
        LiveConstants.isInLive = false;
        releaseTimers();
        releaseViews();

        // The IM listener is cleared so no room events reach this finishing activity.
        IMRoomManager.getInstance().setIMServiceListener(null);
        ImageSpanCacheInstance.Companion.getInstance().clear();

        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
            // The field is nulled so a second finish does not unregister again.
            networkListener = null;
        }

        liveRoomPresenter.reportWatchDuration(anchorId, liveId);
        if (giftDialog != null && giftDialog.isAdded()) {
            try {
                // dismissAllowingStateLoss still works after state has been saved, and the catch
                // lets finish carry on even if the dismiss throws.
                giftDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            giftDialog = null;
        }

        // Any open TranslucentWebActivity is closed along with the room.
        ActivityUtils.finishActivity(TranslucentWebActivity.class);

        ToastUtils.cancel();
        super.finish();
    }

    @Override
    public Resources getResources() {
        // Density is converted only on the main thread; calls from other threads get resources
        // that have not been adapted.
        if (ThreadUtils.isMainThread()) {
            // AutoSize density adaptation for a 375 design width
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        }
        return super.getResources();
    }

    public void initData() {
        liveRoomPresenter.onNoticeEmpty(currentRoomId);

        barrageSendCallBack = new TUIBarrageCallBack.BarrageSendCallBack() {
            @Override
            public void onSuccess(int code, String desc, TUIBarrageModel model) {
            }

            @Override
            public void onFailed(int code, String desc, TUIBarrageModel model) {
                // 10101: ask the user to recharge
                if (code == 10101) {
                    RechargeParameters rechargeParameters = RechargeParameters.INSTANCE;
                    // The required diamond amount is read from the end of the failure description,
                    // then taken from the shared instance.
                    rechargeParameters.parseDiamondFromSuffix(desc);

                    // The dialog is attached to the top activity, which may not be this one.
                    DialogHelper.getInstance().showRechargeDialog(ActivityUtils.getTopActivity(), "LIVE",
                            rechargeParameters.takeRequiredDiamond());
                }
            }
        };
    }

    public void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.mM1mm1Ml(false);
        refreshLayout.mmMllM(false);
        classicsFooter = findViewById(R.id.classFooter);
        refreshLayout.MlM1MMm1(new LoadMoreModule() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                triggerPendingCheck(ShowLiveAudienceActivity.this);
                getRefreshLayout(ShowLiveAudienceActivity.this).mlm1mmlm(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                LiveRoomPresenter presenter = (LiveRoomPresenter) getPresenterForPlayBill(ShowLiveAudienceActivity.this);
                // The page index is set back to 1 before page 1 is requested, so later loads
                // continue from the first page.
                setPageIndex(ShowLiveAudienceActivity.this, 1);
                presenter.loadLiveRoomList(1);
                getRefreshLayout(ShowLiveAudienceActivity.this).mMMMlmm1(1500);
            }
        });
        initLiveList();
    }

    @Override
    public void showNotice(String message) {
        ToastUtil.toastShortMessage(message);
        if (giftPlayView != null) {
            giftPlayView.removeComboLoop();
            comboCount = 0;
        }
        currentPosition2 = 0;
    }

    /**
     * This listener must be unregistered in finish.
     */
    public final void registerNetworkListener() {
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // The network error text is shown while offline and hidden again on reconnect.
                getTextView(ShowLiveAudienceActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                getTextView(ShowLiveAudienceActivity.this).setVisibility(View.GONE);
                // The push is restarted with mode 3 only when a room has been joined.
                if (isRoomJoined(ShowLiveAudienceActivity.this)) {
                    ((LiveRoomPresenter) getActivityPresenter4(ShowLiveAudienceActivity.this)).startPushLive(3,
                            getCurrentRoomId(ShowLiveAudienceActivity.this), getAudienceCount(ShowLiveAudienceActivity.this));
                }
            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    public final void handleGiftEvent2(MessageGiftEvent messageGiftEvent) {
        // Only scene 2 events are handled; all other events are dropped.
        if (messageGiftEvent.getScen() != 2) {
            return;
        }
        messageGiftEvent.getGiftId();
        BusinessViewModel viewModel = getBusinessViewModel();
        if (viewModel != null) {
            // The callback is tied to this activity's lifecycle, and a response with no data is
            // ignored.
            viewModel.getGiftDetail(messageGiftEvent.getGiftId(), new LifecycleResponseCallback<GiftWrapper>(this) {
                @Override
                public void onSuccessful(@NonNull GamResponse<GiftWrapper> response) {
                    super.onSuccessful(response);
                    if (response.getData() != null)
                        relayGiftEvent(ShowLiveAudienceActivity.this, messageGiftEvent, response.getData().getGift());
                }
            });
        }
    }

    public final void showInputPopup() {
        // The float window is built once and reused on later calls.
        if (barrageBridge == null) {
            ShowLiveAudienceActivity activity = this;
            barrageBridge = new FloatWindow.Builder(this, bannerLayout)
                    .setSnapToEdge(false)
                    .setDraggable(true)
                    .setFocusable(false)
                    .setVerticalOnly(true)
                    .setStartPosition((ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(this, 94)),
                            (int) (ScreenUtils.getScreenHeight() * 0.47))
                    .setPositionListener((x, y) -> activity.setPendingSize(x, y))
                    .build();
        }
        barrageBridge.show();
        // These are stored as floats without truncation, so with the same screen the height is
        // 1099.8 while the window itself starts at 1099.
        pendingWidth = (float) (ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(this, 94));
        pendingHeight = (float) (ScreenUtils.getScreenHeight() * 0.47);
        ShowLiveAudienceActivity activity = this;
        KeyboardUtils.registerSoftInputChangedListener(this, height -> activity.adjustFloatWindowPosition(height));
    }
}
