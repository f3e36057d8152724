package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveLayoutManager;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.banner.Banner;
import com.zy.banner.indicator.CircleIndicator;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.App;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.family.affinity.MyAffinityAndPlaymateDialogFragment;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.live.adapter.LiveRoomWishAdapter;
import com.zy.gamapp.ui.live.adapter.LiveTaskImageAdapter;
import com.zy.gamapp.ui.live.bean.LiveInfoResponse;
import com.zy.gamapp.ui.live.bean.LiveLinkResponse;
import com.zy.gamapp.ui.live.dialog.LiveBagRechargeDialog;
import com.zy.gamapp.ui.live.dialog.LiveWatchGuideDialog;
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.PointReporter;

import banner.OnBannerItemClickListener;
import banner.OnPageChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialoglistener.LeaveDialogListener;
import me.jessyan.autosize.utils.AutoSizeUtils;

import app.livechat.RechargeParameters;

public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter>
        implements LiveRoomCallback {
    public static final String TAG = "ShowLiveAudienceActivity";
    public TUIBarrageButton barrageButton;
    public PkGroupAttributeBean.LivePKPlayConfig pkPlayConfig;
    public LiveWishGiftResponse.LiveWishGiftRecordDto wishGiftRecord;
    public float pendingHeight;
    public TUIPlayerView playerView;
    public Banner banner;
    public ShowAudienceFunctionView functionView;//详细信息view
    public boolean isGenderMatched;
    //播放下标
    public int itemPosition;
    public String micId;
    public String headImgUrl;
    public int liveState;
    public String pkPlayViewTag;
    public FrameLayout container;
    public boolean isLiked;
    public BusinessViewModel businessViewModel;
    public boolean pendingStartPlay;
    public TUIBarrageSendView barrageSendView;
    public int funcCount;
    public int anchorUid;
    public LiveTaskImageAdapter taskImageAdapter;
    public LiveRoomWishAdapter wishAdapter;
    //节目单是否隐藏
    public boolean hideProgram;
    //起播下标
    public int currentRoomIndex;
    public String anchorId;
    public String decorateResourceUrl;
    public FrameLayout bannerContainer;
    public boolean firstChargePending;
    //粉丝团
    public int fansLevel;
    public int fansStatus;
    public String liveCoverUrl;
    public int expLevel;//当前的经验等级
    public LiveBagRechargeDialog bagRechargeDialog;
    public LiveWatchGuideDialog watchGuideDialog;
    public int fansJoinDays;
    public String pkGroupId;
    public boolean isPlaying; // 播放器是否已启动
    public Banner wishBanner;
    public TUIBarrageDisplayView barrageDisplayView;
    public int fansGiftId;
    public int anchorRank;
    public String liveName;
    public ShowLiveLayoutManager layoutManager;
    public int age;
    public String declaration;
    public int userGender;
    //房间id
    public String currentRoomId = "";
    public String lastPlayUrl = "";
    //直播id
    public String liveId = "";
    public boolean hasLeft = false;
    public List<RoomInfo> roomList = new ArrayList<>();
    public HashMap<String, LiveRoomWishAdapter> wishAdapterByUser = new HashMap<>();
    public List<BannerBean> bannerList = new ArrayList<>();
    public final int REQUEST_CODE_WISH;
    public List<LiveWishGiftResponse.LiveWishGiftRecordDto> wishGiftRecords;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    @Override
    public void onLiveInfoLoaded(LiveInfoResponse liveInfo) {
        LogUtils.e(TAG + "==== startLiveSuccess===liveId==" + liveId + "==" + liveInfo.expLevel);
        isPlaying = true;
        //直播间id不相等，不处理
        if (!StringUtils.isEmpty(currentRoomId) && !currentRoomId.equals(liveInfo.userId)) {
            return;
        }
        presenter.setLastWatchTime(System.currentTimeMillis());
        liveState = liveInfo.state;
        //主播信息
        anchorUid = Integer.parseInt(liveInfo.userId);
        liveId = liveInfo.id;
        anchorId = liveInfo.userId;
        liveName = liveInfo.liveName;
        liveCoverUrl = liveInfo.liveCoverUrl;
        headImgUrl = liveInfo.headImgUrl;
        expLevel = liveInfo.expLevel;
        age = liveInfo.age;
        userGender = liveInfo.userGender;
        declaration = liveInfo.declaration;
        pkGroupId = liveInfo.pkgName;
        fansStatus = liveInfo.fansStatus;
        fansJoinDays = liveInfo.fansJoinDays;
        fansLevel = liveInfo.fansLevel;
        firstChargePending = liveInfo.neverRecharge;
        //PK配置
        pkPlayConfig = liveInfo.pkPlayConfig;
        //节目单是否隐藏
        hideProgram = liveInfo.hideProgram;
        fansGiftId = liveInfo.fansGiftId;
        anchorRank = liveInfo.rankInfo == null ? 0 : liveInfo.rankInfo.getShowAnchorRank(); //主播排行
        decorateResourceUrl = CommonUtils2.getUrlOfType2(liveInfo.decorateResources);

        // Both PK countdowns restart from the server durations on every info load, including
        // repeated loads for the same room.
        startPkTimer(liveInfo.pkDuration, true, "");
        updatePkTime(liveInfo.pkThankDuration, true, "");

        String livePlayUrl = liveInfo.livePlayUrl;
        if (!StringUtils.isEmpty(livePlayUrl)) {
            //如果直播地址一样，那么不调用
            if(!livePlayUrl.equals(lastPlayUrl)) {
                LogUtils.e(TAG + "重进直播");
                // The probe carries only roomId, so contains() matches through RoomInfo.equals;
                // the fields are then written to the entry at currentRoomIndex.
                RoomInfo info = new RoomInfo();
                info.roomId = "" + anchorUid;
                lastPlayUrl = livePlayUrl;
                if (roomList.contains(info)) {
                    roomList.get(currentRoomIndex).streamUrl = lastPlayUrl;
                    roomList.get(currentRoomIndex).liveId = liveId;
                    roomList.get(currentRoomIndex).ownerId = "" + anchorId;
                    roomList.get(currentRoomIndex).roomId = "" + anchorUid;
                }
                // The page played is itemPosition, and the list entry already holds the new URL
                // when this runs.
                startPlayAt(itemPosition);
            }
        }

        // A deferred play request is served with lastPlayUrl, which may be the URL set just above,
        // so startPlay can follow startPlayAt in the same call.
        if (pendingStartPlay) {

            pendingStartPlay = false;
            playerView.startPlay(lastPlayUrl);
        }
        boolean guestMan = UserInfo.getInstance().isMan();
        // A male viewer matches anchor userGender 1 and any other viewer matches 2. Any other
        // code, such as 0, matches no viewer.
        isGenderMatched = (guestMan && liveInfo.userGender == 1) || (!guestMan && liveInfo.userGender == 2);
        if (functionView != null) {
            functionView.setIsLike(liveInfo.isLike, fansStatus);
            functionView.loadFreeGiftIcon(liveInfo.freeGiftIcon);
            // Non-fans (fansStatus 0) see "+"; otherwise the level shows as text, e.g. fansLevel 7
            // gives "7".
            String followStr = fansStatus == 0 ? "+" : "" + fansLevel;
            functionView.setFansLevel(followStr);
            functionView.setHotValue(liveInfo.hot);
            functionView.setLoopValue("" + liveInfo.likeNum, "" + liveInfo.viewerNum);
            functionView.setExpDistance(liveInfo.expDistance, liveInfo.expValue);
            functionView.setLiveName(liveInfo.liveName);
            functionView.setLiveCoverUrl(liveInfo.liveCoverUrl);
            functionView.setLevel(liveInfo.expLevel);
            functionView.setRichUser(GsonUtils.toJson(liveInfo.topRichUsers));
            functionView.setPlaybillVisible(hideProgram);
            // barrageButton is assigned in setupBarrageView, which must have run before this
            // point.
            barrageButton.setEnableView(liveInfo.forbidMsg == 1);
            functionView.setLlExpClick(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    setBarrageOn(ShowLiveAudienceActivity.this, true);
                    TranslucentWebActivity.openUrl(ShowLiveAudienceActivity.this, liveInfo.expDescUrl, "");
                }
            });
            isLiked = liveInfo.isLike;
            // The follow tip timer starts only for anchors the viewer has not liked.
            if (!isLiked) {
                startFollowTipsTimer("" + anchorUid);
            }
            functionView.showFreeGiftNumberView(firstChargePending);
            if (liveInfo.addFlag == 1) {
                functionView.hasNewGift(View.VISIBLE);
            } else {
                functionView.hasNewGift(View.GONE);
            }
            //pK状态
            if (pkPlayConfig != null && pkPlayConfig.getFinishState() == 1 && !TextUtils.isEmpty(pkPlayConfig.getFinishBottomColor())) {
                functionView.setPkPlayBackground(com.zy.gamapp.R.drawable.zentetec_liveplay_content_sel);
                functionView.setPkPlayText("已完成"); //pk已完成
                pkPlayViewTag = "pk_play_view_" + currentRoomId;
                presenter.showTimedView(functionView.getTvPkPlay(), pkPlayViewTag);
            }
            updatePopularityRank(liveInfo.rankInfo);
            functionView.setViewMicOpen(liveInfo.viewMicOpen == 1);
        }
        // State 4 leads to exitLiveRoom, and only while hasLeft is false.
        if (liveState == 4) {
            if (!hasLeft) {
                hasLeft = false;
                exitLiveRoom(playerView);
            }
        }

        onWarning(liveId);

        // funcCount goes back to 0 on every info load.
        funcCount = 0;

        // The exhibit is appended to wishGiftRecords on each load. The list is cleared only in
        // setupWishBanner.
        if (liveInfo.giftExhibit != null) {
            wishGiftRecord = new LiveWishGiftResponse.LiveWishGiftRecordDto();
            wishGiftRecord.setInitNum(liveInfo.giftExhibit.getInitNum());
            wishGiftRecord.setUsedNum(liveInfo.giftExhibit.getUsedNum());
            wishGiftRecord.setGiftTitle(liveInfo.giftExhibit.getGiftTitle());
            wishGiftRecord.setGiftStaticImgUrl(liveInfo.giftExhibit.getGiftStaticImgUrl());
            wishGiftRecord.setGiftBgUrl(liveInfo.giftExhibit.getGiftBgUrl());
            wishGiftRecord.setClickUrl(liveInfo.giftExhibit.getClickUrl());
            wishGiftRecords.add(wishGiftRecord);
            // The adapter shares the wishGiftRecords list, so a data refresh is enough to show the
            // new entry.
            if (wishAdapter != null) {
                wishAdapter.setDatas(wishGiftRecords);
                wishAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each call builds a new banner and indicator and swaps them into the containers, replacing
     * any earlier ones.
     */
    public final void setupBanner(String redirectUrl) {
        // 创建自定义 Indicator
        CircleIndicator indicator = new CircleIndicator(this);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        indicatorParams.gravity = Gravity.CENTER_HORIZONTAL; // 水平居中
        indicator.setLayoutParams(indicatorParams);
        indicator.getIndicatorConfig().setNormalWidth(AutoSizeUtils.dp2px(App.getSdkContext(), 5.0F));
        indicator.getIndicatorConfig().setSelectedWidth(AutoSizeUtils.dp2px(App.getSdkContext(), 5.0F));
        //banner容器
        banner = new Banner<>(this);

        banner.setLoopTime(3000L);
        banner.setIndicator(indicator, false);
        banner.setAutoLoop(true);

        banner.setPageTransformer(new AlphaPageTransformer(0.5F));
        banner.setIndicatorSpace(AutoSizeUtils.dp2px(App.getSdkContext(), 5.0F));
        banner.setIndicatorMargins(AutoSizeUtils.dp2px(App.getSdkContext(), 5.0F));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        banner.setLayoutParams(layoutParams);
        taskImageAdapter = new LiveTaskImageAdapter(bannerList);
        banner.setAdapter(taskImageAdapter);
        // pageChangeCallback must be assigned before this call, because it is registered here and
        // may be invoked directly below.
        banner.getViewPager2().registerOnPageChangeCallback(pageChangeCallback);
        // With exactly one item, the selection callback is invoked by hand with position 1 so its
        // logic runs once without a page change.
        if (bannerList.size() == 1) {
            pageChangeCallback.onPageSelected(1);

        }
        banner.setOnItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                // Fast repeated taps return before the click is reported, so a double tap is
                // neither logged nor acted on twice.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }

                BannerBean data = (BannerBean) item;
                ArrayMap eventMap = new ArrayMap<>();
                eventMap.put("activityId", data.getId());
                eventMap.put("activityName", data.getTitle());
                PointReporter.INSTANCE.recordEventDetail("live_gj_click",eventMap);
                // The click is reported even when the item has no redirect URL.
                if (TextUtils.isEmpty(data.getRedirectUrl())) {
                    return;
                }
                // Redirect values are checked in this order. The "http" prefix also covers
                // "https", and the two dialog keywords below reach their branches only if
                // isActivityClassName rejects them.
                if (data.getRedirectUrl().equals("recharge_dialog")) {
                    DialogHelper.getInstance().showRechargeDialog(ShowLiveAudienceActivity.this, "LIVE", RechargeParameters.INSTANCE.takeRequiredDiamond());

                } else if (data.getRedirectUrl().equals("buy_vip_dialog")) {
                    DialogHelper.getInstance().showBuyVipDialog(ShowLiveAudienceActivity.this, "");

                } else if (data.getRedirectUrl().startsWith("http")) {
                    setBarrageOn(ShowLiveAudienceActivity.this, true);
                    Map<String, String> params = new HashMap<>();
                    params.put("myUid", UserInfo.getInstance().getUserId());
                    params.put("anchorUid", getAnchorUserId(ShowLiveAudienceActivity.this));
                    params.put("roomId", getCurrentRoomId(ShowLiveAudienceActivity.this));
                    params.put("liveId", getLiveId(ShowLiveAudienceActivity.this));
                    String url = H5UrlHelper.buildUrlWithChannel(data.getRedirectUrl());
                    String newUrl = H5UrlHelper.appendQueryParams(url, params);
                    TranslucentWebActivity.openUrlWithTitle(ShowLiveAudienceActivity.this, newUrl, data.getTitle(), "banner");

                } else if (CommonUtils2.isActivityClassName(data.getRedirectUrl())) {
                    CommonUtils2.startNewTaskActivity(ShowLiveAudienceActivity.this, data.getRedirectUrl());
                } else if (data.getRedirectUrl().equals("live_recharge_bag_dialog")) {
                    onRechargeResult(data.getRechargeActConfig());
                } else if (data.getRedirectUrl().equals("affinity_relation_dialog")) {
                    //我的亲密值 + 玩伴
                    MyAffinityAndPlaymateDialogFragment.Companion.newInstance()
                            .show(getSupportFragmentManager(), "MyAffinityAndPlaymateDialogFragment");
                }
                // Type 26 calls onRechargeResult whatever the redirect value is, after the
                // redirect branch has run.
                if (data.getType() == 26) {
                    onRechargeResult(data.getRechargeActConfig());
                }
            }
        });

        // The banner goes into bannerContainer and the indicator into container.
        replaceContainerViews(banner, indicator);
    }

    /**
     * Clearing wishGiftRecords empties the list the new adapter then shares. The adapter is stored
     * under the room id current at setup time.
     */
    public final void setupWishBanner() {
        wishBanner = new Banner<>(this);
        wishBanner.setLifecycleOwner(ShowLiveAudienceActivity.this);
        wishBanner.setOrientation(0);
        wishBanner.setAutoLoop(true);
        wishGiftRecords.clear();

        wishAdapter = new LiveRoomWishAdapter(ShowLiveAudienceActivity.this, wishGiftRecords);
        wishAdapter.setLoopEnabled(false);
        wishBanner.setAdapter(wishAdapter);
        wishBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages whose view type is not 5 hold for 9000 ms, and type 5 pages for 3000 ms.
                if (getWishAdapter(ShowLiveAudienceActivity.this).getItemViewType(position) != 5) {
                    getBanner(ShowLiveAudienceActivity.this).setLoopTime(9000L);
                } else {
                    getBanner(ShowLiveAudienceActivity.this).setLoopTime(3000L);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        wishBanner.setOnItemClickListener((data, position, view) -> onWishItemClick(data, position, view));
        wishAdapterByUser.put(currentRoomId, wishAdapter);
        if (functionView != null) {
            functionView.addWishBanner(wishBanner);
        }
    }

    public final void setupBarrageView() {
        barrageDisplayView = (TUIBarrageDisplayView) playerView.getBarrageView();
        LogUtils.e(TAG + "barrageListView=" + barrageDisplayView);
        barrageButton = (TUIBarrageButton) playerView.getBarrageViewSend();
        barrageSendView = barrageButton.getSendView();

        presenter.setupBarrage(barrageSendView);
        // Keyboard visibility and height go to handleKeyboardChange so the layout can follow the
        // input.
        barrageSendView.setKeyboardListener((isKeyboardVisible, keyboardHeight) -> handleKeyboardChange(isKeyboardVisible, keyboardHeight));
        barrageSendView.setSendClickCallBack(new TUIBarrageSendView.SendClickCallBack() {
            @Override
            public void sendMsgClick(TUIBarrageModel barrageMsgModel, TUIBarrageCallBack.ActionCallback callback) {
                ((LiveRoomPresenter) getPresenterForVoice(ShowLiveAudienceActivity.this)).sendBarrageMessage(barrageMsgModel, getCurrentRoomId(ShowLiveAudienceActivity.this), getLiveId(ShowLiveAudienceActivity.this), false, callback);
            }
        });
    }

    /**
     * 页面销毁或正在结束时返回 null
     */
    public final BusinessViewModel getBusinessViewModel() {
        // A dying activity gets null instead of a newly created ViewModel, so callers must check
        // for null.
        if (isDestroyed() || isFinishing()) {
            return null;
        }
        if (businessViewModel == null) {
            businessViewModel = new ViewModelProvider(this).get(BusinessViewModel.class);
        }

        return businessViewModel;
    }

    public final void showWatchGuideDialog() {
        // An open guide dialog is not stacked again. The stored flag, once true, suppresses the
        // guide for good; this method only reads it.
        if (watchGuideDialog != null && watchGuideDialog.isShow()) {
            return;
        }
        boolean isShow = SPUtils.getInstance().getBoolean("sp_watch_live_like_guide");
        if (isShow) {
            return;
        }
        watchGuideDialog = new LiveWatchGuideDialog(this);
        XPopup.MM1MlllM(Color.parseColor("#CC000000"));
        new XPopup.Builder(this)
                .mmMllM(Boolean.FALSE)
                .m1mlM1(Boolean.FALSE)
                .mMlM1(Color.BLACK)
                .asCustom(watchGuideDialog)
                .show();
    }

    // 替换横幅容器与指示器容器中的视图
    public final void replaceContainerViews(View top, View bottom) {
        // Both containers are emptied first so repeated calls never leave old banners or
        // indicators behind.
        bannerContainer.removeAllViews();
        container.removeAllViews();
        container.addView(bottom);
        bannerContainer.addView(top);
    }

    @Override
    public void onLinkInfoLoaded(LiveLinkResponse liveLinkInfos) {
        micId = liveLinkInfos.getMicId();
        // functionView must already be set here, because this path does not check it for null.
        playerView.setLinkClick(liveLinkInfos.getRtcPlayUrl(), liveLinkInfos.getToRtcPlayUrl(), liveLinkInfos.getLivePushUrl(), liveLinkInfos.getMicId(), functionView.getLinkView());
    }

    public final void onLiveFinishing() {
        // No leave dialog is shown on an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        BaseXpopup endDialog = new BaseXpopup(this);
        endDialog.setConfirmText("确定");
        endDialog.setCancelText("返回");
        endDialog.setOnBtnClickListener(new LeaveDialogListener(this));
        endDialog.setContent("您当前正在连麦中，确定离开直播间吗？");
        new XPopup.Builder(this)
                .mMlM1(com.zy.gamapp.R.color.black)
                .asCustom(endDialog)
                .show();
    }
}
