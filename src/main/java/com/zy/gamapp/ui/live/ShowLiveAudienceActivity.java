package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.liteav.showlive.ui.bean.VerticallyScrollBean;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.liteav.showlive.ui.dialog.FreeLoveGiftDialog;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveAdapter;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveLayoutManager;
import com.tencent.liteav.showlive.ui.view.ConfirmDialogFragment;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;
import com.tencent.qcloud.tuicore.model.TUIGiftModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView;
import com.tencent.qcloud.tuikit.tuibarrage.widget.ParentRecyclerView;
import com.tencent.qcloud.tuikit.tuigift.model.MessageGiftEvent;
import com.tencent.qcloud.tuikit.tuigift.view.TUIGiftPlayView;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.banner.Banner;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.dialogs.FirstChargeBagDialog;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.ActivityTracker;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.chat.chat.ChatSquareViewModel;
import com.zy.gamapp.ui.live.adapter.LiveRoomWishAdapter;
import com.zy.gamapp.ui.live.adapter.LiveTaskImageAdapter;
import com.zy.gamapp.ui.live.dialog.LiveBagRechargeDialog;
import com.zy.gamapp.ui.live.dialog.LiveRichSeatsGuideDialog;
import com.zy.gamapp.ui.live.dialog.LiveWatchGuideDialog;
import com.zy.gamapp.ui.mine.web.GameWebViewModel;
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamlib.base.utils.AppLogger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import liveroom.LiveRoomNavigator;
import me.jessyan.autosize.utils.AutoSizeUtils;

import app.chat.presenter2.FloatWindow;

