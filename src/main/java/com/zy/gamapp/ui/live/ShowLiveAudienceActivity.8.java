package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.tencent.qcloud.tuicore.model.TUIGiftModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView;
import com.tencent.qcloud.tuikit.tuigift.model.MessageGiftEvent;
import com.tencent.qcloud.tuikit.tuigift.view.TUIGiftPlayView;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.banner.Banner;
import com.zy.gamapp.App;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.chat.chat.ChatSquareViewModel;
import com.zy.gamapp.ui.live.adapter.LiveRoomWishAdapter;
import com.zy.gamapp.ui.live.adapter.LiveTaskImageAdapter;
import com.zy.gamapp.ui.live.dialog.LiveWatchGuideDialog;
import com.zy.gamapp.ui.mine.web.GameWebViewModel;
import com.zy.gamapp.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.livechat.RechargeParameters;

import app.chat.presenter2.FloatWindow;

import startup.AppInitializer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Live audience screen: room state fields and the handlers for gifts, barrage,
 * PK timing, banners and the activity lifecycle.
 */
public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback {
    public LiveWishGiftResponse.LiveWishGiftRecordDto wishGiftRecord;
    public ChatSquareViewModel chatSquareViewModel;
    public int fansUid;
    public TUIPlayerView playerView;                                   // 直播播放器
    public Banner banner;
    public ShowAudienceFunctionView functionView;
    public GiftResourceResponse giftResource;
    public String anchorAvatar;
    public String liveRoomTitle;
    public LinearLayout bannerLayout;
    public TUIBarrageSendView barrageSendView;
    public int audienceCount;
    public int anchorUid;
    public int comboCount;
    public TUIBarrageCallBack.BarrageSendCallBack barrageSendCallBack;
    public LiveTaskImageAdapter taskImageAdapter;
    public GameWebViewModel webViewModel;
    public boolean isBarrageOn;
    public LiveTaskImageAdapter taskImageAdapter2;
    public String anchorId;
    public int fansLevel;
    public int micIndex;
    public int fansStatus;
    public FloatWindow barrageBridge;
    public int pendingNoticeCount;
    public String roomCoverUrl;
    public LiveWatchGuideDialog watchGuideDialog;
    public int fansJoinDays;
    public boolean isFloat;
    public boolean isPlaying;
    public Banner banner2;
    public Banner tertiaryBanner;
    public TUIBarrageDisplayView barrageDisplayView;
    public int currentPosition2;
    public int anchorRank;
    public String anchorName;
    public TUIGiftPlayView giftPlayView;
    public String currentRoomId = "";
    public String lastPlayStreamUrl = "";
    public String liveId = "";
    public List<RoomInfo> roomList = new ArrayList<>();
    public HashMap<String, LiveRoomWishAdapter> wishAdapterByUser = new HashMap<>();
    public Map<String, List<Integer>> giftCountsByUser = new HashMap<>();
    public List<BannerBean> bannerItems = new ArrayList<BannerBean>();
    public String pendingMessage = "";
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public TUILoginListener loginListener;
    public Runnable checkPlayRunnable;
    public Handler handler;

    public final void readIntentExtras() {
        Intent argumentsBundle = getIntent();
        liveRoomTitle = argumentsBundle.getStringExtra("room_title");
        // The room ID is read from "group_id" and audienceCount from "live_from". A missing int
        // extra leaves 0.
        anchorUid = argumentsBundle.getIntExtra("group_id", 0);
        anchorId = argumentsBundle.getStringExtra("pusher_id");
        anchorAvatar = argumentsBundle.getStringExtra("pusher_avatar");
        // A missing string extra yields null, replacing the "" defaults of lastPlayStreamUrl and
        // liveId.
        lastPlayStreamUrl = argumentsBundle.getStringExtra("play_url");
        isFloat = argumentsBundle.getBooleanExtra("is_float", false);
        liveId = argumentsBundle.getStringExtra("live_id");
        audienceCount = argumentsBundle.getIntExtra("live_from", 0);
    }

    public final void updateWishAndExhibit(String currentRoomId, String wishRecordJson,
                                           String currentWishGiftJson) {
        List<LiveWishGiftResponse.LiveWishGiftRecordDto> wishRecords = new ArrayList<>();
        if (!TextUtils.isEmpty(wishRecordJson)) {
            LiveWishGiftResponse.WishRecord wishRecord = GsonUtils.fromJson(wishRecordJson, LiveWishGiftResponse.WishRecord.class);
            if (wishRecord != null && wishRecord.getLiveWishGiftRecordList() != null && !wishRecord.getLiveWishGiftRecordList().isEmpty()) {
                wishRecords.addAll(wishRecord.getLiveWishGiftRecordList());
            }
        }

        // The wish gift IDs are cached from the record list before the current wish gift is
        // appended, so that gift is not part of the cached IDs.
        cacheWishGiftIds(wishRecords, currentRoomId);

        LiveWishGiftResponse.LiveWishGiftRecordDto wishGift = null;
        // With no current-gift JSON, the last stored wishGiftRecord is shown instead. If both are
        // missing, only the records are listed.
        if (!TextUtils.isEmpty(currentWishGiftJson)) {
            wishGift = GsonUtils.fromJson(currentWishGiftJson, LiveWishGiftResponse.LiveWishGiftRecordDto.class);
        } else {
            wishGift = wishGiftRecord;
        }

        if (wishGift != null) {
            wishRecords.add(wishGift);
        }

        // If no adapter is registered for this room, the parsed data is dropped without being
        // shown.
        if (wishAdapterByUser.get(currentRoomId) != null) {
            wishAdapterByUser.get(currentRoomId).setDatas(wishRecords);
            wishAdapterByUser.get(currentRoomId).notifyDataSetChanged();
        }
    }

    public final void handleGiftEvent(MessageGiftEvent event, GiftListBean gift) {
        // Gifts that arrive before a room is current are dropped.
        if (TextUtils.isEmpty(currentRoomId)) {
            return;
        }

        // Event-triggered gifts are always sent as one normal (non-prop) gift.
        sendGift6(gift, anchorId, currentRoomId, 1, false);
    }

    // Marks the gifts that are on the current room's wish list and stores the updated gift list.
    public final void refreshWishGiftFlags() {
        BaseResponse response = giftResource;
        if (response != null && response.getResponseBean() != null) {
            List<GiftListBean> giftList = giftResource.getResponseBean().getGiftList();
            List<Integer> wishGiftIds = giftCountsByUser.get(currentRoomId);
            // Every gift's flag is rewritten, not only set. Gifts that have left the wish list
            // lose the flag, and with no cached IDs for the room every flag is false.
            for (int i = 0; i < giftList.size(); i++) {
                int id = giftList.get(i).getId();
                if (wishGiftIds != null && wishGiftIds.contains(id)) {
                    giftList.get(i).setWishGift(true);
                } else {
                    giftList.get(i).setWishGift(false);
                }
            }
            GiftResourceResponse responseBean = giftResource.getResponseBean();
            responseBean.setGiftList(giftList);
            // The updated bean is serialized back into giftResource, so the stored data carries
            // the new flags.
            String json = GsonUtils.toJson(responseBean);
            giftResource.setData(json);
        }
    }

    @Override
    public void onLinkTimeout() {
        // Link settings are reset even when the player is already released.
        liveRoomPresenter.resetLinkSettings();
        if (playerView == null) return;
        playerView.stopLink();
    }

    public final void setupActionBanner() {
        tertiaryBanner = new Banner<>(this);
        tertiaryBanner.MlM1MMm1(this);
        tertiaryBanner.lMMMMM1lM(true);
        taskImageAdapter2 = new LiveTaskImageAdapter(bannerItems);
        tertiaryBanner.mMMlMMlMMM(taskImageAdapter2);
        tertiaryBanner.l1M11M((data, position, view) -> onBannerClick(data, position, view));
        if (functionView != null) {
            functionView.addActionBanner(tertiaryBanner);
            // Visibility is decided once, from bannerItems at setup time. The adapter is given
            // that same list.
            if (bannerItems.isEmpty()) {
                functionView.actionBannerVisible(View.GONE);
            } else {
                functionView.actionBannerVisible(View.VISIBLE);
            }
        }
    }

    public final void sendGift6(GiftListBean gift, String id, String id2, int count, boolean isPropGift) {
        TUIGiftModel model = new TUIGiftModel();
        model.mp4Path = GiftAnimLoader.getInstance().initCacheDir(App.getSdkContext());
        model.md5Key = gift.getMd5Key();
        // userName carries the anchor's name, while the avatar and user ID come from the logged-in
        // user.
        model.userName = anchorName;
        model.giftId = gift.getId() + "";
        model.headUrl = UserInfo.getInstance().getAvatar();
        model.giftName = gift.getTitle();
        model.staticImgUrl = gift.getStaticImgUrl();
        model.effectImgUrl = gift.getEffectImgUrl();
        model.giftNumber = count; //number
        model.effectType = gift.getEffectType();
        model.diamond = gift.getDiamond();
        model.userId = UserInfo.getInstance().getUserId();
        model.giftFunction = gift.getGiftFunction();
        model.isProp = isPropGift;
        model.comboTriggerCount = gift.getComboTriggerCount();
        // When shouldRetry is false, the combo loop and counters are reset before sending, so the
        // presenter receives position 0 for a fresh combo.
        boolean shouldRetry = shouldRetry(false, gift.getId(), gift.getSpecialEffects());
        if (!shouldRetry) {
            giftPlayView.removeComboLoop();
            comboCount = 0;
            currentPosition2 = 0;
        }
        // Effect type 4 plays the flower animation in addition to the regular model update below.
        if (gift.getEffectType() == 4) {
            giftPlayView.showFlowerGift(model);
        }
        giftPlayView.updateModel(model, false);
        if (isPropGift) {
            liveRoomPresenter.sendPropGift(this, gift, id, id2, liveId, count, currentPosition2, false);
        } else {
            liveRoomPresenter.sendNormalGift(this, gift, id, id2, liveId, count, currentPosition2, false);
        }
    }

    public final void releaseViews() {
        // 销毁弹幕模块回调
        TUIBarragePresenter.getInstance().removeBarrageListener();

        // Every view is nulled after it is torn down, so a repeated call skips what is already
        // released.
        if (playerView != null) {
            playerView.stopPlay();
            playerView.destroy();
            playerView = null;
        }

        if (barrageSendView != null) {
            liveRoomPresenter.removeBarrageListener(barrageSendView);
            barrageSendView.removeSendClickCallBack();
            barrageSendView = null;
        }
        if (banner != null) {
            if (banner.getViewPager2() != null) {
                // Only the first banner registered the page-change callback, so only it
                // unregisters one.
                banner.getViewPager2().unregisterOnPageChangeCallback(pageChangeCallback);
            }
            banner.l1M11M(null);
            banner.lmM11Mm();
            banner = null;
        }

        if (banner2 != null) {
            banner2.l1M11M(null);
            banner2.lmM11Mm();
            banner2 = null;
        }
        if (tertiaryBanner != null) {
            tertiaryBanner.l1M11M(null);
            tertiaryBanner.lmM11Mm();
            tertiaryBanner = null;
        }
        if (barrageDisplayView != null) {
            barrageDisplayView.destroy();
            barrageDisplayView = null;
        }
        if (functionView != null) {
            functionView.destroy();
            functionView = null;
        }

        if (giftPlayView != null) {
            giftPlayView.removeComboLoop();
            giftPlayView.destroy();
            giftPlayView = null;
            // The combo counters are reset together with the gift view, so a later gift does not
            // continue an old combo.
            comboCount = 0;
            currentPosition2 = 0;
        }
    }

    public final void updatePkTime(int pkThankDuration, boolean isServer, String pkId) {
        Log.e("updatePkThankTime==", pkThankDuration + "=mPkTime=" + pendingNoticeCount + "=isServer=" + isServer + "=mPkId=" + pendingMessage);
        if (functionView == null)
            return;
        // A zero duration never starts or resets a timer.
        if (pkThankDuration == 0) {
            return;
        }
        // A different PK id clears the remaining count, so the next local update is not blocked by
        // the previous PK's countdown. pkId must be non-null here.
        if (!pkId.equals(pendingMessage) && !StringUtils.isEmpty(pendingMessage)) {
            micIndex = 0;
        }
        if (isServer) {
            functionView.showPkTime();
            micIndex = pkThankDuration;
        } else {
            // A local (non-server) update is dropped while a countdown is running and its
            // remaining seconds are below the new duration, so it can only restart the count at
            // the same or a shorter length. With 12 seconds left, a local 30 is ignored and a
            // local 10 restarts it.
            if (micIndex < pkThankDuration && micIndex != 0) {
                Log.e("pkThankDuration==", "返回");
                return;
            }
        }
        // Both PK timers are cleared first so only one countdown drives the label and micIndex at
        // a time.
        TimerDispatchHelper.getInstance().removeTimer("pk_time_thank");
        TimerDispatchHelper.getInstance().removeTimer("pk_time");
        TimerDispatchHelper.getInstance().addTimer("pk_time_thank", pkThankDuration, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onExecution(String type, int currentTime) {
                if ("pk_time_thank".equals(type)
                        && getAudienceFunctionView(ShowLiveAudienceActivity.this) != null) {
                    // The remaining seconds are the duration minus the elapsed count. With a
                    // duration of 30 and currentTime 5, the label reads 25.
                    setMicIndex(ShowLiveAudienceActivity.this, pkThankDuration - currentTime);
                    getAudienceFunctionView(ShowLiveAudienceActivity.this).setPkTime("答谢时间(" + (pkThankDuration - currentTime) + ")");
                }
            }

            @Override
            public void onTimeEnd(String type) {
                // At the end, the count, room flag and link flag are cleared before the PK view is
                // reset.
                setMicIndex(ShowLiveAudienceActivity.this, 0);
                setInRoom(ShowLiveAudienceActivity.this, false);
                setLinkEnabled(ShowLiveAudienceActivity.this, false);
                if (getAudienceFunctionView(ShowLiveAudienceActivity.this) != null) {
                    getAudienceFunctionView(ShowLiveAudienceActivity.this).restartPKView();
                    getAudienceFunctionView(ShowLiveAudienceActivity.this).changePkViewState(false);
                }
                getPlayerView(ShowLiveAudienceActivity.this).showPKMode(false);
            }
        });
    }

    public final void resetPkState(int secondLeft) {
        // Tears down every view and marks playback stopped. The seconds argument does not affect
        // this.
        releaseViews();
        isPlaying = false;
    }

    @Override
    public void moneyNotEnough() {
        DialogHelper.getInstance().showRechargeDialog(this, "LIVE", RechargeParameters.INSTANCE.takeRequiredDiamond());
        if (giftPlayView != null) {
            giftPlayView.removeComboLoop();
        }
        // The combo is reset after a failed send, so the next gift starts a new combo.
        currentPosition2 = 0;
        comboCount = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Barrage is switched on only for an OK result from request 1001.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            isBarrageOn = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnnouncementStickyEvent(AnnouncementResponse response) {
        // 订阅到了粘性事件
        List<AnnouncementResponse.Announcement> systemNotices = response.getSystemNotices();
        List<AnnouncementResponse.Announcement> announcements = new ArrayList<>();
        for (int i = 0; i < systemNotices.size(); i++) {
            AnnouncementResponse.Announcement announcement = systemNotices.get(i);
            String popupPositions = announcement.getPopupPositions();
            // Only one leading and one trailing comma are trimmed. ",3,7," becomes "3,7" and ",,7"
            // becomes ",7". Both still contain "7" after the split.
            if (popupPositions.startsWith(",")) {
                popupPositions = popupPositions.substring(1, popupPositions.length());
            }
            if (popupPositions.endsWith(",")) {
                popupPositions = popupPositions.substring(0, popupPositions.length() - 1);
            }
            if (!TextUtils.isEmpty(popupPositions)) {
                List<String> positions = Arrays.asList(popupPositions.split(","));
                // The match is on whole elements, so "17" or "70" does not select position 7.
                if (positions != null && positions.contains("7")) {
                    announcements.add(announcement);
                }
            }
        }

        // The notices are shown and position "7" is removed from the response only when at least
        // one notice matched.
        if (!announcements.isEmpty()) {
            showAnnouncements(announcements, "7");
            CommonUtils.removePopupPosition(response, "7");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        chatSquareViewModel = new ViewModelProvider(this).get(ChatSquareViewModel.class);
        webViewModel = new ViewModelProvider(this).get(GameWebViewModel.class);
        webViewModel.loadData(3, "", "", "", "");
        GiftAnimLoader.getInstance().initDirs();
        AppInitializer.init();
        // The extras must be read before the RoomInfo is built from them.
        readIntentExtras();
        RoomInfo room = new RoomInfo(anchorUid + "", liveRoomTitle, anchorId, roomCoverUrl);

        room.streamUrl = lastPlayStreamUrl; // 当前直播间playUrl
        room.liveId = liveId; // 当前直播间liveId
        // The room ID is the anchorUid text, the same value passed to the constructor.
        room.roomId = anchorUid + "";
        this.roomList.add(room);

        initView();

        showInputPopup();

        liveRoomPresenter.loadGiftResource(this, liveId, anchorId);
        liveRoomPresenter.loadBanner(22);

        liveRoomPresenter.loadBannerList(this);

        // LiveConstants.isInLive is set to true here.
        LiveConstants.isInLive = true;

        TUILogin.addLoginListener(loginListener);
        registerNetworkListener();

        // The per-user "_live" store is wiped once a day. A stamp that is absent or not from today
        // clears it, then today's stamp is written.
        if (!TimeUtils.isToday(SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_live").getLong("sp_day_time"))) {
            SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_live").clear();
            SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_live").put("sp_day_time", System.currentTimeMillis());
        }

        liveRoomPresenter.resetLinkSettings();

        chatSquareViewModel.M1mMMm1llm().observe(this, this::updateToolsNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TUIBarragePresenter.getInstance().removeBarrageListener();
        barrageSendCallBack = null;
        liveRoomPresenter.release();

        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        TUILogin.removeLoginListener(loginListener);
        loginListener = null;
        if (handler != null) {
            // The pending play check is removed so it cannot run after destroy.
            handler.removeCallbacks(checkPlayRunnable);
            handler.removeCallbacksAndMessages("");
            handler = null;
        }
        if (taskImageAdapter != null) {
            taskImageAdapter.release();
        }
        // liveId is cleared on destroy.
        liveId = "";
        if (barrageBridge != null) {
            barrageBridge.destroy();
            barrageBridge = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveMessageDataModel info) {
        String atUserId = info.getAtUserId();
        String atUserValue = info.getAtUserValue();
        String userId = info.getUserId();
        String name = info.getName();
        // 处理接收到的光亮粉丝团弹框
        if (info.getType() == LiveMessageDataModel.Companion.getTYPE_LIGHT_FANS_GROUP()) {
            if (!info.getClick()) {
                // A fansStatus of 1 means the fan group is already lit, so only a toast is shown.
                if (fansStatus == 1) {// 已经点亮
                    ToastUtil.toastShortMessage("粉丝团已点亮");
                } else {// 未点亮
                    String fansGuideTitle = String.format("粉丝等级 Lv.%s  陪伴天数 %s天", fansLevel, fansJoinDays);
                    // The level and day parts of the title are highlighted in #F64383 at size 14.
                    SpannableStringBuilder message = ColorTextUtils.setSignalSpanClick(fansGuideTitle, "#F64383", 14, null, new String[]{"Lv." + fansLevel, fansJoinDays + "天"});
                    liveRoomPresenter.showJoinFansGroupDialog(this, fansStatus, anchorId, liveId, null, message, roomCoverUrl);
                }
            } else {
                liveRoomPresenter.showLinkRequestPopup(this, info.getUserId(), info.getName(), liveId, anchorId);
            }
        } else if (info.getType() == LiveMessageDataModel.Companion.getTYPE_POPULARITY()) {
            // Popularity messages act only when they are not clicks.
            if (!info.getClick()) {
                liveRoomPresenter.requestPkInvite(this, info.getUserId(), info.getName(), info.getLiveId(), anchorId, false, false, true);
            }
        } else if (info.getType() == LiveMessageDataModel.Companion.getTYPE_FANS_GROUP_LEVEL_UPGRADE()) { // 粉丝团升级
            // A level of "0" is never shown.
            if (functionView != null && !info.getFansLevel().equals("0")) {
                functionView.setFansLevel(info.getFansLevel());
            }
            if (info.getClick()) {
                liveRoomPresenter.showLinkRequestPopup(this, info.getUserId(), info.getName(), liveId, anchorId);
            }
        } else if (info.getClickAt()) {
            liveRoomPresenter.showLinkRequestPopup(this, atUserId, atUserValue, liveId, anchorId);
        } else if (!TextUtils.isEmpty(userId)) {
            liveRoomPresenter.showLinkRequestPopup(this, userId, name, liveId, anchorId);
        }

    }
}