public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback {
    public static final String TAG = "ShowLiveAudienceActivity";


    public ShowLiveAdapter         liveAdapter;
    public ShowLiveLayoutManager   layoutManager;

    public static final int TYPE_PK_MODE = 1;
    public static final int TYPE_LIVE_CHAT = 2;

    public boolean                 isLinking;
    public boolean                 isMuted;
    public boolean                 isPkMuted;
    public boolean                 hideProgram;
    public boolean                 isFirstLoad = false;
    public boolean                 isAutoPlay = false;

    public List<RoomInfo>          roomList = new ArrayList<>();
    public ParentRecyclerView liveRecyclerView;
    public SmartRefreshLayout      refreshLayout;
    public GameWebViewModel webViewModel;

    public BusinessViewModel       businessViewModel;
    public ViewGroup               playerParent;
    public TUIPlayerView           playerView;

    public Set<Integer> pendingIdSet = new HashSet<>();
    /** 聊一聊 页面接口 */
    public ChatSquareViewModel chatSquareViewModel;

    public int                     currentPosition;
    public int pageIndex = 1;

    public int                     anchorUid;
    public String                  anchorName;
    public String liveRoomTitle;
    public String                  anchorAvatar;
    public String pkAnchorUid;
    public String pkPlayViewTag;

    // 当前所在房间的房间号
    public String                  currentRoomId = "";
    // 当前直播间的直播ID
    public String liveId = "";
    public String                  lastRoomId = "";

    public boolean hasLeft = false;
    public Map<String,Boolean> followStateMap = new HashMap<>();
    public ShowAudienceFunctionView    functionView;
    public boolean isGiftPending;
    public String bizId;
    public String liveShareUrl;

    public boolean isBarrageOn;

    public TextView textView;
    public int         currentRoomIndex;

    public int avg;
    /**刷新*/
    public ClassicsFooter classicsFooter;
    public int fansStatus;
    public int fansLevel;
    public int liveState;

    public FrameLayout container;
    public int comboCount;
    public FreeLoveGiftDialog freeLoveGiftDialog;

    public View contentView;
    public LinearLayout bottomLayout;

    public FirstChargeBagDialog firstChargeBagDialog;
    public LiveRichSeatsGuideDialog richSeatsGuideDialog;
    public LiveWatchGuideDialog watchGuideDialog;
    public LiveBagRechargeDialog bagRechargeDialog;
    public List<PkGroupAttributeBean.LivePKPlayConfig> pkPlayConfigList;
    public PkGroupAttributeBean.LivePKPlayConfig pkPlayConfig;
    public LiveRoomWishAdapter wishAdapter;
    public HashMap<String, LiveRoomWishAdapter> wishAdapterByUser = new HashMap<>();
    public Map<String, List<Integer>> giftCountsByUser = new HashMap<>();
    public LiveWishGiftResponse.LiveWishGiftRecordDto currentWishRecord;
    public List<LiveWishGiftResponse.LiveWishGiftRecordDto> wishGiftRecords = new ArrayList<>();
    public boolean isFollowed;
    public int anchorRank;
    public int fansJoinDays;
    public ConfirmDialogFragment confirmDialogFragment;

    public int audienceCount;

    public LiveTaskImageAdapter taskImageAdapter;
    public LiveTaskImageAdapter taskImageAdapter2;

    public GiftAndBackpackDialog giftDialog;
    public FloatWindow barrageBridge;

    public String anchorId;

    public int age;

    public String declaration;

    public boolean isGenderMatched;

    public int userGender;
    public float pendingWidth;
    public float pendingHeight;
    public TUIBarrageSendView barrageSendView;
    public TUIBarrageDisplayView barrageDisplayView;
    /**
     * A handler made this way uses the looper of the thread that builds the activity, which is the
     * main thread.
     */
    public Handler handler = new Handler();
    public TUIBarrageButton barrageButton;
    public FrameLayout bannerLayout;
    public Banner banner;

    public long lastRefreshTime;
    public long lastSyncTime;
    public long lastEnterTime;

    public int pendingLikeCount;
    public boolean isLiked;

    public List<BannerBean> bannerList = new ArrayList<>();
    public List<BannerBean> bannerItems = new ArrayList<>();
    public Banner banner2;
    public Banner bottomBanner;

    public Map<String, LiveTaskImageAdapter> taskImageAdapterMap = new HashMap<>();

    public String pendingMessage = "";
    public int pendingLikes;

    public boolean isInRoom;
    public TUIGiftPlayView giftPlayView;

    public TUIBarragePresenter barragePresenter;
    public TUIBarrageCallBack.BarrageSendCallBack barrageSendCallBack;

    public NetworkUtils.OnNetworkStatusChangedListener networkListener;
    public String noticeMessage;
    public String coverUrl;
    public String pkRoomId;
    public int pendingNoticeCount;
    public int onlineCount;
    public int giftCount;
    public int pkState;
    public Integer selectedIndex;
    public boolean firstChargePending;
    public boolean isPlaying;

    public List<VerticallyScrollBean> scrollBeans = new ArrayList<>();

    public ViewPager2.OnPageChangeCallback bannerPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Pager positions are one ahead of the banner list. Position 0 and any position past
            // the list are skipped. Because index is already below size, the modulo leaves it
            // unchanged. Example: 3 banners, position 1 maps to index 0 and position 4 is skipped.
            int index = position - 1;
            if (index >= 0 && index < getRecommendBanners(ShowLiveAudienceActivity.this).size()) {
                BannerBean bannerBean = (BannerBean) getRecommendBanners(ShowLiveAudienceActivity.this)
                        .get(index % getRecommendBanners(ShowLiveAudienceActivity.this).size());
                // 每个活动只上报一次曝光
                if (!getSelectedPositions(ShowLiveAudienceActivity.this).contains(bannerBean.getId())) {
                    // The id is recorded before reporting, so selecting the same banner again
                    // never sends a second exposure.
                    getSelectedPositions(ShowLiveAudienceActivity.this).add(bannerBean.getId());
                    ArrayMap params = new ArrayMap<>();
                    params.put("activityId", bannerBean.getId());
                    params.put("activityName", bannerBean.getTitle());
                    PointReporter.INSTANCE.report("live_gj_show", params);
                }
            }
        }
    };

    public TUILoginListener loginListener = new TUILoginListener() {
        @Override
        public void onKickedOffline() {
            Log.e(getTag(), "onKickedOffline");
            // The showing flag is cleared before finishing, so it does not stay set after a forced
            // logout.
            LiveConstants.isShowing = false;
            ShowLiveAudienceActivity.this.finish();
        }
    };

    public LiveRoomNavigator giftListener = new LiveRoomNavigator() {
        @Override
        public void onGiftReceived(TUIGiftModel giftModel, String roomId) {
            // Gifts for any room other than the current one are not played. roomId must be
            // non-null.
            if (roomId.equals(getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                getGiftPlayView(ShowLiveAudienceActivity.this).addVideo(giftModel);
            }
        }

        @Override
        public void onClear() {}
    };

    public Runnable liveStatusRunnable = new Runnable() {
        @Override
        public void run() {
            // Live status is polled only while this activity is on top and the app is in the
            // foreground. Otherwise onWarning runs instead.
            if (ActivityUtils.getTopActivity() instanceof ShowLiveAudienceActivity && ActivityTracker.isAppForeground) {
                ((LiveRoomPresenter) getLivePresenter(ShowLiveAudienceActivity.this))
                        .checkLiveStatus(getAnchorUserId(ShowLiveAudienceActivity.this),
                        getCurrentUserId(ShowLiveAudienceActivity.this));
            } else {
                ShowLiveAudienceActivity.this.onWarning(getCurrentUserId(ShowLiveAudienceActivity.this));
            }
        }
    };

    /**
     * The room at position 0 is exited and the live is ended with code 3 before the activity
     * finishes.
     */
    private void leaveRoom() {
        exitRoomAtPosition(0, false);
        liveRoomPresenter.endLive(liveId, currentRoomId, 3, false);
        finish();
    }

    private void leaveRoomAndShare() {
        exitRoomAtPosition(0, false);
        // The share request goes out between leaving the player and ending the live, with the same
        // end code as a plain leave.
        liveRoomPresenter.requestLinkMic(this , liveShareUrl);
        liveRoomPresenter.endLive(liveId, currentRoomId, 3, false);
        finish();
    }

    private void handleKeyboardChange(boolean isShown, int keyboardHeight) {
        if (playerView != null && playerView.getContainerView() != null) {
            playerView.getContainerView().keyboardChange(keyboardHeight);
        }
    }

    private void onWishItemClick(Object data, int position, View view1) {
        if (data instanceof LiveWishGiftResponse.LiveWishGiftRecordDto
                && !StringUtils.isEmpty(((LiveWishGiftResponse.LiveWishGiftRecordDto) data).getClickUrl())) {
            isBarrageOn = true;
            LiveWishGiftResponse.LiveWishGiftRecordDto dto =
                    (LiveWishGiftResponse.LiveWishGiftRecordDto) data;
            TranslucentWebActivity.start(ShowLiveAudienceActivity.this,
                    dto.getClickUrl(), "");
        } else {
            if (view1.getId() != R.id.layoutSet) {
                liveRoomPresenter.showWishGiftDialog(ShowLiveAudienceActivity.this, anchorId, liveId,
                        false, 0);
            }
        }
    }

    private void onBannerClick(Object data, int position, View view1) {
        BannerBean bannerBean = (BannerBean) data;
        // Only redirect URLs starting with "http" are opened, and getRedirectUrl() must not be
        // null. The channel is added first, then the user, anchor, room and live ids are appended
        // as query parameters.
        if (bannerBean.getRedirectUrl().startsWith("http")) {
            isBarrageOn = true;

            Map<String, String> params = new HashMap<>();
            params.put("myUid", UserInfo.getInstance().getUserId());
            params.put("anchorUid", anchorId);
            params.put("roomId", currentRoomId);
            params.put("liveId", liveId);
            String url = H5UrlHelper.buildUrlWithChannel(bannerBean.getRedirectUrl());
            url = H5UrlHelper.appendQueryParams(url, params);
            AppLogger2.verbose("h5AddId", "live url:" + url);
            TranslucentWebActivity.startWithSource(ShowLiveAudienceActivity.this,
                    url,
                    bannerBean.getTitle(), "banner");
        }
    }

    private void updateToolsNum(List confList) {
        // Every element must be a Conf, or the cast throws. Only the first "live_view_task" entry
        // is applied.
        for (Conf conf : (List<Conf>) confList) {
            if ("live_view_task".equals(conf.getTaskId())) {
                if (functionView != null) {
                    functionView.setToolsNum(conf.getTaskNum(), conf.getJumpUrl());
                }
                break;
            }
        }
    }

    /**
     * x is always the screen width minus 94dp. Example: on a 2400px-high screen, the first branch
     * uses y = 528 and the fallback uses y = 1128.
     */
    private void adjustFloatWindowPosition(int screenHeight) {
        if (screenHeight > 100) {
            int adjustedHeight = (int)(ScreenUtils.getScreenHeight() * 0.22);
            // Above the threshold the window moves only when the stored pending height exceeds
            // screenHeight. Otherwise it stays where it is.
            if (pendingHeight > screenHeight && barrageBridge != null) {
                barrageBridge.updatePosition(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(ShowLiveAudienceActivity.this, 94),
                        adjustedHeight);
            }
        } else {
            if (barrageBridge == null) return;
            // A stored pending height wins. When it is 0, 47% of the screen height is used.
            if (pendingHeight != 0) {
                barrageBridge.updatePosition(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(ShowLiveAudienceActivity.this, 94),
                        (int) pendingHeight
                );
            } else {
                barrageBridge.updatePosition(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(this, 94),
                        (int) (ScreenUtils.getScreenHeight() * 0.47)
                );
            }
        }
    }

    private void setPendingSize(float width, float height) {
        this.pendingWidth = width;
        this.pendingHeight = height;
    }

    @Override
    public void onGiftResourceLoaded(GiftResourceResponse response) {
        // getResponseBean() is assumed non-null. An empty gift list leaves the previous
        // giftResource in place.
        if (response == null || response.getResponseBean().getGiftList() == null) {
            return;
        }
        if (!response.getResponseBean().getGiftList().isEmpty()) {
            giftResource = response;
            if (response.getResponseBean().getGiftList() != null) {
                for (int i = 0; i < response.getResponseBean().getGiftList().size(); i++) {
                     // Each gift's effect animation is fetched with its md5 key.
                     GiftAnimLoader.getInstance().downloadAnim( response.getResponseBean().getGiftList().get(i).getEffectImgUrl(), response.getResponseBean().getGiftList().get(i).getMd5Key());
                }
            }

            // The first gift in the list becomes the displayed gift item.
            updateGiftItem(giftResource.getResponseBean().getGiftList().get(0));
        }
    }
    public GiftResourceResponse giftResource;
    @Override
    public void initPresenter() {
        // The presenter is built and attached only once, so repeated calls keep the same instance.
        if(liveRoomPresenter == null){
            liveRoomPresenter = new LiveRoomPresenter();
            liveRoomPresenter.onAttach(this);
        }
    }

    public final int REQUEST_CODE_GIFT = 231;
    public final int REQUEST_CODE_WISH = 718;

    public final void handleGiftEvent(MessageGiftEvent giftMessage) {
        if (giftMessage == null) {
            return;
        }

        try {
            // Only scene 2 gift messages are handled, and only the gift id is copied into the bean
            // passed on.
            if (giftMessage.getScen() == 2) {
                long roomId = giftMessage.getCommonId();
                // liveId starts as "", and Long.parseLong throws on an empty or non-numeric id.
                // The catch below swallows that, so the event is dropped.
                if (roomId != Long.parseLong(liveId)) {
                    //非本房间 不处理
                    return;
                }
                String giftId = giftMessage.getGiftId() + "";
                GiftListBean giftListBean = new GiftListBean();
                giftListBean.setId(CommonUtils2.toInt(giftId));
                processGiftAndBill(giftListBean, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusUpdated(String target, int status) {
        // Status 1 means followed. The anchor and the PK anchor are checked separately, and both
        // can match. functionView must already exist.
        if(target.equals(anchorId)){
            if(status == 1){
                isLiked = true;
            } else {
                isLiked = false;
            }
            functionView.setIsLike( status == 1  , fansStatus);
        }
        if(target.equals(pkAnchorUid)){
            functionView.updatePkFollow(status == 1 );
        }

        // The timer for bizId is cancelled whatever the target was.
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey(bizId);
    }


    public boolean firstCharge;

    public final void showFreeLoveGiftDialog(boolean isAddRewardToBag) {
        // No dialog is shown after the room is left or while one is already open.
        if(hasLeft){
            return;
        }
        if(freeLoveGiftDialog != null && freeLoveGiftDialog.isShow()){
            return;
        }
        freeLoveGiftDialog = new FreeLoveGiftDialog(ShowLiveAudienceActivity.this);
        freeLoveGiftDialog.setCountdown(isAddRewardToBag);

        freeLoveGiftDialog.setCallback(new FreeLoveGiftDialog.Callback() {
            @Override
            public void onSure() {
                // The guide flag is stored before the free love gift click is forwarded to the
                // function view.
                SPUtils.getInstance().put("sp_watch_live_free_love_gift_guide", true);
                getAudienceFunctionView(ShowLiveAudienceActivity.this).clickFreeLoveGift();
            }
        });

        new XPopup.Builder(ShowLiveAudienceActivity.this)
                .mMlM1(Color.BLACK)
                .asCustom(freeLoveGiftDialog)
                .show();
    }








    /**
     * 扣减免费礼物数量，并把结果写回礼物资源缓存
     * @param giftListBean  礼物model
     */
    public void consumeFreeGift(GiftListBean giftListBean, int giftIndex) {
        if(giftResource != null && giftResource.getResponseBean().getGiftList() != null){
            if (!giftResource.getResponseBean().getGiftList().isEmpty()) {
                int currentPosition = -1;
                for (int j = 0; j < giftResource.getResponseBean().getGiftList().size(); j++) {
                    if(giftResource.getResponseBean().getGiftList().get(j).getId() == giftListBean.getId()){
                        currentPosition = j;
                        break;
                    }
                }
                if(currentPosition < 0){
                    isGiftPending = false;
                    return;
                }
                int freeNum = giftListBean.getFreeNum();
                int defaultFreeNum = giftListBean.getDefaultFreeNum();
                // Only gifts with a default free count of 3 or more are decremented. The countdown
                // start is stamped only when none is running and the count was already below the
                // default before this send. Example: default 5, free 5, giftIndex 2 gives no stamp
                // and free 3; the next send sees 3 < 5 and stamps the current time.
                if(defaultFreeNum >= 3){
                    if(giftListBean.getCountdownEnd() == 0 && freeNum < defaultFreeNum){
                        // 开始倒计时
                        long countdownEnd = System.currentTimeMillis();
                        giftListBean.setCountdownEnd(countdownEnd);
                    }
                    // giftIndex is taken as the number of gifts sent, and the result is clamped at
                    // 0. Example: free 1 and giftIndex 3 gives 0, not -2.
                    freeNum -= giftIndex;
                    freeNum = freeNum <= 0 ? 0:freeNum;
                    giftListBean.setFreeNum(freeNum);
                }

                // The list from the response bean is changed in place, then the whole bean is
                // serialised back into giftResource, so later reads of the cached data see the new
                // free count.
                GiftResourceResponse tempResource = giftResource.getResponseBean();
                List<GiftListBean> tempGiftList = tempResource.getGiftList();
                tempGiftList.set(currentPosition, giftListBean);
                // 设置回 tempResource
                tempResource.setGiftList(tempGiftList);

                // 最后将更新后的列表设置回 giftResource
                String tempData = GsonUtils.toJson(tempResource);
                giftResource.setData(tempData);


                isGiftPending = false;
            } else {
                isGiftPending = false;
            }
        }else {
            isGiftPending = false;
        }
    }



    @Override
    public void onMemberCountChanged(String pk, int status) {
        // These flags are set before any branch, so they change even on the status 2 path, which
        // shows only a toast and skips the view refresh.
        fansStatus = 1;
        isLiked = true;
        if(status == 2){
            ToastUtil.toastShortMessage("粉丝团铭牌已重新点亮");
            return;
        }
        String joinNum = JsonUtils.getString(pk, "joinNum");
        // Status 1 with a join number of "0" shows no dialog.
        if (status == 1) {
            if(joinNum.equals("0")){
                return;
            }
        }
        String str = String.format("你是今天第%s位粉丝成员\n做任务升级可以获得更多权益哦~", joinNum);

        // A fansLevel of 0 is shown as level 1.
        functionView.setFansLevel(fansLevel == 0 ? "1" : fansLevel + "");
        functionView.setIsLike( isLiked  , fansStatus);
        liveRoomPresenter.showJoinFansGroupDialog(ShowLiveAudienceActivity.this, fansStatus, anchorId, liveId, str , null, anchorAvatar);
    }



    /**
     * A first failure always retries. Errors 181 and 718 stop at once. Any other error retries
     * only while retryCount is 0. Example: err 5 with retryCount 0 gives true; with retryCount 1
     * it gives false. Every false result resets pendingNoticeCount to 0.
     */
    public boolean shouldRetry(boolean firstFailure, int err, int retryCount) {
        if (firstFailure) {
            return true;
        }

        if (err == 181 || err == 718) {
            pendingNoticeCount = 0;
            return false;
        }

        if (retryCount == 0) {
            return true;
        }

        pendingNoticeCount = 0;
        return false;
    }

    /**
     * Returns false when either id is empty. Otherwise it is an exact string match.
     */
    public final boolean isCurrentRoom(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return false;
        }

        if (TextUtils.isEmpty(currentRoomId)) {
            return false;
        }

        if (roomId.equals(currentRoomId)) {
            return true;
        }

        return false;
    }




}
