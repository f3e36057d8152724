/*
 * Runs the viewer's screen for live rooms. Rooms sit in a vertical, page-by-page RecyclerView, and
 * each page holds its own player and function view. onCreate builds the first RoomInfo from intent
 * extras and wires the list. Each page selection resets the per-room PK and gift state and calls
 * startPlayAt, which binds the visible item, starts the stream and enters or switches the IM room
 * through RoomService. Presenter callbacks (onLiveInfoLoaded, onGiftResourceLoaded,
 * onRoomInfoLoaded and others) and IM group-attribute changes routed into onCustomGiftsSent then
 * fill the shared fields and views. Named TimerDispatchHelper timers drive the PK, thank,
 * follow-tip, free-love and free-gift countdowns, and finish cancels them through releaseTimers
 * and releaseViews.
 */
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
import android.widget.Toast;
import com.zy.gamapp.App;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.ui.live.bean.LiveInfoResponse;
import listener.ExitDialogClickListener;
import android.Manifest;
import android.text.SpannableStringBuilder;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.qcloud.tim.uikit.simple.SimpleChatBottomSheetFragment;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.tencent.qcloud.tuikit.tuigift.listener.OnComboClickListener;
import com.tencent.qcloud.tuikit.tuigift.listener.OnFunctionListener;
import com.tencent.qcloud.tuikit.tuiplayer.view.listener.TUIPlayerViewListener;
import com.zy.gamapp.dialogs.LinkInviteDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.ui.live.bean.PlayBill;
import com.zy.gamapp.ui.live.dialog.LivePlaybillDialog;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.utils.PermissionUtils2;
import kotlin.Unit;
import callback.DialogCallback;
import callback.DialogCallbackDefaults;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dq.livemessage.ImageSpanCacheInstance;
import com.tencent.liteav.showlive.model.services.room.im.impl.IMRoomManager;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.business.GiftWrapper;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.GamResponse;
import me.jessyan.autosize.AutoSizeCompat;
import app.livechat.RechargeParameters;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.ui2.LiveLoadMoreView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zy.gamapp.ui.chat.chat.BackpackFragment;
import com.zy.gamapp.ui.chat.chat.VipKnapsackFragment;
import com.zy.gamapp.ui.live.fragment.FansGiftFragment;
import com.zy.gamapp.ui.live.fragment.LiveGiftFragment;
import navigation.AppInitializer;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import android.view.Gravity;
import androidx.lifecycle.ViewModelProvider;
import com.blankj.utilcode.util.ClickUtils;
import com.zy.banner.indicator.CircleIndicator;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.family.affinity.MyAffinityAndPlaymateDialogFragment;
import com.zy.gamapp.ui.live.bean.LiveLinkResponse;
import banner.OnBannerItemClickListener;
import banner.OnPageChangeListener;
import dialoglistener.LeaveDialogListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuibarrage.model.LiveMessageDataModel;
import com.zy.gamapp.model.responseBean.AnnouncementResponse;
import com.zy.gamapp.ui.home.announcement.AnnouncementDialog;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.CommonUtils;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.app.Activity;
import com.tencent.liteav.showlive.model.services.RoomService;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.AffinityRelationRecord;
import com.tencent.qcloud.tuicore.model.DecorateResourceSimple;
import com.tencent.qcloud.tuikit.tuibarrage.model.HtmlModel;
import com.tencent.qcloud.tuikit.tuiplayer.view.ITUIPlayerView;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.family.affinity.AffinityUtils;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.ui.chat.videocall.TCAudioCallActivity;
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity;
import com.zy.gamlib.base.constant.AppRuntimeKt;
import dynamic.DynamicVideoPresenter;
import helpers.ActivityResumeHelper;
import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;
import com.zy.gamapp.model.responseBean.BGMResponse;
import com.zy.gamapp.ui.live.bean.LinkUserResponse;
import com.zy.gamapp.ui.live.bean.LiveLevelUpResponse;
import com.zy.gamapp.ui.live.bean.LiveOverResponse;
import com.zy.gamapp.ui.live.bean.LivePkHistoryResponse;
import com.zy.gamapp.ui.live.bean.LivePkSettingResponse;
import com.zy.gamapp.ui.live.bean.UserLiveRoomInfo;
import livehelper.LiveRoomHelper;

/**
 * Implements LiveRoomCallback so the presenter can report results back into this screen. It is
 * also the host for the ExitDialogClickListener and LeaveDialogListener that finishLive and
 * onLiveFinishing attach to their confirmation dialogs. The static accessors further down give the
 * many anonymous listeners a single way to reach fields and the presenter.
 */
public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback,
        ExitDialogClickListener.Host, LeaveDialogListener.Host {
    public static final String TAG = "ShowLiveAudienceActivity";



    /**
     * The same adapter instance as `adapter`, because initLiveList assigns both at once.
     * onRoomInfoLoaded appends rooms to it, and onRequestFailed removes the current item from it.
     */
    public ShowLiveAdapter         liveAdapter;

    public ShowLiveLayoutManager   layoutManager;


    /**
     * TYPE_PK_MODE and TYPE_LIVE_CHAT are plain int constants that none of the shown code reads.
     */
    public static final int TYPE_PK_MODE = 1;

    public static final int TYPE_LIVE_CHAT = 2;


    /**
     * Written only through the static setLinking accessor.
     */
    public boolean                 isLinking;

    /**
     * Set to true in onStop when a ChatActivity is on top. onResume and onNewIntent then treat the
     * next return like a return from the showing state. onResume clears it after restarting
     * playback. It is a different field from `muted`, which the static setMuted writes.
     */
    public boolean                 isMuted;

    public boolean                 isPkMuted;

    /**
     * Comes from the live info and from the "hideProgram" key of the update_live_data attribute,
     * and is passed directly to functionView.setPlaybillVisible.
     */
    public boolean                 hideProgram;


    /**
     * Set to true on the link-mic start event and back to false on link stop or on a rejected
     * join. While it is true, handleBackPress shows the leave-while-linking dialog instead of the
     * normal exit dialog.
     */
    public boolean isFirstLoad = false;

    /**
     * isAutoPlay is declared but none of the shown code reads it.
     */
    public boolean                 isAutoPlay = false;

    /**
     * Starts with the one room built in onCreate. After the first non-empty page in
     * onRoomInfoLoaded it points at the adapter's own data list, so adapter inserts and removals
     * show up here as well.
     */
    public List<RoomInfo> roomList = new ArrayList<>();

    public ParentRecyclerView liveRecyclerView;


    //  列表滑动相关
    public SmartRefreshLayout refreshLayout;

    public GameWebViewModel webViewModel;


    public BusinessViewModel       businessViewModel;

    public ViewGroup               playerParent;


    /**
     * 当前直播房间 播放view
     */
    public TUIPlayerView playerView;

    /**
     * Banner ids whose exposure event has already been recorded. Both the page callback and
     * showBanner check it, so "live_gj_show" fires at most once per id for this activity.
     */
    public Set<Integer> pendingIdSet = new HashSet<>();

    /** 聊一聊 页面接口 */
    public ChatSquareViewModel chatSquareViewModel;


    /**
     * Written on each page selection and, in handlePkState, set to the PK's initial duration. The
     * PK timer subtracts the duration from it to compute pkElapsed, so the two uses share one
     * field.
     */
    public int                     currentPosition;

    /**
     * The next page of the room list to request. It starts at 1, onRoomInfoLoaded increments it
     * after each non-empty page, and pull-to-refresh resets it to 1.
     */
    public int pageIndex = 1;


    public int                     anchorUid;

    public String                  anchorName;

    public String liveRoomTitle;

    public String                  anchorAvatar;

    public String pkAnchorUid;

    public String pkPlayViewTag;

    /**
     * Empty until the first startPlayAt joins a room. IM callbacks and gift callbacks compare
     * incoming group and room ids against it, and both isCurrentRoom and handleGiftEvent treat an
     * empty value as "not in a room".
     */
    public String currentRoomId = "";

    // 当前直播间的直播ID
    public String liveId = "";

    public String                  lastRoomId = "";


    /**
     * Makes exitLiveRoom act at most once. It also switches handleBackPress from the confirmation
     * dialog to an immediate end-and-finish, and stops showFreeLoveGiftDialog from opening.
     */
    public boolean hasLeft = false;

    public Map<String,Boolean> followStateMap = new HashMap<>();

    public ShowAudienceFunctionView    functionView;

    /**
     * Cleared on every path through consumeFreeGift.
     */
    public boolean isGiftPending;

    public String bizId;

    public String liveShareUrl ;


    /**
     * Set to true before this screen opens a web page or an H5 activity, and on result code 1001.
     * onResume reads it to choose between resuming the watch clock and reporting watch time plus
     * reloading gifts, then clears it.
     */
    public boolean isBarrageOn;


    public TextView textView;

    //起播下标
    public int currentRoomIndex;


    public int avg;

    /**刷新*/
    public ClassicsFooter classicsFooter;

    /**
     * Three values drive the fan-group branches: 0 opens the join panel, 1 opens the panel in its
     * joined mode, and 2 shows the level and days dialog. onMemberCountChanged forces it to 1.
     */
    public int fansStatus;

    //粉丝团
    public int fansLevel;

    public int liveState ;


    public FrameLayout container;

    /**
     * Counts taps on the free heart while the guide flag is set. The first tap sends the gift, and
     * later taps only call comboClick on the gift play view. Each reset path sets it back to 0.
     */
    public int comboCount;

    public FreeLoveGiftDialog freeLoveGiftDialog;


    public View contentView;

    public LinearLayout bottomLayout;


    public FirstChargeBagDialog firstChargeBagDialog;

    // 贵宾席引导弹窗
    public LiveRichSeatsGuideDialog richSeatsGuideDialog;

    public LiveWatchGuideDialog watchGuideDialog;

//当前的经验等级
    public LiveBagRechargeDialog bagRechargeDialog;

    /**
     * The PK play configuration list of the current PK. replacePkPlayConfig edits it in place, and
     * updatePkPlayView walks it on every PK timer tick.
     */
    public List<PkGroupAttributeBean.LivePKPlayConfig> pkPlayConfigList;

    public PkGroupAttributeBean.LivePKPlayConfig pkPlayConfig ;

    public LiveRoomWishAdapter wishAdapter;

    /**
     * Wish-gift adapters keyed by room id. updateWishAndExhibit looks up the current room's
     * adapter here, so a room with no entry gets no wish update.
     */
    public HashMap<String, LiveRoomWishAdapter> wishAdapterByUser = new HashMap<>();

    // 按群组缓存心愿礼物ID
    public Map<String, List<Integer>> giftCountsByUser = new HashMap<>();

    public LiveWishGiftResponse.LiveWishGiftRecordDto currentWishRecord;

    public List<LiveWishGiftResponse.LiveWishGiftRecordDto> wishGiftRecords = new ArrayList<>();

    public boolean isFollowed;

    public int anchorRank;

    public int fansJoinDays;

    public ConfirmDialogFragment confirmDialogFragment;


    public int audienceCount;


    public LiveTaskImageAdapter taskImageAdapter;

    public LiveTaskImageAdapter actionBannerAdapter;


    public GiftAndBackpackDialog giftDialog;

    public FloatWindow barrageBridge;

    public String anchorId ;

    public int age ;


    public String declaration;

//详细信息view
    public boolean isGenderMatched;


    public int userGender;

    /**
     * pendingWidth and pendingHeight hold the last x and y of the floating window. Its position
     * listener reports them, showInputPopup resets them to the start position, and
     * adjustFloatWindowPosition reads the height.
     */
    public float pendingWidth;

    public float pendingHeight;

    public TUIBarrageSendView barrageSendView;

    public TUIBarrageDisplayView barrageDisplayView;

    public Handler handler = new Handler();

    public TUIBarrageButton barrageButton;

    public LinearLayout bannerLayout;

                                   // 直播播放器
    public Banner banner;


    public long lastRefreshTime;

    /**
     * Watch time elapsed when the screen paused. onPause writes it, and onResume subtracts it from
     * the new start time and then zeroes it.
     */
    public long lastSyncTime;

    public long lastEnterTime;


    public int pendingLikeCount;

    public boolean isLiked ;


    public List<BannerBean> bannerList = new ArrayList<>();

    // 任务栏轮播列表
    public List<BannerBean> bannerItems = new ArrayList<>();

    public Banner banner2;

    public Banner bottomBanner;


    public Map<String, LiveTaskImageAdapter> taskImageAdapterMap = new HashMap<>();


    /**
     * Holds the id of the running PK, so an empty value means no PK, which is what isPkRunning
     * tests. handlePkState compares each new record's id against it, and each page release clears
     * it.
     */
    public String pendingMessage = "";

    public int pendingLikes;


    /**
     * isInRoom and isFollowed are PK-phase flags. isFollowed turns true once the state-2 record of
     * a PK id has been handled, and isInRoom is passed to updatePkView. The static isFollowed
     * accessor reads the separate `followed` field, not this one.
     */
    public boolean isInRoom;

    public TUIGiftPlayView giftPlayView;


    public TUIBarragePresenter barragePresenter;

    public TUIBarrageCallBack.BarrageSendCallBack barrageSendCallBack;


    public NetworkUtils.OnNetworkStatusChangedListener networkListener;

    public String noticeMessage;

    public String coverUrl;

    public String pkRoomId;


    /**
     * Remembers the duration of the last PK timer that startPkTimer accepted, so that a later
     * non-forced call with a longer duration can be ignored. shouldRetry and a change of PK id
     * reset it to 0.
     */
    public int pendingNoticeCount;

    public int onlineCount;

    public int giftCount;

    /**
     * Seconds left on the PK timer, written on each tick and reset to 0 at the end of the timer or
     * on page selection.
     */
    public int pkState;

    public Integer selectedIndex;

    /**
     * Taken from the live info's neverRecharge value and cleared by a recharge event of type 1. It
     * is shown through showFreeGiftNumberView and gates the free heart branch in sendFreeGift.
     */
    public boolean firstChargePending;

    public boolean isPlaying;


    public List<VerticallyScrollBean> scrollBeans = new ArrayList<>();


    /**
     * Banner positions are offset by one from the data, so index = position - 1 and only indexes
     * inside the list are used. With three banners, position 1 maps to the first banner and
     * position 4 gives index 3, which is skipped. Each banner id is recorded once, through
     * pendingIdSet.
     */
    public ViewPager2.OnPageChangeCallback bannerPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            int index = position - 1;
            if (index >= 0 && index < getRecommendBanners(ShowLiveAudienceActivity.this).size()) {
                BannerBean bannerBean = (BannerBean) getRecommendBanners(ShowLiveAudienceActivity.this)
                        .get(index % getRecommendBanners(ShowLiveAudienceActivity.this).size());
                // 每个活动只上报一次曝光
                if (!getPendingIdSet(ShowLiveAudienceActivity.this).contains(bannerBean.getId())) {
                    getPendingIdSet(ShowLiveAudienceActivity.this).add(bannerBean.getId());
                    ArrayMap params = new ArrayMap<>();
                    params.put("activityId", bannerBean.getId());
                    params.put("activityName", bannerBean.getTitle());
                    PointReporter.INSTANCE.recordEvent("live_gj_show", params);
                }
            }
        }
    };


    /**
     * When the IM login is kicked offline, the live showing flag is cleared and the screen closes.
     */
    public TUILoginListener loginListener = new TUILoginListener() {
        @Override
        public void onKickedOffline() {
            Log.e(getTag(), "onKickedOffline");
            LiveConstants.isShowing = false;
            ShowLiveAudienceActivity.this.finish();
        }
    };


    /**
     * Receives finished gift-animation downloads. A gift plays only if its room id still equals
     * the current room, so downloads that finish after the viewer swipes away are dropped.
     */
    public LiveRoomNavigator giftListener = new LiveRoomNavigator() {
        @Override
        public void onSuccess(TUIGiftModel giftModel, String roomId) {
            if (roomId.equals(getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                getGiftPlayView(ShowLiveAudienceActivity.this).addVideo(giftModel);
            }
        }

        @Override
        public void onFailure() {}
    };


    /**
     * Reports watch time only while this activity is the top activity and the app is in the
     * foreground. Otherwise it calls onWarning, which posts it again 60 seconds later. It keeps
     * retrying each minute in the background and stops after a single report.
     */
    public Runnable liveStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (ActivityUtils.getTopActivity() instanceof ShowLiveAudienceActivity && com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                getLivePresenter(ShowLiveAudienceActivity.this)
                        .reportWatchTime(getAnchorUserId(ShowLiveAudienceActivity.this),
                        getLiveId(ShowLiveAudienceActivity.this));
            } else {
                ShowLiveAudienceActivity.this.onWarning(getLiveId(ShowLiveAudienceActivity.this));
            }
        }
    };


    /**
     * Leaves the current IM room with no switch, asks the presenter to end with code 3, then
     * finishes.
     */
    public void leaveRoom() {
        exitRoomAtPosition(0, false);
        liveRoomPresenter.endLive(liveId, currentRoomId, 3, false);
        finish();
    }


    /**
     * Same order as leaveRoom, with a requestLinkMic call carrying the share URL before the end
     * request.
     */
    public void leaveRoomAndShare() {
        exitRoomAtPosition(0, false);
        liveRoomPresenter.requestLinkMic(this , liveShareUrl);
        liveRoomPresenter.endLive(liveId, currentRoomId, 3, false);
        finish();
    }


    private void handleKeyboardChange(boolean isShown, int keyboardHeight) {
        // Only the keyboard height is forwarded to the player's container view. The shown flag is
        // not used.
        if (playerView != null && playerView.getContainerView() != null) {
            playerView.getContainerView().keyboardChange(keyboardHeight);
        }
    }


    private void onWishItemClick(Object data, int position, View view) {
        // A wish entry that has a click URL opens that page in a translucent web activity and sets
        // isBarrageOn, so that onResume handles the return as a return from a page. Any other tap
        // opens the wish gift dialog, except a tap on the layoutSet view.
        if (data instanceof LiveWishGiftResponse.LiveWishGiftRecordDto
                && !StringUtils.isEmpty(((LiveWishGiftResponse.LiveWishGiftRecordDto) data).getClickUrl())) {
            isBarrageOn = true;
            LiveWishGiftResponse.LiveWishGiftRecordDto dto =
                    (LiveWishGiftResponse.LiveWishGiftRecordDto) data;
            TranslucentWebActivity.start(ShowLiveAudienceActivity.this,
                    dto.getClickUrl(), "");
        } else {
            if (view.getId() != R.id.layoutSet) {
                liveRoomPresenter.showWishGiftDialog(ShowLiveAudienceActivity.this, anchorId, liveId,
                        false, 0);
            }
        }
    }


    private void onBannerClick(Object data, int position, View view) {
        BannerBean bannerBean = (BannerBean) data;
        // Only redirects that start with "http" act. The URL gets the channel and then myUid,
        // anchorUid, roomId and liveId query parameters before the translucent web page opens with
        // source "banner".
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
        // Uses the first conf whose task id is "live_view_task" and stops there. Later entries
        // with the same id are ignored, and if none matches the tool count is left as it was.
        for (Conf conf : (List<Conf>) confList) {
            if ("live_view_task".equals(conf.getTaskId())) {
                if (functionView != null) {
                    functionView.setToolsNum(conf.getTaskNum(), conf.getJumpUrl());
                }
                break;
            }
        }
    }


    private void adjustFloatWindowPosition(int screenHeight) {
        // The argument is the soft keyboard height, and more than 100 counts as open. On a 2000 px
        // screen with an 800 px keyboard and a saved y of 940, the window moves to 440 (22% of the
        // height). A saved y at or above the keyboard height leaves it in place. When closed, it
        // returns to the saved y, or to 47% of the height if none was saved. x is always the
        // screen width minus 94 dp.
        if (screenHeight > 100) {
            int adjustedHeight = (int)(ScreenUtils.getScreenHeight() * 0.22);
            if (pendingHeight > screenHeight && barrageBridge != null) {
                barrageBridge.updatePosition(
                        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(ShowLiveAudienceActivity.this, 94),
                        adjustedHeight);
            }
        } else {
            if (barrageBridge == null) return;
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


    /**
     * Position listener target for the floating window, so the saved y follows the user's drags.
     */
    private void setPendingSize(float width, float height) {
        this.pendingWidth = width;
        this.pendingHeight = height;
    }


    @Override
    public void onGiftResourceLoaded(GiftResourceResponse response) {
        // A null response or gift list is ignored, and an empty list also keeps the previous
        // resource. Otherwise the response is cached, each gift's effect animation is queued for
        // download with its md5 key, and the first gift is passed to updateGiftItem.
        if (response == null || response.getResponseBean().getGiftList() == null) {
            return;
        }
        if (!response.getResponseBean().getGiftList().isEmpty()) {
            giftResource = response;
            if (response.getResponseBean().getGiftList() != null) {
                for (int i = 0; i < response.getResponseBean().getGiftList().size(); i++) {
                     GiftAnimLoader.getInstance().downloadAnim( response.getResponseBean().getGiftList().get(i).getEffectImgUrl(), response.getResponseBean().getGiftList().get(i).getMd5Key());
                }
            }

            updateGiftItem(giftResource.getResponseBean().getGiftList().get(0));
        }
    }

    public GiftResourceResponse giftResource;

    @Override
    public void initPresenter() {
        // Creates and attaches the presenter only once, then points the base class's `presenter`
        // at it. Calls through `presenter` and through `liveRoomPresenter` therefore reach the
        // same object.
        if(liveRoomPresenter == null){
            liveRoomPresenter = new LiveRoomPresenter();
            liveRoomPresenter.onAttach(this);
        }
        presenter = liveRoomPresenter;
    }


    public final int REQUEST_CODE_GIFT = 231;

    public final int REQUEST_CODE_WISH = 718;


    public final void handleGiftEvent(MessageGiftEvent giftMessage) {
        // Handles only scene 2 events whose common id equals the current live id. liveId is parsed
        // as a long, so an empty or non-numeric value throws NumberFormatException, which the
        // catch prints. A match opens the gift dialog with a gift bean that carries only the id.
        if (giftMessage == null) {
            return;
        }

        try {
            if (giftMessage.getScen() == 2) {
                long roomId = giftMessage.getCommonId();
                if (roomId != Long.parseLong(liveId)) {
                    //非本房间 不处理
                    return;
                }
                String giftId = giftMessage.getGiftId() + "";
                GiftListBean giftListBean = new GiftListBean();
                giftListBean.setId(CommonUtils2.parseIntSafe(giftId));
                processGiftAndBill(giftListBean, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStatusUpdated(String target, int status) {
        // Status 1 means followed for the given target. The anchor result updates isLiked and the
        // like button with the fan status, a PK opponent's result updates the PK follow button,
        // and the bizId timer is cancelled in either case.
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

        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey(bizId);
    }



    public boolean firstCharge;


    public final void showFreeLoveGiftDialog(boolean isAddRewardToBag) {
        // Does nothing after the viewer has left or while a dialog is already showing. Confirming
        // stores the guide flag, so later free-heart taps send directly, and then triggers the
        // function view's free-love click.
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
        // Finds the gift by id in the cached list. A gift not found only clears isGiftPending.
        // Deduction happens only when defaultFreeNum is at least 3, so smaller defaults are
        // written back unchanged.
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
                // Example: default 5, free 3, count 1. Because 3 < 5 and no countdown has started,
                // the countdown start is set to now, and freeNum becomes 2. A count larger than
                // freeNum clamps the result to 0.
                if(defaultFreeNum >= 3){
                    if(giftListBean.getCountdownEnd() == 0 && freeNum < defaultFreeNum){
                        // 开始倒计时
                        long countdownEnd = System.currentTimeMillis();
                        giftListBean.setCountdownEnd(countdownEnd);
                    }
                    freeNum -= giftIndex;
                    freeNum = freeNum <= 0 ? 0:freeNum;
                    giftListBean.setFreeNum(freeNum);
                }

                // The updated bean replaces the list entry, and the whole response bean is
                // serialized back into giftResource through setData, so the cached JSON and the
                // in-memory list stay in step.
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
        // pk is JSON carrying a joinNum string. Before any branch, fansStatus is set to 1 and
        // isLiked to true. Status 2 only shows a toast, and status 1 with joinNum "0" stops.
        // Otherwise the join-order text is formatted, a fan level of 0 is shown as "1", and the
        // join dialog opens.
        fansStatus = 1;
        isLiked = true;
        if(status == 2){
            ToastUtil.toastShortMessage("粉丝团铭牌已重新点亮");
            return;
        }
        String joinNum = JsonUtils.getString(pk, "joinNum");
        if (status == 1) {
            if(joinNum.equals("0")){
                return;
            }
        }
        String str = String.format("你是今天第%s位粉丝成员\n做任务升级可以获得更多权益哦~", joinNum);

        functionView.setFansLevel(fansLevel == 0 ? "1" : fansLevel + "");
        functionView.setIsLike( isLiked  , fansStatus);
        liveRoomPresenter.showJoinFansGroupDialog(ShowLiveAudienceActivity.this, fansStatus, anchorId, liveId, str , null, anchorAvatar);
    }




    public boolean shouldRetry(boolean firstFailure, int err, int retryCount) {
        // Returns true when the first argument is true. Otherwise a second argument of 181 or 718
        // returns false. Otherwise a third argument of 0 returns true, and anything else returns
        // false. Both false paths zero pendingNoticeCount. Callers pass the combo flag, the gift
        // id and the special-effects value, so gift 50 with effects 0 gives true.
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


    public final boolean isCurrentRoom(String roomId) {
        // True only when both ids are non-empty and equal. An empty argument or no current room
        // gives false.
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

    public String anchorName3;

    public int expLevel ;


    public final void finishLive() {
        // Skipped while finishing. It shows a leave and return confirmation whose buttons go to
        // ExitDialogClickListener with this activity as host.
        if (isFinishing()) {
            return;
        }

        BaseXpopup confirmDialog = new BaseXpopup(this);
        confirmDialog.setConfirmText("离开");
        confirmDialog.setCancelText("返回");
        confirmDialog.setOnBtnClickListener(new ExitDialogClickListener(this));
        confirmDialog.setContent(getString(com.zy.gamapp.R.string.showlive_exit_room_tip));
        XPopup.Builder builder = new XPopup.Builder(this).mMlM1(Color.BLACK);
        builder
                .mmMllM(true)
                .m1mlM1(true)
                .asCustom(confirmDialog)
                .show();
    }


    @Override
    public void onPlayStateChanged(final boolean isAnchorEnterRoom, final boolean isAnchorInBackground, final String anchorByUserId) {
        if (functionView != null)
            functionView.updatePkUserFollow(isAnchorEnterRoom, isAnchorInBackground, anchorByUserId);
    }


    @Override
    public void onRequestFailed(final int errorCode, final String errorMsg) {
        // The visible player stops before any branch. 10007 shows the blocked toast and finishes,
        // and 120009 finishes quietly. 1008 removes the current room from the list and finishes
        // when none are left. 1006 reads errorMsg as LiveInfoResponse JSON to fill the anchor
        // fields used by exitLiveRoom, and on a parse failure shows the raw message and finishes.
        // Other codes only stop playback.
        audienceCount = 0;
        if (playerView != null) {
            playerView.stopPlay();
        }
        if (errorCode == 10007) {
            Toast.makeText(App.getApplicationInstance(), "你已被主播拉黑，拉黑期间无法进入直播间", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        if (errorCode == 120009) {
            this.finish();
            return;
        }
        if(errorCode == 1008){
            liveAdapter.notifyItemRemoved(itemPosition);
            roomList.remove(currentRoomIndex);
            if(roomList.isEmpty()){
                ToastUtil.toastShortMessage("当前无在线直播间");
                finish();
            }
            return;
        }
        if(errorCode == 1006){
            try {
                LiveInfoResponse getLiveInfoResp = GsonUtils.fromJson(errorMsg, LiveInfoResponse.class);
                 anchorName3 = getLiveInfoResp.nickName;
                 anchorAvatar = getLiveInfoResp.liveCoverUrl;
                 expLevel = getLiveInfoResp.expLevel;
                 age = getLiveInfoResp.age;
                 userGender = getLiveInfoResp.userGender;
                exitLiveRoom(null);
            }catch (Exception ex){
                ToastUtil.toastShortMessage(errorMsg);
                finish();
            }
        }
    }


    public void updateGiftItem(GiftListBean gift) {
        // The gift passed in is stored at the index of the list entry whose id is 181, whatever
        // its own id. If no entry has id 181, nothing changes.
        List<GiftListBean> temp = giftResource.getResponseBean().getGiftList();
        int giftIndex = -1;
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getId() == 181) {
                giftIndex = i;
                break;
            }
        }
        if (giftIndex == -1) return;

        int freeNumNow = gift.getFreeNum();

        // A countdown starts when some free gifts are used and none is running. For example,
        // default 5 with free 4 and no countdown start gets the countdown start set to now before
        // the resource is re-serialized and handleCountdownFreeGift schedules the refill.
        if (gift.getDefaultFreeNum() - freeNumNow > 0 && gift.getCountdownEnd() == 0) {
            gift.setCountdownEnd(System.currentTimeMillis());
        }
        GiftResourceResponse responseBean = giftResource.getResponseBean();
        List<GiftListBean> giftList = responseBean.getGiftList();
        giftList.set(giftIndex, gift);
        responseBean.setGiftList(giftList);
        String result = GsonUtils.toJson(responseBean);
        giftResource.setData(result);
        handleCountdownFreeGift(gift);
    }



    @Override
    public void showBanner(BannerResponse bannerResponse) {
        // An empty or null list keeps the previous banners. The adapter is refreshed in place.
        if (bannerResponse.getAppBannerList() == null || bannerResponse.getAppBannerList().isEmpty()) {
            return;
        }
        bannerList.clear();
        bannerList.addAll(bannerResponse.getAppBannerList());
        if (taskImageAdapter != null) {
            taskImageAdapter.setDatas(bannerList);
            taskImageAdapter.notifyDataSetChanged();
            // With only one entry the banner never changes page, so its exposure is recorded here
            // instead of in the page callback.
            if (bannerList.size() == 1) {
                //防止一条数据重复打点
                BannerBean item = bannerList.get(0);
                if (!pendingIdSet.contains(item.getId())) {
                    pendingIdSet.add(item.getId());
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put("activityId", item.getId());
                    map.put("activityName", item.getTitle());
                    PointReporter.INSTANCE.recordEvent("live_gj_show", map);
                }
            }
        }
    }

    //播放下标
    public int itemPosition;


    @Override
    public void onRoomInfoLoaded(LiveRoomResponse bean) {
        // An empty page ends load-more without a more-data state after the first page, and simply
        // completes on the first page, so the footer stops asking.
        if (bean == null || bean.getLiveRecordList() == null || bean.getLiveRecordList().isEmpty()) {
            if (pageIndex > 1) {
                liveAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                liveAdapter.getLoadMoreModule().loadMoreComplete();
            }
            return;
        }
        List<LiveRoomResponse.LiveRooms> liveRecordList = bean.getLiveRecordList();
        List<RoomInfo> dataItem = new ArrayList<>();
        for (int i = 0; i < liveRecordList.size(); i++) {
            LiveRoomResponse.LiveRooms liveRooms = liveRecordList.get(i);
            // Each record becomes a RoomInfo whose roomId and ownerId are both the anchor's user
            // id, with the nickname as name and the head image as cover. Records already in the
            // adapter, by RoomInfo equality, are skipped.
            RoomInfo item = new RoomInfo();
            item.roomName = liveRooms.getNickName();
            item.roomId = liveRooms.getUserId();
            item.ownerName = liveRooms.getNickName();
            item.ownerId = liveRooms.getUserId();
            item.streamUrl = liveRooms.getLivePlayUrl();
            item.coverUrl = liveRooms.getHeadImgUrl();
            item.liveId = liveRooms.getId();
            item.ownerAvatar = liveRooms.getHeadImgUrl();
            if(liveAdapter.getData().contains(item)){//如何有更多的话，需要过滤一遍
                continue;
            }
            dataItem.add(item);
        }
        // The page index advances only here, after a non-empty page, and roomList is re-pointed at
        // the adapter data.
        liveAdapter.addData(dataItem);
        pageIndex++;
        liveAdapter.getLoadMoreModule().loadMoreComplete();
        roomList = liveAdapter.getData();
    }

    public static final int DEFAULT_TYPE = 2;

    public TUIPlayerView mTUIPlayerView;

    public int lastPosition;

    public ClassicsFooter refreshFooter;

    public FrameLayout containerLayout;

    public ParentRecyclerView recyclerView;

    public int enterSource;

    public GameWebViewModel gameWebViewModel;

    public float scrollOffset;

    public boolean pkLive;

    public String playUrl = "";

    public Set<Integer> idSet = new HashSet<>();

    public Map<String, List<Integer>> idListMap = new HashMap<>();

    public LiveRoomNavigator liveRoomNavigator;


    /**
     * Start playing the live stream at the corresponding position based on the position.
     *
     * @param position position
     */
    public final void startPlayAt(int position) {
        // Returns early only when a previous position exists, the same position is asked for
        // again, and that position is past the end of the list. For example, lastPosition 2,
        // position 2 and a list of 2 rooms returns, while the same position with a list of 3
        // continues.
        if (lastPosition != 0 && (lastPosition == position && roomList.size() <= position)) {
            return;
        }
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        // The item view is null if the layout manager has not laid out that position yet. In that
        // case nothing is bound or played.
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        playerView = mTUIPlayerView = itemView.findViewById(R.id.recycler_item_player_view);
        RoomInfo room = roomList.get(position);
        LogUtils.e(TAG, "startPlay  mTUIPlayerView = " + mTUIPlayerView);
        functionView = itemView.findViewById(R.id.recycler_item_function_view);
        // Normalizes the owner id through Integer.parseInt, so a non-numeric owner id throws here.
        anchorId = Integer.parseInt(room.ownerId) + "";
        functionView.setAnchorInfo(room.coverUrl, room.roomName, Integer.parseInt(room.roomId), room.ownerId);
        functionView.setVisibility(View.VISIBLE);


        // All of the function view's buttons route through this listener. Each callback reaches
        // fields and presenters through the static accessors.
        functionView.setListener(new OnFunctionListener() {
            @Override
            public void onClose() {
                finishLive(ShowLiveAudienceActivity.this);
            }

            @Override
            public void goWeb(String url) {
                // Sets isBarrageOn first, so that the return from the web page reports watch time
                // and reloads gifts in onResume.
                setBarrageOn(ShowLiveAudienceActivity.this, true);
                Map<String,String> paramS=new HashMap<>();
                paramS.put("myUid", UserInfo.getInstance().getUserId());
                paramS.put("anchorUid", getAnchorUserId(ShowLiveAudienceActivity.this));
                paramS.put("roomId", getCurrentRoomId(ShowLiveAudienceActivity.this));
                paramS.put("liveId", getLiveId(ShowLiveAudienceActivity.this));
                H5UrlHelper.openWebPage(ShowLiveAudienceActivity.this,url,"","",paramS);
            }

            @Override
            public void goChat() {
                SimpleChatBottomSheetFragment fragment = SimpleChatBottomSheetFragment.Companion.newInstance(ShowLiveAudienceActivity.this);
                fragment.setLive(true);
                fragment.show();
            }

            @Override
            public void onShare(String roomId) {
                if (roomId.equals(getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    String url= H5UrlHelper.buildEncodedUrl(H5UrlHelper.shareLiveIndex, UserInfo.getInstance().getUserId(),getAnchorUserId(ShowLiveAudienceActivity.this),getLiveId(ShowLiveAudienceActivity.this));
                    getPresenterForProfile(ShowLiveAudienceActivity.this).showShareDialog(ShowLiveAudienceActivity.this,url,getAnchorNickname(ShowLiveAudienceActivity.this),getAnchorAvatar(ShowLiveAudienceActivity.this),false);
                }
            }

            @Override
            public void sendFreeGift() {
                //send free love gift group
                if (StringUtils.isEmpty(getLiveId(ShowLiveAudienceActivity.this))) {
                    return;
                }
                // canShow is really the stored "guide confirmed" flag. The first branch needs no
                // pending first charge and the anchor-online flag off. Without the flag the guide
                // dialog opens. With it, the first tap sends gift 231 and later taps only extend
                // the combo.
                boolean canShow = SPUtils.getInstance().getBoolean("sp_watch_live_free_love_gift_guide");
                if (!isFirstChargePending(ShowLiveAudienceActivity.this) && !isAnchorOnline(ShowLiveAudienceActivity.this)) {
                    if (!canShow) {
                        showFreeLoveGiftDialog(ShowLiveAudienceActivity.this, false);
                    } else {
                        //连击送1个礼物
                        setComboCount(ShowLiveAudienceActivity.this, getComboCount(ShowLiveAudienceActivity.this) + 1);
                        GiftListBean giftListBean = new GiftListBean();
                        giftListBean.setId(231);
                        giftListBean.setStaticImgUrl("https://gifts.example/gift/png/lv047.png");
                        giftListBean.setTitle("小心心");
                        giftListBean.setDiamond(1);
                        giftListBean.setEffectType(3);
                        if (getComboCount(ShowLiveAudienceActivity.this) > 1) {
                            getGiftPlayView(ShowLiveAudienceActivity.this).comboClick();
                        } else {
                            sendGiftFromRoom(ShowLiveAudienceActivity.this, giftListBean, getAnchorUserId(ShowLiveAudienceActivity.this), getCurrentRoomId(ShowLiveAudienceActivity.this), 1, false);
                        }
                    }
                } else {
                    // With the anchor-online flag on, gift 718 is sent once. Otherwise, with a
                    // first charge still pending, recharge offer type 7 is loaded.
                    if (isAnchorOnline(ShowLiveAudienceActivity.this)) {
                        GiftListBean giftListBean = new GiftListBean();
                        giftListBean.setId(718);
                        giftListBean.setStaticImgUrl("https://gifts.example/gift/png/lv047.png");
                        giftListBean.setTitle("小心心");
                        giftListBean.setDiamond(1);
                        giftListBean.setEffectType(3);
                        sendGiftFromRoom(ShowLiveAudienceActivity.this, giftListBean, getAnchorUserId(ShowLiveAudienceActivity.this), getCurrentRoomId(ShowLiveAudienceActivity.this), 1, false);
                    } else {
                        getPresenterForFollow(ShowLiveAudienceActivity.this).loadRecharge(ShowLiveAudienceActivity.this,7);
                    }
                }
            }



            @Override
            public void showPopularityListPanel(int linkcount) {
                //Show the popular ranking
                getPresenterForEnter(ShowLiveAudienceActivity.this).showPopularityList(getSupportFragmentManager(),getLiveId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this));
            }

            @Override
            public void showGiftDialog() {
                //Gift dialog box
                if (DoubleClickUtils.isFastDoubleClick()) {
                    // Rapid double taps are dropped before the gift dialog opens.
                    return;
                }
                refreshGiftList(ShowLiveAudienceActivity.this, false);
            }

            @Override
            public void showPlayBillDialog() {
                // Opening the playbill stops any running combo and zeroes comboCount and
                // sentGiftTotal, so a playbill gift starts a fresh total.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                LivePlaybillDialog livePlaybillDialog = new LivePlaybillDialog();
                livePlaybillDialog.setLiveId(getLiveId(ShowLiveAudienceActivity.this));
                livePlaybillDialog.setEditMode(false);
                livePlaybillDialog.setAnchorUserId(getAnchorUserId(ShowLiveAudienceActivity.this));
                livePlaybillDialog.setOnProgramSelectListener(this::onPlayBillSelected);
                livePlaybillDialog.show(getSupportFragmentManager(),"playbill");
                if (getGiftPlayView(ShowLiveAudienceActivity.this) != null) {
                    getGiftPlayView(ShowLiveAudienceActivity.this).removeComboLoop();
                    setComboCount(ShowLiveAudienceActivity.this, 0);
                    setSentGiftTotal(ShowLiveAudienceActivity.this, 0);
                }
            }



            @Override
            public void showRichSeatsGuide() {
                ShowLiveAudienceActivity.showRichSeatsGuide(ShowLiveAudienceActivity.this, true);
            }

            @Override
            public void showPk() {
            }

            @Override
            public void showRankAudienceDialog() {
                //Rank list
                getPresenterForGift(ShowLiveAudienceActivity.this).showOnlineAudienceDialog(getSupportFragmentManager(),getLiveId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this)
                ,this::onRankSelected);
            }



            @Override
            public void followTheAnchor() {
                //关注主播
                getPresenter(ShowLiveAudienceActivity.this).followAnchor(getCurrentRoomId(ShowLiveAudienceActivity.this),getLiveId(ShowLiveAudienceActivity.this),1);
            }

            @Override
            public void onLink() {
                //Join the microphone
                PermissionUtils2.requestPermissions(ShowLiveAudienceActivity.this, new PermissionUtils2.PermissionCallback() {
                    // Asks for the record-audio permissions first. A denial that must go through
                    // settings shows a permission dialog naming the microphone.
                    @Override
                    public void onRequestFail() {

                    }

                    @Override
                    public void onExplainResult(List<String> permissionsToExplain) {
                        // If you need to explain permissions to users, then implement this method
                    }

                    @Override
                    public void onForwardToSettings(List<String> deniedPermissions) {
                        // The text starts with a space and gets the microphone label once for each
                        // denied RECORD_AUDIO entry.
                        String per=" ";
                        for (String str:deniedPermissions
                             ) {
                            if (str.equals(Manifest.permission.RECORD_AUDIO)) {
                                per=per+"麦克风";
                            }
                        }

                        DialogHelper.getInstance().showPermissionDialog(ShowLiveAudienceActivity.this,per);
                    }

                    @Override
                    public void onRequestSuccess() {
                            // While a PK id is held, the link action dialog opens with that PK id.
                            // Otherwise the normal apply-to-link dialog opens for the current
                            // room.
                            if (isPkRunning(ShowLiveAudienceActivity.this)) {
                                getPresenterForLinkMic(ShowLiveAudienceActivity.this).showLinkActionDialog(
                                        ShowLiveAudienceActivity.this, ShowLiveAudienceActivity.this,
                                        getLiveId(ShowLiveAudienceActivity.this), getAnchorUserId(ShowLiveAudienceActivity.this), getPendingMessage(ShowLiveAudienceActivity.this));
                            } else {
                                getPresenter(ShowLiveAudienceActivity.this).showApplyLinkDialog(ShowLiveAudienceActivity.this, ShowLiveAudienceActivity.this,
                                        getCurrentRoomId(ShowLiveAudienceActivity.this), getLiveId(ShowLiveAudienceActivity.this));
                            }

                    }
                },PermissionUtils2.RECORD_AUDIO_PERMISSIONS);

            }

            @Override
            public void showAnchor(String anchorUserId, boolean isClick) {
                getPresenterForAnchorCard(ShowLiveAudienceActivity.this).showUserCard(ShowLiveAudienceActivity.this,anchorUserId,getAnchorNickname(ShowLiveAudienceActivity.this),
                        getLiveId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),isClick,isClick);
            }

            @Override
            public void unFollowTheAnchor() {
                // The branch follows fansStatus. 0 opens the fan-group panel in non-member mode,
                // and 1 opens the same panel in member mode. 2 shows the join dialog with a
                // highlighted level and days line. Any other value does nothing.
                if (getFansStatus(ShowLiveAudienceActivity.this) == 0) {
                    getPresenterForBarrage(ShowLiveAudienceActivity.this).showAudienceFansGroup(ShowLiveAudienceActivity.this,getSupportFragmentManager(),getLiveId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),
                            getAnchorAvatar(ShowLiveAudienceActivity.this),getAnchorNickname(ShowLiveAudienceActivity.this),false);
                } else if (getFansStatus(ShowLiveAudienceActivity.this) == 1) {
                    getPresenterForRoomInfo(ShowLiveAudienceActivity.this).showAudienceFansGroup(ShowLiveAudienceActivity.this,getSupportFragmentManager(),getLiveId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),
                            getAnchorAvatar(ShowLiveAudienceActivity.this),getAnchorNickname(ShowLiveAudienceActivity.this),true);
                } else if (getFansStatus(ShowLiveAudienceActivity.this) == 2) {
                    // For level 3 and 12 days the text reads "粉丝等级 Lv.3  陪伴天数 12天". "Lv.3" and
                    // "12天" are coloured #F64383 at size 14.
                    final String textPopup = "粉丝等级 Lv.%s  陪伴天数 %s天";
                    String textPoup = String.format(textPopup,getFansLevel(ShowLiveAudienceActivity.this),getFansJoinDays(ShowLiveAudienceActivity.this));
                    SpannableStringBuilder spanPop = ColorTextUtils.setSignalSpanClick(textPoup,"#F64383",14,null,new String[]{"Lv."+getFansLevel(ShowLiveAudienceActivity.this),getFansJoinDays(ShowLiveAudienceActivity.this)+"天"});
                    getPresenter(ShowLiveAudienceActivity.this).showJoinFansGroupDialog(ShowLiveAudienceActivity.this,getFansStatus(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),getLiveId(ShowLiveAudienceActivity.this),null,spanPop,getAnchorAvatar(ShowLiveAudienceActivity.this));
                }
            }

            @Override
            public void showUserCard(String headimage, String clickId, boolean isClick) {
                //点击用户头像展示用户信息
                getPresenterForGiftList(ShowLiveAudienceActivity.this).showUserCard(ShowLiveAudienceActivity.this,headimage,clickId,getLiveId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),isClick);
            }

            @Override
            public void removeTimerKey(String streamId) {
                // Removes the timer keyed by anchorName, then reports watch time only if the
                // stream id is the current room.
                TimerDispatchHelper.getInstance().removeTimer(getAnchorName(ShowLiveAudienceActivity.this));
                //记录直播时长
                if (streamId.equals(getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    getPresenter(ShowLiveAudienceActivity.this).reportWatchTime(getAnchorUserId(ShowLiveAudienceActivity.this),getLiveId(ShowLiveAudienceActivity.this));
                }
            }

            @Override
            public void getOneFreeGift() {
                // followPending is also cleared on every page selection.
                setFollowPending(ShowLiveAudienceActivity.this, true);
            }

            @Override
            public void followPkUser(boolean ispk, String anchorId) {
                //Follow up on the anchor
                getPresenterForChat(ShowLiveAudienceActivity.this).followAnchor(anchorId,"",1);
            }

            private void onRankSelected(String userId, String nickname) {
                getPresenter(ShowLiveAudienceActivity.this).showUserCard(ShowLiveAudienceActivity.this,userId,nickname,getLiveId(ShowLiveAudienceActivity.this),
                        getAnchorUserId(ShowLiveAudienceActivity.this));
            }

            // Kotlin callback, so returning null satisfies the Unit type. The playbill id is
            // cached in cachedPosition before the gift dialog opens with the bill.
            private Unit onPlayBillSelected(PlayBill playBill) {
                setCachedPosition(ShowLiveAudienceActivity.this, playBill.getId());
                sendPlayBill(ShowLiveAudienceActivity.this, playBill);
                return null;
            }
        });
        // The player's group id is the anchor id, the same value used as the IM room id.
        mTUIPlayerView.setGroupId(anchorId + "");

        playUrl = room.streamUrl;
        // A room without a stream URL does not play. The presenter is asked for the room's info
        // with type 3, and the method returns before the listeners, gift view or IM room are set
        // up.
        if (StringUtils.isEmpty(playUrl)) {
            liveRoomPresenter.startPushLive(3,String.valueOf(anchorId),enterSource);
            return;
        }

        // Playback starts muted. Audio resumes further down only after the container view check
        // and the listener setup succeed.
        mTUIPlayerView.startPlay(playUrl);
        mTUIPlayerView.pauseAudio();
        //get ContainerView from mTUIPlayerView
        if (null == mTUIPlayerView.getContainerView()) {
            // Without a container there is no gift play view, so the method stops and the room is
            // neither entered nor switched.
            LogUtils.e("getContainerView是null");
            return;
        }
        giftPlayView = mTUIPlayerView.getContainerView().getTuiGiftPlayView();
        mTUIPlayerView.setTUIPlayerViewListener(new TUIPlayerViewListener() {
            @Override
            public void onPlayStopped(TUIPlayerView playerView, String playUrl) {
                setMuted(ShowLiveAudienceActivity.this, true);
            }

            // While a link mic runs, page swiping is blocked and the presenter's link settings are
            // reset. When it stops, swiping comes back and the presenter's linking flag is
            // cleared.
            @Override
            public void onPlayEvent(TUIPlayerView tuiPlayerView, TUIPlayerEvent event, String data) {
                if (event == TUIPlayerEvent.TUIPLAYER_EVENT_LINKMIC_START) {
                    setFirstLoad(ShowLiveAudienceActivity.this, true);
                    getLayoutManager(ShowLiveAudienceActivity.this).setCanScroll(false);
                    getPresenter(ShowLiveAudienceActivity.this).resetLinkSettings();
                } else if (event == TUIPlayerEvent.TUIPLAYER_EVENT_LINKMIC_STOP){
                    setFirstLoad(ShowLiveAudienceActivity.this, false);
                    getPresenter(ShowLiveAudienceActivity.this).setLinking(false);
                    getLayoutManager(ShowLiveAudienceActivity.this).setCanScroll(true);
                }
            }

            @Override
            public void onPlayStarted(TUIPlayerView playerView, String playUrl) {
                //展示功能框
                getAudienceFunctionView(ShowLiveAudienceActivity.this).setVisibility(View.VISIBLE);
                setPendingPkRequest(ShowLiveAudienceActivity.this, false);
                triggerRoomRefresh(ShowLiveAudienceActivity.this);
            }

            @Override
            public void onReceiveJoinUserRequest(TUIPlayerView tuiPlayerView, final ExtInfo joinInfo, final ResponseCallback callback) {
                // The invite's link id is stored in roomExtra. Confirming accepts with action 1
                // using the link id the dialog returns, and cancelling rejects with action 2 using
                // the dialog's own link data.
                setRoomExtra(ShowLiveAudienceActivity.this, joinInfo.getLinkId());
                //显示Request连麦对话框
                final LinkInviteDialog dialog = new LinkInviteDialog(ShowLiveAudienceActivity.this);
                dialog.setLinkData(joinInfo);
                dialog.setClickCallBack(new DialogCallback<String>() {


                    @Override
                    public void onConfirm(String data) {
                        //同意连麦
                        getPresenter(ShowLiveAudienceActivity.this).resetLinkSettings();//重置连麦开关
                        getPresenterForExit(ShowLiveAudienceActivity.this).requestLinkUser(ShowLiveAudienceActivity.this,getAnchorUserId(ShowLiveAudienceActivity.this),data,1,callback);
                    }

                    @Override
                    public void onDismiss() {
                        DialogCallbackDefaults.onDismiss(this);
                    }

                    @Override
                    public void cancel() {
                        //拒绝连麦
                        getPresenter(ShowLiveAudienceActivity.this).requestLinkUser(ShowLiveAudienceActivity.this,getAnchorUserId(ShowLiveAudienceActivity.this),dialog.getLinkData().getLinkId(),2,callback);
                    }
                });
                new XPopup.Builder(ShowLiveAudienceActivity.this).mMlM1(Color.BLACK).asCustom(dialog).show();
            }


            @Override
            public void onRejectJoinAnchorResponse(TUIPlayerView tuiPlayerView, int reason) {
                // Reason 1 is silent, 2 shows the anchor-busy text, and any other reason shows the
                // raw code. In every case scrolling is restored and the first-load flag cleared.
                if (reason != 1) {
                    if (reason == 2) {
                        //主播繁忙
                        ToastUtil.toastShortMessage(getResources().getString(R.string.showlive_anchor_busy));
                    } else {
                        ToastUtil.toastShortMessage("error -> reason:" + reason);
                    }
                }
                setFirstLoad(ShowLiveAudienceActivity.this, false);
                getLayoutManager(ShowLiveAudienceActivity.this).setCanScroll(true);
            }

            @Override
            public void clickLinkUser(String userId, String nickname) {
                //点击观众展示信息
                getPresenterForRank(ShowLiveAudienceActivity.this).showUserCard(ShowLiveAudienceActivity.this,userId,nickname,getLiveId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),false);
            }
        });
        giftPlayView.setOnComboClickListener(new OnComboClickListener() {

            @Override
            public void onComboUpdate(TUIGiftModel giftInfo) {

                // A combo update or finish zeroes the running gift total and clears the cached
                // playbill position. A finish also stops the combo loop on the UI thread.
                Log.d(getTag(),"onComboUpdate: ");
                setSentGiftTotal(ShowLiveAudienceActivity.this, 0);

                setCachedPosition(ShowLiveAudienceActivity.this, null);

            }

            @Override
            public void onComboFinish(TUIGiftModel giftInfo) {

                Log.d(getTag(),"onComboFinish: ");
                setSentGiftTotal(ShowLiveAudienceActivity.this, 0);
                if (getGiftPlayView(ShowLiveAudienceActivity.this) == null) { return; }
                ThreadUtils.runOnUiThread(this::finishCombo);
                setCachedPosition(ShowLiveAudienceActivity.this, null);
            }

            @Override
            public void onComboCount(TUIGiftModel giftInfo, int count) {

            }

            @Override
            public void onComboSend(TUIGiftModel model, int count) {
                // Combo sends are moved to the UI thread. With no live id they are dropped, and
                // otherwise they go out with effect type 6 and the current running total.
                if (model == null) {
                    return;
                }
                ThreadUtils.runOnUiThread(() -> sendComboGift(model, count));
            }

            private void sendComboGift(TUIGiftModel model, int count) {
                if (StringUtils.isEmpty(getLiveId(ShowLiveAudienceActivity.this))) {
                    return;
                }
                model.effectType = 6;
                getPresenterForCohost(ShowLiveAudienceActivity.this).sendGiftGame(ShowLiveAudienceActivity.this,model,getCurrentRoomId(ShowLiveAudienceActivity.this),getLiveId(ShowLiveAudienceActivity.this),count,getSentGiftTotal(ShowLiveAudienceActivity.this),true);
            }

            private void finishCombo() {
                setComboCount(ShowLiveAudienceActivity.this, 0);
                getGiftPlayView(ShowLiveAudienceActivity.this).removeComboLoop();
            }


        });
        // Animation downloads requested by the gift view go to GiftAnimLoader, and finished ones
        // come back through giftListener.
        giftPlayView.setOnLiveGiftDownloadListener((giftModel, path) -> downloadGift(giftModel, path));
        mTUIPlayerView.resumeVideo();
        mTUIPlayerView.resumeAudio();

        // The IM listener is replaced on every play, so only the latest registration receives
        // group events.
        registerImListener();
        // When the room differs or the function view has no data yet: with a room already joined,
        // the old IM room is left and its callback switches to the new position. The first entry
        // instead stores the id, enters the IM room and asks for info with type 3 in PK mode or 2
        // otherwise.
        if (!currentRoomId.equals(room.ownerId) || !functionView.isSetDataed()) {
            if (!StringUtils.isEmpty(currentRoomId)) {
                exitRoomAtPosition(position, true);
            } else {
                currentRoomId = room.roomId;
                enterRoom(true);
                liveRoomPresenter.startPushLive(pkLive ? 3 : 2,currentRoomId,enterSource);
            }
        }
        // Both positions are recorded only after a successful bind, and the barrage, banner and
        // action-banner views are rebuilt for the new item.
        lastPosition = position;
        currentPosition = position;
        playerParent = (ViewGroup) mTUIPlayerView.getParent();
        setupBarrageView();
        setupBanner(currentRoomId);
        setupActionBanner();
        chatSquareViewModel.reportEvent("live_view_button");
    }

    public String followTipsTimerKey;


    public int sentGiftTotal;

    public Integer cachedPosition;

    public boolean isAnchorOnline;

    public ShowLiveAdapter adapter;

    public FrameLayout bannerContainer;



    public final void initLiveList() {
        // Binds the list, banner containers and network-error text by id. The adapter and list
        // references are assigned in pairs, so both names point at one object.
        bannerContainer = findViewById(R.id.bannerView);
        bannerLayout = findViewById(R.id.bannerLayout);
        container = findViewById(R.id.indicatorView);
        recyclerView = liveRecyclerView = findViewById(R.id.recycler_live_room);
        textView = findViewById(R.id.tvNetError);
        liveAdapter = adapter = new ShowLiveAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new LiveLoadMoreView());
        layoutManager = new ShowLiveLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Prefetch is off and the view cache size is 0, so RecyclerView keeps no off-screen item
        // views bound. A player exists only in laid-out items.
        layoutManager.setItemPrefetchEnabled(false);
        liveRecyclerView.setItemViewCacheSize(0);
        liveRecyclerView.setLayoutManager(layoutManager);
        liveRecyclerView.setAdapter(adapter);

        // Page-by-page swiping between live rooms
        layoutManager.setOnViewPagerListener(new ShowLiveLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Requests tagged "startPushLive" are cancelled first, so a slow answer for the
                // page being left cannot reach the next one.
                NetUtils.cancelRequests("startPushLive");
                releasePage(ShowLiveAudienceActivity.this, position);
                // Per-room state is cleared here so the next page starts with no pending message,
                // a zero sent-gift total and an inactive gift dialog.
                setPendingMessage(ShowLiveAudienceActivity.this, "");
                setSentGiftTotal(ShowLiveAudienceActivity.this, 0);
                if (getGiftDialog(ShowLiveAudienceActivity.this) != null) {
                    getGiftDialog(ShowLiveAudienceActivity.this).setActive(false);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Page selection clears both PK timers and every PK field, the thank counter and
                // the follow flag. It then records the position before cancelling the bizId timer
                // and starting playback at that position.
                TimerDispatchHelper.getInstance().removeTimer("pk_time");
                TimerDispatchHelper.getInstance().removeTimer("pk_time_thank");
                setPkState(ShowLiveAudienceActivity.this, 0);
                setSentGiftTotal(ShowLiveAudienceActivity.this, 0);
                setMicIndex(ShowLiveAudienceActivity.this, 0);
                setPkConfigList(ShowLiveAudienceActivity.this, null);
                setPkPlayConfig(ShowLiveAudienceActivity.this, null);
                setFollowPending(ShowLiveAudienceActivity.this, false);
                setCurrentPosition(ShowLiveAudienceActivity.this, position);
                if (getAdapter(ShowLiveAudienceActivity.this) != null) {
                    getAdapter(ShowLiveAudienceActivity.this).setCurrentPos(position);
                }
                // Timers keyed by bizId are cancelled last, after the new position is
                // recorded.
                TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey(getBizId(ShowLiveAudienceActivity.this));
                callSwitchToPosition(ShowLiveAudienceActivity.this, position);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestNextPage(ShowLiveAudienceActivity.this);
            }
        });

        // The list starts with roomList. Load-more fires once the viewer is 3 items from the end
        // and calls requestNextPage.
        adapter.setList(roomList);
        adapter.getLoadMoreModule().setPreLoadNumber(3);
    }


    /**
     * Update gift list diamond count
     */
    public final void updateDiamondCount(int balance) {
        // Writes the new balance into the cached response JSON. If the gift dialog is attached,
        // the hot tab's balance label updates too. A dialog that is missing or not added is
        // skipped.
        if (giftResource == null || giftResource.getResponseBean() == null) return;
        GiftResourceResponse result = giftResource.getResponseBean();
        result.setDiamond(balance);
        String json = GsonUtils.toJson(result);
        giftResource.setData(json);
        // The open gift panel's hot tab shows what is left.
        Object page = giftDialog == null || !giftDialog.isAdded() ? null : giftDialog.getChildFragmentManager().findFragmentByTag(LiveGiftFragment.class.getSimpleName());
        if (page instanceof LiveGiftFragment) ((LiveGiftFragment) page).binding.tvBalance.setText(String.valueOf(balance));
    }


    @Override
    public void showToast(String source) {
        // Switches on the source key. "share" opens the share dialog, "send_gift" opens the gift
        // dialog with the open flag set, and "send_join_gift" sends one gift 282 with effect type
        // 5. "chat_cnt" opens the barrage input, and other keys do nothing.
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
                GiftListBean joinGift = new GiftListBean();
                joinGift.setId(282);
                joinGift.setStaticImgUrl("https://cdn.example/gift/png/fensituan_gift.png");
                joinGift.setTitle("\u7c89\u4e1d\u706f\u724c");
                joinGift.setDiamond(1);
                joinGift.setEffectType(5);
                liveRoomPresenter.sendNormalGift(this, joinGift, anchorId, currentRoomId, liveId,
                        1, sentGiftTotal, false);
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
        // comboCount and sentGiftTotal are reset only when a gift play view exists.
        if (giftPlayView != null) {
            // With no gift play view, comboCount and sentGiftTotal are left as they are.
            giftPlayView.removeComboLoop();
            comboCount = 0;
            sentGiftTotal = 0;
        }
        // Each named timer this class starts is cancelled here, including the follow-tip timer
        // keyed by anchor and the PK play view tag. A later timer with one of these names starts
        // fresh.
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey(followTipsTimerKey);
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey(pkPlayViewTag);
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("freeLove");
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("sp_watch_live_slide_guide");
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("sp_watch_live_like_guide");
        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update_flower_gift_time");
        TimerDispatchHelper.getInstance().removeTimer("pk_time");
        TimerDispatchHelper.getInstance().removeTimer("pk_time_thank");
    }


    @Override
    public void onSendGiftSuccess(GiftListBean giftListBean, String toUserId,
                          String receiver, int giftNum, int balance, boolean isCombo, boolean isGiftNobility) {
        // sentGiftTotal counts gifts across sends. For example, three sends of 10 give 30.
        // showNotice and releaseTimers set it back to 0.
        sentGiftTotal += giftNum;
        // The local animation model uses the cache directory for mp4 files and the viewer's
        // avatar. The receiver name comes from anchorName3, which the 1006 error path sets.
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
        // A combo send always keeps the combo view. Otherwise gifts 181 and 718 clear the cached
        // playbill position, and other gifts keep the combo view only when their special-effects
        // value is 0.
        boolean giftRetry = shouldRetry(isCombo, giftListBean.getId(), giftListBean.getSpecialEffects());

        if (giftRetry) {
            Log.d(TAG, "sendLiveGiftSuccess: " + giftListBean.getId());
            giftPlayView.showComboClickView(tuiGiftModel, isCombo);
        } else {
            cachedPosition = null;
        }

        updateDiamondCount(balance);

        // Gift 231, when not a prop gift, adds a floating heart. Every other gift resets
        // comboCount.
        if (giftListBean.getId() == 231 && !isGiftNobility) {
            functionView.addHeartView();
        } else {
            comboCount = 0;
        }
        // Gift 718, when not a prop gift, refreshes the free-gift counter view and turns the
        // anchor-online flag off, so the next free-heart tap goes down another branch of
        // sendFreeGift.
        if (giftListBean.getId() == 718 && !isGiftNobility) {
            functionView.showFreeGiftNumberView(firstChargePending);
            isAnchorOnline = false;
            functionView.addHeartView();
        }
    }


    @Override
    public void onRechargeResult(RechargeResponse result) {
        if (result == null) return;
        // A non-empty config list opens the bag recharge dialog unless one is showing. A single
        // config of type 7 stores the show time in the per-user preferences and opens the
        // first-charge bag dialog. Other types and a null result do nothing.
        if (result.getRechargeConfigList() != null && !result.getRechargeConfigList().isEmpty()) {
            if (bagRechargeDialog != null && bagRechargeDialog.isShow()) return;
            bagRechargeDialog = new LiveBagRechargeDialog(this);
            bagRechargeDialog.setRechargeResponse(result);
            new XPopup.Builder(ShowLiveAudienceActivity.this).mMlM1(Color.BLACK).Mm1Mlm1m1(bagRechargeDialog).show();
        } else if (result.getRechargeConfig() != null) {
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
        // The presenter's chat hook runs and the wish gift dialog closes before the @ mention is
        // filled in and the input opens. barrageButton is used without a null check.
        liveRoomPresenter.onChatOpened();
        liveRoomPresenter.dismissWishGiftDialog();
        if (barrageSendView != null) {
            barrageSendView.aiteTa(ID, nickName);
        }
        barrageButton.click();
    }


    @Override
    public void finish() {
        // Teardown runs in order: flag, timers, views, the IM listener, the image span cache and
        // the network listener. Watch time is then reported and the gift dialog dismissed with
        // state loss allowed, since finish can follow a saved state. Translucent web pages and
        // toasts close last.
        LogUtils.e(TAG, "finish");
        LiveConstants.isInLive = false;
        releaseTimers();
        releaseViews();

        IMRoomManager.getInstance().setIMServiceListener(null);
        ImageSpanCacheInstance.Companion.getInstance().clear();

        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
            networkListener = null;
        }

        liveRoomPresenter.reportWatchTime(anchorId, liveId);
        if (giftDialog != null && giftDialog.isAdded()) {
            try {
                giftDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            giftDialog = null;
        }

        ActivityUtils.finishActivity(TranslucentWebActivity.class);

        ToastUtils.cancel();
        super.finish();
    }


    @Override
    public Resources getResources() {
        // AutoSize density is converted only on the main thread, using a 375 design width. Calls
        // from other threads get the resources unchanged.
        if (ThreadUtils.isMainThread()) {
            // AutoSize density adaptation for a 375 design width
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        }
        return super.getResources();
    }


    public void initData() {
        // Runs after a successful enterRoom. Barrage send code 10101 reads the required diamonds
        // from the end of the message and opens the recharge dialog on the top activity.
        liveRoomPresenter.onRoomMessage(currentRoomId);

        barrageSendCallBack = new TUIBarrageCallBack.BarrageSendCallBack() {
            @Override
            public void onSuccess(int code, String desc, TUIBarrageModel model) {
            }

            @Override
            public void onFailed(int code, String desc, TUIBarrageModel model) {
                // 10101: ask the user to recharge
                if (code == 10101) {
                    RechargeParameters rechargeParameters = RechargeParameters.INSTANCE;
                    rechargeParameters.parseDiamondFromSuffix(desc);

                    DialogHelper.getInstance().showRechargeDialog(ActivityUtils.getTopActivity(), "LIVE",
                            rechargeParameters.takeRequiredDiamond());
                }
            }
        };
    }


    public void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        // Pull refresh and load-more on the refresh layout are both disabled. The listener below
        // only runs if they are enabled elsewhere, and room paging goes through the adapter's
        // load-more module.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        classicsFooter = findViewById(R.id.classFooter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                requestNextPage(ShowLiveAudienceActivity.this);
                getRefreshLayout(ShowLiveAudienceActivity.this).finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                LiveRoomPresenter presenter = getPresenterForPlayBill(ShowLiveAudienceActivity.this);
                setPageIndex(ShowLiveAudienceActivity.this, 1);
                presenter.loadLiveRoomList(1);
                getRefreshLayout(ShowLiveAudienceActivity.this).finishRefresh(1500);
            }
        });
        initLiveList();
    }


    @Override
    public void showNotice(String message) {
        // A notice ends any running combo, and the running gift total restarts from 0.
        ToastUtil.toastShortMessage(message);
        if (giftPlayView != null) {
            giftPlayView.removeComboLoop();
            comboCount = 0;
        }
        sentGiftTotal = 0;
    }


    public final void registerNetworkListener() {
        // A disconnect shows the network error text. A reconnect hides it and, if the IM room is
        // joined, asks for live info again with audienceCount as the third argument.
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                getTextView(ShowLiveAudienceActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                getTextView(ShowLiveAudienceActivity.this).setVisibility(View.GONE);
                if (isRoomJoined(ShowLiveAudienceActivity.this)) {
                    getPresenter(ShowLiveAudienceActivity.this).startPushLive(3,
                            getCurrentRoomId(ShowLiveAudienceActivity.this), getAudienceCount(ShowLiveAudienceActivity.this));
                }
            }
        };

        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }


    public final void handleGiftEventWithDetail(MessageGiftEvent messageGiftEvent) {
        // Only scene 2 events are handled. The gift detail is fetched, and a non-null gift is sent
        // once to the anchor through handleGiftEvent, which itself needs a current room.
        if (messageGiftEvent.getScen() != 2) {
            return;
        }
        messageGiftEvent.getGiftId();
        BusinessViewModel viewModel = getBusinessViewModel();
        if (viewModel != null) {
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
        // The floating window is built once, anchored to bannerLayout, draggable only vertically
        // and without snapping. Every call re-shows it and resets the saved position. On a 1080 by
        // 2340 screen with 94 dp as 282 px, the start point is (798, 1099).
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
        pendingWidth = (float) (ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(this, 94));
        pendingHeight = (float) (ScreenUtils.getScreenHeight() * 0.47);
        ShowLiveAudienceActivity activity = this;
        // Keyboard height changes move the window through adjustFloatWindowPosition.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> activity.adjustFloatWindowPosition(height));
    }


    // index of the player view inside its parent
    public int windowAnima;


    public final void handlePkState(String content) {

        // Parses the PK record. A new PK id clears the phase flags, so the next branches treat
        // that PK as new.
        PkGroupAttributeBean pkGroupAttributeBean = GsonUtils.fromJson(content, PkGroupAttributeBean.class);
        if (pkGroupAttributeBean != null) {
            if (!pendingMessage.equals(pkGroupAttributeBean.getId())) {
                isInRoom = false;
                isFollowed = false;
            }
        }
        // State 1 runs when the PK is new or not yet in its running phase. A new id resets the
        // views, shows PK mode, starts the PK timer from the record's initial duration and loads
        // the opponent. The same id only re-applies the held config.
        if (pkGroupAttributeBean != null && pkGroupAttributeBean.getState() == 1 && (!isInRoom || !pendingMessage.equals(pkGroupAttributeBean.getId()))) {

            // currentPosition is set to the initial duration, so the timer's pkElapsed starts at 0
            // and counts seconds since the PK record.
            currentPosition = pkGroupAttributeBean.getInitDuration();
            pkPlayConfigList = pkGroupAttributeBean.getPlayConfigList();
            if (!pendingMessage.equals(pkGroupAttributeBean.getId())) {
                liveAdapter.showPkBg();
                functionView.restartPKView();
                functionView.changePkViewState(true);
                playerView.showPKMode(true);
                pkPlayConfig = null;
                replacePkPlayConfig(pkPlayConfigList, null);
                startPkTimer(pkGroupAttributeBean.getInitDuration(), false, pkGroupAttributeBean.getId());
                pkAnchorUid = pkGroupAttributeBean.getPkUserID(currentRoomId);
                liveRoomPresenter.loadChatUserInfo(this, pkAnchorUid);
            } else {
                replacePkPlayConfig(pkPlayConfigList, pkPlayConfig);
            }
            pendingMessage = pkGroupAttributeBean.getId();
            functionView.updatePkView(pkGroupAttributeBean, isInRoom);
        } else if (pkGroupAttributeBean != null && pkGroupAttributeBean.getState() == 2 && (!isFollowed || !pendingMessage.equals(pkGroupAttributeBean.getId()))) {
            // State 2, handled once per PK id, switches to the thank view and starts a 60 second
            // thank countdown. Later state-2 records for the same id only refresh the PK audio
            // view.
            isInRoom = true;
            isFollowed = true;
            functionView.changePkViewState(true);
            playerView.showPKMode(true);
            functionView.updatePkView(pkGroupAttributeBean, isInRoom);
            functionView.updatePkViewToThank(pkGroupAttributeBean);
            pkAnchorUid = pkGroupAttributeBean.getPkUserID(currentRoomId);
            liveRoomPresenter.loadChatUserInfo(this, pkAnchorUid);
            updatePkTime(60, false, pkGroupAttributeBean.getId());
            pendingMessage = pkGroupAttributeBean.getId();
        } else if (pkGroupAttributeBean != null && pkGroupAttributeBean.getState() == 2 && isFollowed) {
            functionView.updatePKAudio(pkGroupAttributeBean);
        } else if (pkGroupAttributeBean != null && pkGroupAttributeBean.getId() == null) {
            // A record with no id ends the PK. The held id and flags clear, PK views reset, and
            // both PK timers stop.
            pendingMessage = "";
            isInRoom = false;
            isFollowed = false;
            functionView.restartPKView();
            functionView.changePkViewState(false);
            functionView.getTvPkPlay().setVisibility(View.GONE);
            playerView.showPKMode(false);
            TimerDispatchHelper.getInstance().removeTimer("pk_time_thank");
            TimerDispatchHelper.getInstance().removeTimer("pk_time");
        }


    }


    public final void switchToRoom() {
        // The player's parent and its index in that parent are captured only the first time,
        // before the player is detached. The room at currentRoomIndex then opens through
        // AppInitializer.
        if (playerParent == null && playerView != null) {
            playerParent = (ViewGroup) playerView.getParent();
            windowAnima = playerParent.indexOfChild(playerView);
        }
        if (playerParent != null) {
            playerParent.removeView(playerView);
        }
        AppInitializer.enterRoom(ActivityUtils.getTopActivity(), roomList.get(currentRoomIndex));
    }


    public final void startPkTimer(int duration, boolean forceStart, String id) {
        Log.e("pkDuration==", duration + "=mPkTime=" + pendingNoticeCount + "=isServer=" + forceStart + "=pkId=" + id + "=mPkId=" + pendingMessage);
        // Skipped without a function view or with a zero duration. A new PK id zeroes the
        // remembered duration.
        if (functionView == null) {
            return;
        }
        if (duration == 0) {
            return;
        }
        if (!id.equals(pendingMessage) && !StringUtils.isEmpty(pendingMessage)) {
            //pk更改了，重置时间
            pendingNoticeCount = 0;
        }
        // A forced start always takes the given duration. A non-forced call is dropped when a
        // shorter non-zero duration is held, so remembered 90 with a new 120 returns, while
        // remembered 0 or 120 continues.
        if (forceStart) {
            functionView.showPkTime();
            pendingNoticeCount = duration;
        } else if (pendingNoticeCount < duration && pendingNoticeCount != 0) {
            Log.e("pkDuration==", "返回");
            return;
        }
        functionView.startLightAnima(0);


        // Both PK timers are cleared before "pk_time" is added, so the PK and thank countdowns
        // never run together.
        TimerDispatchHelper.getInstance().removeTimer("pk_time_thank");
        TimerDispatchHelper.getInstance().removeTimer("pk_time");

        // 初始化定时器任务
        TimerDispatchHelper.getInstance().addTimer("pk_time", duration, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onExecution(String timerName, int currentDuration) {
                if ("pk_time".equals(timerName)) {
                    if (functionView != null) {
                        // Remaining seconds are duration minus elapsed. With 125 and 10 elapsed
                        // this gives 115, shown as "01:55", and the heartbeat starts at 10 seconds
                        // or less. pkElapsed becomes currentPosition - duration + elapsed and
                        // drives updatePkPlayView.
                        setPkState(ShowLiveAudienceActivity.this, duration - currentDuration);
                        int minutes = (duration - currentDuration) / 60;
                        int seconds = (duration - currentDuration) % 60;
                        if (minutes <= 0 && seconds <= 10) {
                            functionView.showCountdownHeartBeat();
                        }
                        functionView.setPkTime(String.format("%02d:%02d", minutes, seconds));
                        int result = getCurrentPosition(ShowLiveAudienceActivity.this) - duration;
                        applyIndex(ShowLiveAudienceActivity.this, result + currentDuration);
                    }

                }
            }

            @Override
            public void onTimeEnd(String s) {
                if (functionView != null) {
                    functionView.hideCountdownHeartBeat();
                    functionView.getTvPkPlay().setVisibility(View.GONE);

                }
                // When the timer ends, the countdown state and both PK configs are cleared.
                setPkState(ShowLiveAudienceActivity.this, 0);
                setPkPlayConfig(ShowLiveAudienceActivity.this, null);
                setPkConfigList(ShowLiveAudienceActivity.this, null);
            }
        });
    }


    /**
     * datas is the chat id and the receiver for most selections, and num1 and num2 become the tip
     * title and content when show is true. processGiftAndBill passes anchor id, name and avatar
     * and shows the tip while a PK id is held. onInviteMessage passes its three strings with show
     * set.
     */
    public final void showLiveGiftDialog(GiftListBean giftListBean, PlayBill playBill, boolean openbg, String datas, String num1, String num2, boolean show) {
        refreshWishGiftFlags();
        ChatInfo mChat = new ChatInfo();
        mChat.setLiveId(liveId);
        mChat.setId(datas);
        giftDialog = new GiftAndBackpackDialog(this);

        // The hot, backpack, privilege and fan tabs each get the same cached gift resource, after
        // refreshWishGiftFlags has marked the room's wish gifts in it.
        giftDialog.addTab(LiveGiftFragment.class.getSimpleName(), "热门");
        giftDialog.addTab(BackpackFragment.class.getSimpleName(), "背包");
        giftDialog.addTab(VipKnapsackFragment.class.getSimpleName(), "特权");
        giftDialog.addTab(FansGiftFragment.class.getSimpleName(), "粉丝");

        giftDialog.setChatInfo(mChat);
        giftDialog.setFromLive(true);

        giftDialog.setPlayBill(playBill);

        giftDialog.setSourceType("2");
        giftDialog.setSceneType(GiftAndBackpackDialog.SceneType.LIVE);
        giftDialog.setFansStatus(fansStatus);
        giftDialog.setSelectedGift(giftListBean);
        // Passes the current room's wish gift ids, or null when the room has none cached.
        giftDialog.setGiftCounts(giftCountsByUser.get(currentRoomId));
        //挂载礼物
        giftDialog.setGiftResource(LiveGiftFragment.class.getSimpleName(), giftResource);
        giftDialog.setGiftResource(BackpackFragment.class.getSimpleName(), giftResource);
        giftDialog.setGiftResource(VipKnapsackFragment.class.getSimpleName(), giftResource);
        giftDialog.setGiftResource(FansGiftFragment.class.getSimpleName(), giftResource);

        if (show) {
            giftDialog.setTipTitle(num1);
            giftDialog.setShowTip(show);
            giftDialog.setTipContent(num2);
        }
        giftDialog.setOpenBg(openbg);
        giftDialog.setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
            @Override
            public void onGiftSilentSend(GiftListBean gift, int index) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Silent sends go through the presenter as one gift to the anchor for this live
                // id, with no local animation model.
                liveRoomPresenter.sendGiftSilently(ShowLiveAudienceActivity.this, gift,
                        getAnchorUserId(ShowLiveAudienceActivity.this),
                        getLiveId(ShowLiveAudienceActivity.this), 1);
            }

            @Override
            public void onGiftSelected(GiftListBean gift, int index) {
                if (isFinishing() || isDestroyed()) return;
                setLivePkActive(ShowLiveAudienceActivity.this, true);
                // Effect type is chosen by price and file: 0 diamonds gives 4, an .mp4 effect
                // gives 1, .svga gives 2, and anything else 0. A 10 diamond gift with "x.svga"
                // gets 2. The animated variant below differs only in sending as a prop gift.
                if (gift.getDiamond() == 0) {
                    gift.setEffectType(4);
                } else if (CommonUtils2.endsWithSafe(gift.getEffectImgUrl(), ".mp4")) {
                    gift.setEffectType(1);
                } else if (CommonUtils2.endsWithSafe(gift.getEffectImgUrl(), ".svga")) {
                    gift.setEffectType(2);
                } else {
                    gift.setEffectType(0);
                }
                sendGiftFromRoom(ShowLiveAudienceActivity.this, gift, datas, getCurrentRoomId(ShowLiveAudienceActivity.this), index, false);
            }

            @Override
            public void onGiftSelectedAnimated(GiftListBean gift, int index) {
                if (isFinishing() || isDestroyed()) return;
                setLivePkActive(ShowLiveAudienceActivity.this, true);
                if (gift.getDiamond() == 0) {
                    gift.setEffectType(4);
                } else if (CommonUtils2.endsWithSafe(gift.getEffectImgUrl(), ".mp4")) {
                    gift.setEffectType(1);
                } else if (CommonUtils2.endsWithSafe(gift.getEffectImgUrl(), ".svga")) {
                    gift.setEffectType(2);
                } else {
                    gift.setEffectType(0);
                }
                sendGiftFromRoom(ShowLiveAudienceActivity.this, gift, datas, getCurrentRoomId(ShowLiveAudienceActivity.this), index, true);
            }
        });
        giftDialog.setDialogCallback(new GiftAndBackpackDialog.GiftDialogCallback() {
            @Override
            public void onLinkRequested(String msg) {
                // Each dialog callback is dropped once the activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) return;
                liveRoomPresenter.showUserCard(
                        ShowLiveAudienceActivity.this,
                        msg,
                        getAnchorNickname(ShowLiveAudienceActivity.this),
                        getLiveId(ShowLiveAudienceActivity.this),
                        getAnchorUserId(ShowLiveAudienceActivity.this));
            }

            @Override
            public void dismiss() {
                // Dismissal clears the reference, so updateDiamondCount stops writing into a
                // closed dialog.
                setGiftDialog(ShowLiveAudienceActivity.this, null);
            }
        });
        giftDialog.setRechargeListener(new GiftAndBackpackDialog.GiftRechargeListener() {
            @Override
            public void onRechargeRequested() {
                if (isFinishing() || isDestroyed()) return;
                // Recharge requests route by fansStatus to the same fan-group panels and dialogs
                // as the function view's fan button.
                if (getFansStatus(ShowLiveAudienceActivity.this) == 0) {
                    liveRoomPresenter.showAudienceFansGroup(ShowLiveAudienceActivity.this, getSupportFragmentManager(),
                            getLiveId(ShowLiveAudienceActivity.this),
                            getAnchorUserId(ShowLiveAudienceActivity.this),
                            getAnchorAvatar(ShowLiveAudienceActivity.this),
                            getAnchorNickname(ShowLiveAudienceActivity.this), false);
                } else if (getFansStatus(ShowLiveAudienceActivity.this) == 1) {
                    liveRoomPresenter.showAudienceFansGroup(ShowLiveAudienceActivity.this, getSupportFragmentManager(),
                            getLiveId(ShowLiveAudienceActivity.this),
                            getAnchorUserId(ShowLiveAudienceActivity.this),
                            getAnchorAvatar(ShowLiveAudienceActivity.this),
                            getAnchorNickname(ShowLiveAudienceActivity.this), true);
                } else if (getFansStatus(ShowLiveAudienceActivity.this) == 2) {
                    SpannableStringBuilder spannableString = ColorTextUtils.setSignalSpanClick(String.format("粉丝等级 Lv.%s  陪伴天数 %s天",
                            getFansLevel(ShowLiveAudienceActivity.this),
                            getFansJoinDays(ShowLiveAudienceActivity.this)), "#F64383", 14, null,
                            new String[]{"Lv." + getFansLevel(ShowLiveAudienceActivity.this), getFansJoinDays(ShowLiveAudienceActivity.this) + "天"});
                    liveRoomPresenter.showJoinFansGroupDialog(ShowLiveAudienceActivity.this,
                            getFansStatus(ShowLiveAudienceActivity.this),
                            getAnchorUserId(ShowLiveAudienceActivity.this),
                            getLiveId(ShowLiveAudienceActivity.this),
                            null,
                            spannableString,
                            getAnchorAvatar(ShowLiveAudienceActivity.this)
                    );
                }
            }

            @Override
            public void sendGift(GiftListBean gift, int index) {
                if (isFinishing() || isDestroyed()) return;
                // A disabled gift prompts by fan status: the join dialog with the unlock level for
                // 0, a toast for 1, the level and days dialog for 2. Enabled gifts get the same
                // effect-type rule and go to the anchor rather than to datas.
                if (gift.getDisable()) {
                    if (getFansStatus(ShowLiveAudienceActivity.this) == 0) {
                        liveRoomPresenter.showJoinFansGroupDialog(ShowLiveAudienceActivity.this,
                                getFansStatus(ShowLiveAudienceActivity.this),
                                getAnchorUserId(ShowLiveAudienceActivity.this),
                                getLiveId(ShowLiveAudienceActivity.this),
                                String.format("粉丝团升至%s级才能解锁该礼物哦~", gift.getUnlockLevel()),
                                null,
                                getAnchorAvatar(ShowLiveAudienceActivity.this)
                        );
                    } else if (getFansStatus(ShowLiveAudienceActivity.this) == 1) {
                        ToastUtil.toastShortMessage(String.format("粉丝团升至%s级才能解锁该礼物哦~", gift.getUnlockLevel()));
                    } else if (getFansStatus(ShowLiveAudienceActivity.this) == 2) {
                        SpannableStringBuilder spannableString = ColorTextUtils.setSignalSpanClick(String.format("粉丝等级 Lv.%s  陪伴天数 %s天",
                                getFansLevel(ShowLiveAudienceActivity.this),
                                getFansJoinDays(ShowLiveAudienceActivity.this)), "#F64383", 14, null,
                                new String[]{"Lv." + getFansLevel(ShowLiveAudienceActivity.this), getFansJoinDays(ShowLiveAudienceActivity.this) + "天"});
                        liveRoomPresenter.showJoinFansGroupDialog(ShowLiveAudienceActivity.this,
                                getFansStatus(ShowLiveAudienceActivity.this),
                                getAnchorUserId(ShowLiveAudienceActivity.this),
                                getLiveId(ShowLiveAudienceActivity.this),
                                null,
                                spannableString,
                                getAnchorAvatar(ShowLiveAudienceActivity.this)

                        );
                    }
                } else {
                    if (gift.getDiamond() == 0) {
                        gift.setEffectType(4);
                    } else if (CommonUtils2.endsWithSafe(gift.getEffectImgUrl(), ".mp4")) {
                        gift.setEffectType(1);
                    } else if (CommonUtils2.endsWithSafe(gift.getEffectImgUrl(), ".svga")) {
                        gift.setEffectType(2);
                    } else {
                        gift.setEffectType(0);
                    }
                    sendGiftFromRoom(ShowLiveAudienceActivity.this, gift, getAnchorUserId(ShowLiveAudienceActivity.this), getCurrentRoomId(ShowLiveAudienceActivity.this), index, false);
                }
            }

        });
        // The new-gift dot on the function view is hidden whenever the dialog opens.
        giftDialog.show(getSupportFragmentManager(), "liveGift");
        functionView.hasNewGift(View.GONE);
    }


    // 人气榜滚动列表
    public List<VerticallyScrollBean> rankScrollList = new ArrayList<>();

    /**
     * Same runnable instance as liveStatusRunnable, so removeCallbacks in onDestroy also removes
     * the copy that onWarning posts.
     */
    public Runnable checkPlayRunnable = liveStatusRunnable;



    @Override
    public synchronized void onCustomGiftsSent(Map<String, String> groupAttributeMap, String groupId, boolean shouldNotifyUi) {
        LogUtils.e(TAG + "==groupAttributeMap==groupId==" + groupId + " " + currentRoomId + " " + groupAttributeMap.toString());
        // Synchronized, and only the current room's group is processed. Attributes from earlier
        // rooms arriving late are ignored.
        if (!groupId.equals(currentRoomId)) {
            return;
        }
        String live_hot = groupAttributeMap.get("live_hot");
        String stopKey = groupAttributeMap.get("stop");
        String warnValue = groupAttributeMap.get("warn");
        String mUserLevel = groupAttributeMap.get("live_anchor_level");
        String mExp = groupAttributeMap.get("live_exp");
        String mExpDistance = groupAttributeMap.get("live_exp_distance");
        String topRichUsers = groupAttributeMap.get("live_top_rich_users");
        String viewerNum = groupAttributeMap.get("live_viewer_num");
        String likeNum = groupAttributeMap.get("live_like_num");
        String pkRecord = groupAttributeMap.get("live_pk_record");
        String liveWishGift = groupAttributeMap.get("live_wish_gift");
        String rankInfo = groupAttributeMap.get("rankInfo");
        String giftExhibit = groupAttributeMap.get("live_gift_exhibit");
        String updateLiveData = groupAttributeMap.get("update_live_data");
        String linkMicRecord = groupAttributeMap.get("live_mic_record");

        // All keys are read first, but nothing updates without a function view.
        if (null == functionView) {
            return;
        }
        if (!TextUtils.isEmpty(rankInfo)) {
            updatePopularityRank(GsonUtils.fromJson(rankInfo, LiveInfoResponse.RankInfo.class));
        }
        if (!TextUtils.isEmpty(updateLiveData)) {
            // The substring check comes before the JSON read, so a missing key never reaches
            // JsonUtils.
            if (updateLiveData.contains("viewMicOpen")) {
                int viewMicOpen = JsonUtils.getInt(updateLiveData, "viewMicOpen");
                functionView.setViewMicOpen(viewMicOpen == 1);
            }

            if (updateLiveData.contains("hideProgram")) {
                hideProgram = JsonUtils.getBoolean(updateLiveData, "hideProgram");
                functionView.setPlaybillVisible(hideProgram);
            }
        }
        // Hot value and the like and viewer counts are set even when null. Experience distance and
        // level are parsed as ints only when non-empty.
        functionView.setHotValue(live_hot);
        if(!StringUtils.isEmpty(mExpDistance)){
            functionView.setExpDistance(Integer.parseInt(mExpDistance),mExp);
        }

        if(!StringUtils.isEmpty(mUserLevel)){
            expLevel = Integer.parseInt(mUserLevel);
        }
        if(!StringUtils.isEmpty(mUserLevel)){
            functionView.setLevel(Integer.parseInt(mUserLevel));
        }
        functionView.setLoopValue(likeNum, viewerNum);
        functionView.setRichUser(topRichUsers);
        // Wish gifts, PK state and link data are passed on each time, even when their attributes
        // are missing.
        updateWishAndExhibit(groupId, liveWishGift, giftExhibit);
        handlePkState(pkRecord);
        setLinkData(linkMicRecord);
    }


    private static final String FREE_LOVE_GUIDE_TIMER_KEY = "freeLove";

    /**
     * Guide delay in seconds: 2 × 60 = 120.
     */
    private static final int FREE_LOVE_GUIDE_INTERVAL = 2 * 60;

 // 2分钟
    private static final String FREE_LOVE_GUIDE_SHOWN = "sp_watch_live_free_love_gift_guide";


    /**
     * 开始免费送爱心引导定时器
     * 进入直播间超过2分钟后检查
     */
    public void startFreeLoveGuideTimer() {
        // 已经展示过免费送爱心引导则不再处理
        boolean hasShown = SPUtils.getInstance().getBoolean(FREE_LOVE_GUIDE_SHOWN);
        // The stored guide flag means the viewer has already confirmed the dialog, so no timer is
        // started.
        if (hasShown) {
            return;
        }
        // 添加一个2分钟的定时器
        TimerDispatchHelper.getInstance().addTimer(FREE_LOVE_GUIDE_TIMER_KEY,
                FREE_LOVE_GUIDE_INTERVAL, new TimerDispatchHelper.OnTimerDispatchListener() {
                    @Override
                    public void onTimeEnd(String key) {
                        // After 120 seconds the dialog opens only while the anchor-online flag is
                        // set, with its countdown option on.
                        if (isAnchorOnline(ShowLiveAudienceActivity.this)) {
                            showFreeLoveGiftDialog(ShowLiveAudienceActivity.this, true);
                        }
                    }

                    @Override
                    public void onExecution(String key, int second) {
                        // 不需要处理
                    }
                });
    }


    @Override
    public void onPkConfigChanged(PkGroupAttributeBean.LivePKPlayConfig config) {
        // Keeps the new config and swaps it into the list in place of the entry of the same type.
        pkPlayConfig = config ;
        replacePkPlayConfig(pkPlayConfigList ,pkPlayConfig);
    }


    public final void exitLiveRoom( TUIPlayerView tuiPlayerView) {

        // Runs once. Timers stop, and the leave screen opens with the anchor details unless a call
        // is being answered. liveId is cleared before finish.
        if (!hasLeft) {
            releaseTimers();
            hasLeft = true ;
            if(!CallConfig.isToAnswer){
                AnchorLeaveActivity.launch(
                        this,
                        liveId,
                        currentRoomId,
                        anchorAvatar,
                        anchorName3,
                        age,
                        userGender,
                        expLevel,
                        isLiked);
            }

            liveId = "";
            ShowLiveAudienceActivity.this.finish();
        }
    }


    /**
     * 开始关注主播提示定时器
     * 进入直播间超过1分钟后检查
     */
    public void startFollowTipsTimer(String anchorUserId) {
        // 移除之前的定时器
        TimerDispatchHelper.getInstance().removeTimer(followTipsTimerKey);
        // Any earlier follow-tip timer is removed first, and the key embeds the anchor id, so each
        // room has one pending tip.
        followTipsTimerKey = "followTips_" + anchorUserId;

        // 添加一个1分钟的定时器
        TimerDispatchHelper.getInstance().addTimer(followTipsTimerKey, 60, new TimerDispatchHelper.OnTimerDispatchListener() {
            // After 60 seconds the tip is skipped when livePkActive is set (gift selection sets
            // it) or the activity is closing. If the barrage input is open, the popup waits until
            // it is dismissed.
            @Override
            public void onTimeEnd(String key) {
                // PK 进行中不处理
                if (isPkActive(ShowLiveAudienceActivity.this)) {
                    return;
                }

                // Activity finish或销毁不处理
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // 弹幕发送框显示中
                if (null != getBarrageSendView(ShowLiveAudienceActivity.this)
                        && getBarrageSendView(ShowLiveAudienceActivity.this).isShow()) {
                    // 弹幕发送框关闭后再弹关注窗口
                    getBarrageSendView(ShowLiveAudienceActivity.this).dismissWith(this::showFollowPopup);
                    return;
                }

                // 直接显示关注主播窗口
                getPresenter(ShowLiveAudienceActivity.this).showFollowAnchorPopup(ShowLiveAudienceActivity.this,
                        getAnchorUserId(ShowLiveAudienceActivity.this),
                        getLiveId(ShowLiveAudienceActivity.this),
                        getAnchorAvatar(ShowLiveAudienceActivity.this),
                        getAnchorName(ShowLiveAudienceActivity.this),
                        getAnchorNickname(ShowLiveAudienceActivity.this));
            }

            @Override
            public void onExecution(String key, int second) {
                // 不需要处理
            }

            private void showFollowPopup() {
                getFallbackPresenter(ShowLiveAudienceActivity.this).showFollowAnchorPopup(ShowLiveAudienceActivity.this,
                        getAnchorUserId(ShowLiveAudienceActivity.this),
                        getLiveId(ShowLiveAudienceActivity.this),
                        getAnchorAvatar(ShowLiveAudienceActivity.this),
                        getAnchorName(ShowLiveAudienceActivity.this),
                        getAnchorNickname(ShowLiveAudienceActivity.this));
            }
        });
    }


    public final void handleBackPress() {
        // While the first-load flag is set and the activity is not finishing, back asks before
        // leaving a link. After leaving it ends the live with code 3 and finishes, and otherwise
        // it shows the exit dialog.
        if (isFirstLoad && !isFinishing()){
            onLiveFinishing();
        } else {
            if (hasLeft) {
                liveRoomPresenter.endLive(liveId, currentRoomId, 3, false);
                finish();
            } else {
                finishLive();
            }
        }
    }


    @Override
    public void onBannerLoaded(BannerResponse response) {
        // An empty action list hides the action banner and keeps the old items.
        if (null == response.getActList() || response.getActList().isEmpty()) {
            if(null != functionView){
                functionView.actionBannerVisible(View.GONE);
            }
            return;
        }
        bannerItems.clear();
        for (int i = 0; i < response.getActList().size(); i++) {
            BannerResponse.ActionBean item = response.getActList().get(i);
            BannerBean bannerBean = new BannerBean(item.getIcon(), item.getH5url(),item.getTips());
            // The entry whose tips text is "惊喜转盘" is flagged as a GIF for the adapter.
            if(item.getTips().equals("惊喜转盘")){
                //惊喜转盘是gif图，需要设置为true
                bannerBean.setGif(true);
            }
            bannerItems.add(bannerBean);
        }
        if(null != functionView){
            functionView.actionBannerVisible(View.VISIBLE);
        }
        // 刷新轮播图适配器
        if (actionBannerAdapter != null) {
            actionBannerAdapter.setDatas(bannerItems);
            actionBannerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 处理倒计时免费礼物
     * 每2分钟将 freeNum +1，直到达到默认数量
     */
    public final void handleCountdownFreeGift(GiftListBean bean) {
        // Seconds until the next refill. Default 5, free 3, countdown started 150 s ago: deficit
        // 2, 240 s total, 90 s left, 0 whole intervals, 90 remaining, so the timer runs 90 s. With
        // 240 s left the remainder is 0 with 2 intervals, so it runs a full 120 s.
        int interval = 2 * 60; // 每2分钟刷新一次
        int diffCount = bean.getDefaultFreeNum() - bean.getFreeNum();
        int totalDeltaCount = diffCount * interval;
        int remainingSeconds = totalDeltaCount - (int) ((System.currentTimeMillis() - bean.getCountdownEnd()) / 1000);

        int howMinutes = remainingSeconds / interval;
        int lastSeconds = remainingSeconds % interval;
        // A zero or negative remainder with no whole interval left means nothing more is due, so
        // no timer is scheduled.
        int mCountSec = (howMinutes > 0 && lastSeconds == 0) ? interval : lastSeconds;
        // mCountSec <= 0 时倒计时已结束，不再开启计时器
        if (mCountSec > 0) {
            TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update_flower_gift_time");
            TimerDispatchHelper.getInstance().addTimer("update_flower_gift_time", mCountSec, new TimerDispatchHelper.OnTimerDispatchListener() {
                @Override
                public void onTimeEnd(String key) {
                    // When the timer fires, one free gift is added and the countdown restarts from
                    // now. If still below the default, the next timer is scheduled, and otherwise
                    // the countdown start is cleared to 0.
                    if (!key.equals("update_flower_gift_time")) {
                        return;
                    }

                    bean.getDefaultFreeNum();
                    int freeNum = bean.getFreeNum();
                    int newFreeNum = freeNum + 1;
                    bean.setFreeNum(newFreeNum);

                    int newDiffCount = bean.getDefaultFreeNum() - bean.getFreeNum();
                    bean.setCountdownEnd(System.currentTimeMillis());
                    if (newDiffCount > 0) {
                        handleGiftBean(ShowLiveAudienceActivity.this, bean);
                    } else {
                        bean.setCountdownEnd(0L);
                    }

                    // 同步新的免费送礼数量给后台
                    getGiftPresenter(ShowLiveAudienceActivity.this)
                            .updateFreeGiftNum(bean.getId(), getLiveId(ShowLiveAudienceActivity.this));

                    // The server is told the new count, and the bean is written back into the
                    // cached resource with a count of 0, so nothing is deducted.
                    ShowLiveAudienceActivity.this.consumeFreeGift(bean, 0);
                }

                @Override
                public void onExecution(String key, int second) {
                }
            });
        }
    }


    /**
     * 加载指定礼物详情
     * 从 BusinessViewModel 请求礼物详情
     */
    public final void loadGiftDetail(int giftId) {
        // Id 0 and a finishing activity both skip the request. On success only the base callback
        // runs.
        if (giftId == 0) {
            return;
        }

        BusinessViewModel giftViewModel = getBusinessViewModel();
        if (null == giftViewModel) {
            return;
        }

        giftViewModel.getGiftDetail(giftId, new LifecycleResponseCallback<GiftWrapper>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<GiftWrapper> response) {
                super.onSuccessful(response);
            }
        });
    }


    /**
     * 用新的配置替换列表中同类型的 PK 玩法配置
     */
    public final void replacePkPlayConfig(List<PkGroupAttributeBean.LivePKPlayConfig> list,
            PkGroupAttributeBean.LivePKPlayConfig config) {
        // Replaces the first entry with the same type and stops. A null or empty list or a null
        // config changes nothing.
        if (list != null && !list.isEmpty() && config != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equals(config.getType())) {
                    list.set(i, config);
                    return;
                }
            }
        }
    }


    /**
     * 显示贵宾席引导弹窗
     */
    public final void showRichSeatsGuideDialog(boolean action1) {
        // 弹窗已经显示时不重复显示
        if (richSeatsGuideDialog != null && richSeatsGuideDialog.isShow()) {
            // The action1 flag is not read. Confirming the guide opens the gift dialog with the
            // open flag set.
            return;
        }

        richSeatsGuideDialog = new LiveRichSeatsGuideDialog(this);
        richSeatsGuideDialog.setContent("每日礼物打赏前3名，可入座贵宾席，彰显尊贵身份");

        // 设置弹窗中的按钮点击回调
        richSeatsGuideDialog.setCallback(() -> {
            onRichSeatsGuideConfirmed();
        });

        // 打开弹窗
        new XPopup.Builder(this).mMlM1(Color.BLACK).asCustom(richSeatsGuideDialog).show();
    }


    /**
     * 缓存群组的心愿礼物ID列表
     */
    public final void cacheWishGiftIds(List<LiveWishGiftResponse.LiveWishGiftRecordDto> dtolist, String groupId) {

        // Keeps the non-null records with a non-zero gift id, in order, and replaces the room's
        // previous list.
        List<Integer> flyGiftList = new ArrayList<>();

        for (int i = 0; i < dtolist.size(); i++) {
            if (dtolist.get(i) != null && dtolist.get(i).getGiftId() != 0) {
                flyGiftList.add(dtolist.get(i).getGiftId());
            }
        }

        giftCountsByUser.put(groupId, flyGiftList);
    }


    @Override
    public List<String> getUserIds(int role, boolean action, boolean mMutedUsers, boolean b4) {
        List<String> list = new ArrayList<>();

        // Builds the user-card menu. The fourth flag alone gives only the report entry. With the
        // muted-users flag, role 1 adds unmute and other roles add mute before report. Without it,
        // only report.
        if (b4){
            list.add("举报");
            return list;
        }

        if (mMutedUsers){
            if (role == 1){
                list.add("取消禁言");
            } else {
                list.add("禁言");
            }
        }
        list.add("举报");
        return list;
    }


    /**
     * 更新 PK 助力/任务进度显示
     * 根据当前时间检查 PK 玩法配置并更新显示
     */
    public final void updatePkPlayView(int time) {
        // Nothing runs without configs or while liveState is 0. Only configs whose triggerParam is
        // "1" are checked.
        if (null == pkPlayConfigList) {
            return;
        }
        if(pkPlayConfigList.isEmpty()){
            return;
        }
        if(liveState == 0){
            return;
        }

        // 遍历 PK 玩法配置列表
        for (int i = 0; i < pkPlayConfigList.size(); i++) {
            // triggerParam 不等于 "1" 的配置不处理
            if(!pkPlayConfigList.get(i).getTriggerParam().equals("1")){
                continue;
            }

            String type = pkPlayConfigList.get(i).getType();
            String target = pkPlayConfigList.get(i).getTarget();
            List<PkGroupAttributeBean.LiveUserDto> userList = pkPlayConfigList.get(i).getUserList();
            // The anchor's own entry in the config's user list supplies task progress. It stays
            // null when the anchor is absent.
            PkGroupAttributeBean.LiveUserDto hostLiveUserDto = null;
            if(userList != null){
                for(int j =0;j<userList.size();++j){
                    if(userList.get(j).getUserId().equals(anchorId)){
                        hostLiveUserDto = userList.get(j);
                        break;
                    }
                }
            }

            PkGroupAttributeBean.LiveUserDto finalHostLiveUserDto = hostLiveUserDto;
            //获取下一个配置
            PkGroupAttributeBean.LivePKPlayConfig livePKPlayNextConfig = null;
            // The next config's start time, or 0 for the last config. A later check uses it to
            // hide the label only before the next task begins.
            if(i < pkPlayConfigList.size() - 1){
                livePKPlayNextConfig = pkPlayConfigList.get(i+1);
            }

            int startTime = pkPlayConfigList.get(i).getStartTime();
            int endTime = pkPlayConfigList.get(i).getEndTime();
            //获取下一个配置时间
            int nextConfigTime = 0 ;
            if (livePKPlayNextConfig != null){
                nextConfigTime = livePKPlayNextConfig.getStartTime();
            }
            // 当前 PK 助力配置开始
            if (startTime == time) {
                // At the exact start second the rich name is shown on the selected background.
                String text = pkPlayConfigList.get(i).getRichName();
                functionView.setPkPlayText(text);
                functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_sel);
            }

            // 任务时间已过、未显示完成状态且下一个任务未开始时隐藏
            if(endTime < time &&
                    !functionView.getTvPkPlayText().equals("已完成") &&
                    !functionView.getTvPkPlayText().equals("未完成")
                    && nextConfigTime >= time
            ){
                // A task that has ended without a done or failed label hides while the next task
                // has not started. The view tag is rebuilt per room for the timed hide.
                functionView.getTvPkPlay().setVisibility(View.GONE);
            }
            pkPlayViewTag = "pk_play_view_" + currentRoomId;
            // 当前 PK 助力配置已完成
            if ((startTime < time && time <= endTime) && pkPlayConfigList.get(i).getFinishState() == 1) {
                // Finished tasks inside (start, end] show the completed label once, then
                // auto-hide.
                if (!functionView.getTvPkPlayText().equals("已完成")) {
                    functionView.setPkPlayText("已完成");
                    functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_sel);
                    //展示并定时消失
                    liveRoomPresenter.showTimedView(functionView.getTvPkPlay(), pkPlayViewTag);
                }
            } else {
                // 开始2秒后显示进行中状态
                if (startTime + 2 <= time && time < endTime) {

                    // From two seconds after start until end, content plus the seconds left are
                    // shown. Start 30, end 90, time 45 gives "…> | 45s".
                    String pkPlayText = pkPlayConfigList.get(i).getContent();
                    int leftTime = endTime - time;
                    String timeText = leftTime + "s";
                    pkPlayText = pkPlayText + "> | " + timeText;
                    functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_nor);

                    // Anchor assist tasks show the anchor's own content and light progress as
                    // current over total, for example 3 of 4 as 0.75.
                    if(type.equals("assist_task") && finalHostLiveUserDto != null && target.equals("anchor")){

                        int allNum = finalHostLiveUserDto.getAllNum();
                        int currentNum = finalHostLiveUserDto.getCurrentNum();

                        //富文本 = 任务内容> | <font color="#FFDE50">任务剩余时间</font>
                        pkPlayText = finalHostLiveUserDto.getContent() + "> | <font color=\"#FFDE50\">" + leftTime + "s</font>";

                        // 开始播放灯光动画
                        float progress = (float) currentNum / allNum; // 确保使用浮点数计算
                        functionView.startLightAnima(progress);
                    }

                    functionView.setPkPlayText(pkPlayText);
                }
                // 任务到达结束时间
                if (endTime == time) {
                    // 任务已完成且有完成背景色
                    if(pkPlayConfigList.get(i).getFinishState() == 1 && !TextUtils.isEmpty(pkPlayConfigList.get(i).getFinishBottomColor())){
                        // At the end second a finished task with a finish colour shows done, a
                        // failed task with a fail colour shows failed, and otherwise the label
                        // hides. All three then auto-hide.
                        functionView.setPkPlayText("已完成");
                        functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_sel);
                        // 任务未完成且有未完成背景色
                    } else {
                        if(!TextUtils.isEmpty(pkPlayConfigList.get(i).getFailBottomColor())){
                            functionView.setPkPlayText("未完成");
                            functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_fail);
                        } else {
                            functionView.getTvPkPlay().setVisibility(View.GONE);
                        }
                    }
                    //展示并定时消失
                    liveRoomPresenter.showTimedView(functionView.getTvPkPlay(), pkPlayViewTag);
                }
            }
        }
    }


    /**
     * 更新人气榜显示
     * 根据 rankInfo 更新人气榜滚动列表
     */
    public final void updatePopularityRank(LiveInfoResponse.RankInfo rankInfo) {
        // 条件不满足时不展示人气榜
        if (rankInfo == null || rankInfo.getShowAnchorRank() != 1 || functionView == null) {
            // A null info, a rank flag other than 1 or a missing function view clears the list and
            // returns.
            functionView.setPopularityRankList(null);
            return;
        }

        // Up to three lines are added in hour, day and week order, skipping empty ones. With none,
        // a single placeholder entry is used.
        String hourRank = rankInfo.getHourRank();
        String dayRank = rankInfo.getDayRank();
        String weekRank = rankInfo.getWeekRank();

        // 添加各种类型的排行榜数据到滚动列表
        rankScrollList.clear();
        if (!TextUtils.isEmpty(hourRank)) {
            rankScrollList.add(new VerticallyScrollBean(hourRank, R.drawable.zentetec_showlive_ic_popular_icon));
        }
        if (!TextUtils.isEmpty(dayRank)) {
            rankScrollList.add(new VerticallyScrollBean(dayRank, R.drawable.zentetec_showlive_ic_popular_icon));
        }
        if (!TextUtils.isEmpty(weekRank)) {
            rankScrollList.add(new VerticallyScrollBean(weekRank, R.drawable.zentetec_showlive_ic_popular_icon));
        }
        if (rankScrollList.isEmpty()) {
            rankScrollList.add(new VerticallyScrollBean("人气榜", R.drawable.zentetec_showlive_ic_popular_icon));
        }

        functionView.setPopularityRankList(rankScrollList);
    }


    @Override
    public void onWarning(final String warningText) {
        // The warning text is ignored. The check runnable is posted to run in 60 seconds, and the
        // handler is recreated if onDestroy nulled it.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        this.handler.postDelayed(this.checkPlayRunnable, 60000L);
    }

    public LiveWishGiftResponse.LiveWishGiftRecordDto wishGiftRecord;

    public String micId;

    public String headImgUrl;

    public boolean pendingStartPlay;

    public int funcCount;

    public String decorateResourceUrl;

    public String liveCoverUrl;

    public String pkGroupId;

 // 播放器是否已启动
    public Banner wishBanner;

    public int fansGiftId;

    public String liveName;

    public String lastPlayUrl = "";

    public ViewPager2.OnPageChangeCallback pageChangeCallback = bannerPageChangeCallback;


    @Override
    public void onLiveInfoLoaded(LiveInfoResponse liveInfo) {
        LogUtils.e(TAG + "==== startLiveSuccess===liveId==" + liveId + "==" + liveInfo.expLevel);
        // isPlaying is set before the room check, so info for another room still marks playback.
        isPlaying = true;
        //直播间id不相等，不处理
        if (!StringUtils.isEmpty(currentRoomId) && !currentRoomId.equals(liveInfo.userId)) {
            return;
        }
        // The watch clock restarts at the time of this info.
        presenter.recordWatchStartTime(System.currentTimeMillis());
        liveState = liveInfo.state;
        //主播信息
        anchorUid = Integer.parseInt(liveInfo.userId);
        // anchorUid is parsed from the user id, so a non-numeric id throws before the other fields
        // are set.
        liveId = liveInfo.id;
        anchorId = liveInfo.userId;
        anchorNickname = liveInfo.nickName;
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
        // A missing rank info gives rank 0.
        anchorRank = liveInfo.rankInfo == null ? 0 : liveInfo.rankInfo.getShowAnchorRank(); //主播排行
        decorateResourceUrl = CommonUtils2.getUrlOfType2(liveInfo.decorateResources);

        // Forced starts use an empty id, so the server's PK and thank durations replace any
        // remembered ones.
        startPkTimer(liveInfo.pkDuration, true, "");
        updatePkTime(liveInfo.pkThankDuration, true, "");

        // A new play URL rebinds the current page. If a room with the same id is in the list, the
        // entry at currentRoomIndex gets the new URL and ids. An unchanged URL does nothing.
        String livePlayUrl = liveInfo.livePlayUrl;
        if (!StringUtils.isEmpty(livePlayUrl)) {
            //如果直播地址一样，那么不调用
            if(!livePlayUrl.equals(lastPlayUrl)) {
                LogUtils.e(TAG + "重进直播");
                RoomInfo info = new RoomInfo();
                info.roomId = "" + anchorUid;
                lastPlayUrl = livePlayUrl;
                if (roomList.contains(info)) {
                    roomList.get(currentRoomIndex).streamUrl = lastPlayUrl;
                    roomList.get(currentRoomIndex).liveId = liveId;
                    roomList.get(currentRoomIndex).ownerId = "" + anchorId;
                    roomList.get(currentRoomIndex).roomId = "" + anchorUid;
                }
                startPlayAt(itemPosition);
            }
        }

        if (pendingStartPlay) {

            pendingStartPlay = false;
            playerView.startPlay(lastPlayUrl);
        }
        boolean guestMan = UserInfo.getInstance().isMan();
        // True when a male viewer meets gender 1 or any other viewer meets gender 2.
        isGenderMatched = (guestMan && liveInfo.userGender == 1) || (!guestMan && liveInfo.userGender == 2);
        if (functionView != null) {
            functionView.setIsLike(liveInfo.isLike, fansStatus);
            functionView.loadFreeGiftIcon(liveInfo.freeGiftIcon);
            // Non-members see "+", and members see their fan level.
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
            // Barrage input is enabled only when forbidMsg is 1.
            barrageButton.setEnableView(liveInfo.forbidMsg == 1);
            functionView.setLlExpClick(new ClickUtils.OnDebouncingClickListener() {
                @Override
                public void onDebouncingClick(View v) {
                    setBarrageOn(ShowLiveAudienceActivity.this, true);
                    TranslucentWebActivity.openUrl(ShowLiveAudienceActivity.this, liveInfo.expDescUrl, "");
                }
            });
            // An unfollowed anchor starts the 60 second follow-tip timer.
            isLiked = liveInfo.isLike;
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
                // A PK play config already finished with a finish colour shows the completed
                // label, then auto-hides under this room's tag.
                functionView.setPkPlayBackground(com.zy.gamapp.R.drawable.zentetec_liveplay_content_sel);
                functionView.setPkPlayText("已完成"); //pk已完成
                pkPlayViewTag = "pk_play_view_" + currentRoomId;
                presenter.showTimedView(functionView.getTvPkPlay(), pkPlayViewTag);
            }
            updatePopularityRank(liveInfo.rankInfo);
            functionView.setViewMicOpen(liveInfo.viewMicOpen == 1);
        }
        // State 4 sends the viewer to the leave screen through exitLiveRoom.
        if (liveState == 4) {
            if (!hasLeft) {
                hasLeft = false;
                exitLiveRoom(playerView);
            }
        }

        // Starts the minute-based watch check chain.
        onWarning(liveId);

        funcCount = 0;

        // A gift exhibit is built into a wish record and appended. It is also kept as the fallback
        // exhibit for updateWishAndExhibit.
        if (liveInfo.giftExhibit != null) {
            wishGiftRecord = new LiveWishGiftResponse.LiveWishGiftRecordDto();
            wishGiftRecord.setInitNum(liveInfo.giftExhibit.getInitNum());
            wishGiftRecord.setUsedNum(liveInfo.giftExhibit.getUsedNum());
            wishGiftRecord.setGiftTitle(liveInfo.giftExhibit.getGiftTitle());
            wishGiftRecord.setGiftStaticImgUrl(liveInfo.giftExhibit.getGiftStaticImgUrl());
            wishGiftRecord.setGiftBgUrl(liveInfo.giftExhibit.getGiftBgUrl());
            wishGiftRecord.setClickUrl(liveInfo.giftExhibit.getClickUrl());
            wishGiftRecords.add(wishGiftRecord);
            if (wishAdapter != null) {
                wishAdapter.setDatas(wishGiftRecords);
                wishAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Builds a new auto-looping banner for each bound room and swaps it and its indicator into the
     * containers. The argument is not read.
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
        // The adapter shares bannerList, so showBanner changes appear after notifyDataSetChanged.
        taskImageAdapter = new LiveTaskImageAdapter(bannerList);
        banner.setAdapter(taskImageAdapter);
        banner.getViewPager2().registerOnPageChangeCallback(pageChangeCallback);
        // A single-item banner never pages, so position 1 is fed in to record its exposure once.
        if (bannerList.size() == 1) {
            pageChangeCallback.onPageSelected(1);

        }
        // Fast repeats are dropped, and the click is recorded before the redirect is checked. An
        // empty redirect stops there.
        banner.setOnItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }

                BannerBean data = (BannerBean) item;
                ArrayMap eventMap = new ArrayMap<>();
                eventMap.put("activityId", data.getId());
                eventMap.put("activityName", data.getTitle());
                PointReporter.INSTANCE.recordEventDetail("live_gj_click",eventMap);
                if (TextUtils.isEmpty(data.getRedirectUrl())) {
                    return;
                }
                // Keywords open recharge or VIP dialogs. "http" links get the channel and room
                // query parameters, activity names start that activity, and other keywords open
                // the bag recharge or affinity dialog.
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

                } else if (CommonUtils2.isActivityName(data.getRedirectUrl())) {
                    CommonUtils2.startNewTaskActivity(ShowLiveAudienceActivity.this, data.getRedirectUrl());
                } else if (data.getRedirectUrl().equals("live_recharge_bag_dialog")) {
                    onRechargeResult(data.getRechargeActConfig());
                } else if (data.getRedirectUrl().equals("affinity_relation_dialog")) {
                    //我的亲密值 + 玩伴
                    MyAffinityAndPlaymateDialogFragment.Companion.newInstance()
                            .show(getSupportFragmentManager(), "MyAffinityAndPlaymateDialogFragment");
                }
                // Type 26 also sends the item's recharge config to onRechargeResult.
                if (data.getType() == 26) {
                    onRechargeResult(data.getRechargeActConfig());
                }
            }
        });

        replaceContainerViews(banner, indicator);
    }


    public final void setupWishBanner() {
        // Builds a wish banner, clears the shared records and registers the adapter under the
        // current room for updateWishAndExhibit.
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
                // The loop time is set on `banner`, the one from getBanner: 9000 ms when the
                // selected item's type is not 5, and 3000 ms when it is.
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
        // Requires a bound playerView. The presenter receives the send view, keyboard changes go
        // to the player container, and sends carry the current room and live ids.
        barrageDisplayView = playerView.getBarrageView();
        LogUtils.e(TAG + "barrageListView=" + barrageDisplayView);
        barrageButton = playerView.getBarrageViewSend();
        barrageSendView = barrageButton.getSendView();

        presenter.setupBarrage(barrageSendView);
        barrageSendView.setKeyboardListener((isKeyboardVisible, keyboardHeight) -> handleKeyboardChange(isKeyboardVisible, keyboardHeight));
        barrageSendView.setSendClickCallBack(new TUIBarrageSendView.SendClickCallBack() {
            @Override
            public void sendMsgClick(TUIBarrageModel barrageMsgModel, TUIBarrageCallBack.ActionCallback callback) {
                getPresenterForVoice(ShowLiveAudienceActivity.this).sendBarrageMessage(barrageMsgModel, getCurrentRoomId(ShowLiveAudienceActivity.this), getLiveId(ShowLiveAudienceActivity.this), false, callback);
            }
        });
    }


    /**
     * 页面销毁或正在结束时返回 null
     */
    public final BusinessViewModel getBusinessViewModel() {
        // Returns null once finishing or destroyed, so gift detail requests are skipped. Otherwise
        // it creates the view model once and reuses it.
        if (isDestroyed() || isFinishing()) {
            return null;
        }
        if (businessViewModel == null) {
            businessViewModel = new ViewModelProvider(this).get(BusinessViewModel.class);
        }

        return businessViewModel;
    }


    public final void showWatchGuideDialog() {
        if (watchGuideDialog != null && watchGuideDialog.isShow()) {
            return;
        }
        // Stops when the like guide flag is stored.
        boolean isShow = SPUtils.getInstance().getBoolean("sp_watch_live_like_guide");
        if (isShow) {
            return;
        }
        watchGuideDialog = new LiveWatchGuideDialog(this);
        // Sets the shared shadow colour before building a popup that outside taps and back cannot
        // dismiss.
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
        // Both containers are cleared before adding, so each rebind leaves exactly one banner and
        // one indicator.
        bannerContainer.removeAllViews();
        container.removeAllViews();
        container.addView(bottom);
        bannerContainer.addView(top);
    }


    @Override
    public void onLinkInfoLoaded(LiveLinkResponse liveLinkInfos) {
        // Keeps the mic id, then hands the RTC, push and mic values plus the link view to the
        // player.
        micId = liveLinkInfos.getMicId();
        playerView.setLinkClick(liveLinkInfos.getRtcPlayUrl(), liveLinkInfos.getToRtcPlayUrl(), liveLinkInfos.getLivePushUrl(), liveLinkInfos.getMicId(), functionView.getLinkView());
    }


    public final void onLiveFinishing() {
        // Shows the leave-during-link dialog with LeaveDialogListener unless already finishing.
        if (isFinishing()) {
            return;
        }
        BaseXpopup endDialog = new BaseXpopup(this);
        endDialog.setConfirmText("确定");
        endDialog.setCancelText("返回");
        endDialog.setOnBtnClickListener(new LeaveDialogListener(this));
        endDialog.setContent("您当前正在连麦中，确定离开直播间吗？");
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .asCustom(endDialog)
                .show();
    }

    public int fansUid;

    public int micIndex;

    public String roomCoverUrl;

    public boolean isFloat;

    public Banner tertiaryBanner;

    public String lastPlayStreamUrl = "";


    /**
     * Fills the room fields from the intent. group_id becomes anchorUid and live_from becomes
     * audienceCount. onNewIntent calls it again before recreating.
     */
    public final void readIntentExtras() {
        Intent argumentsBundle = getIntent();
        liveRoomTitle = argumentsBundle.getStringExtra("room_title");
        anchorUid = argumentsBundle.getIntExtra("group_id", 0);
        anchorId = argumentsBundle.getStringExtra("pusher_id");
        anchorAvatar = argumentsBundle.getStringExtra("pusher_avatar");
        lastPlayStreamUrl = argumentsBundle.getStringExtra("play_url");
        isFloat = argumentsBundle.getBooleanExtra("is_float", false);
        liveId = argumentsBundle.getStringExtra("live_id");
        audienceCount = argumentsBundle.getIntExtra("live_from", 0);
    }


    public final void updateWishAndExhibit(String currentRoomId, String wishRecordJson,
                                           String currentWishGiftJson) {
        List<LiveWishGiftResponse.LiveWishGiftRecordDto> wishRecords = new ArrayList<>();
        // Wish records come from the wish JSON. Their ids are cached before the exhibit is added,
        // so the exhibit never counts as a wish gift.
        if (!TextUtils.isEmpty(wishRecordJson)) {
            LiveWishGiftResponse.WishRecord wishRecord = GsonUtils.fromJson(wishRecordJson, LiveWishGiftResponse.WishRecord.class);
            if (wishRecord != null && wishRecord.getLiveWishGiftRecordList() != null && !wishRecord.getLiveWishGiftRecordList().isEmpty()) {
                wishRecords.addAll(wishRecord.getLiveWishGiftRecordList());
            }
        }

        cacheWishGiftIds(wishRecords, currentRoomId);

        LiveWishGiftResponse.LiveWishGiftRecordDto wishGift = null;
        // The exhibit comes from its JSON when present, otherwise from the one saved by
        // onLiveInfoLoaded.
        if (!TextUtils.isEmpty(currentWishGiftJson)) {
            wishGift = GsonUtils.fromJson(currentWishGiftJson, LiveWishGiftResponse.LiveWishGiftRecordDto.class);
        } else {
            wishGift = wishGiftRecord;
        }

        if (wishGift != null) {
            wishRecords.add(wishGift);
        }

        // Only the room's registered adapter gets the list.
        if (wishAdapterByUser.get(currentRoomId) != null) {
            wishAdapterByUser.get(currentRoomId).setDatas(wishRecords);
            wishAdapterByUser.get(currentRoomId).notifyDataSetChanged();
        }
    }


    public final void handleGiftEvent(MessageGiftEvent event, GiftListBean gift) {
        // Needs a current room. Sends one normal gift to the anchor.
        if (TextUtils.isEmpty(currentRoomId)) {
            return;
        }

        sendGift(gift, anchorId, currentRoomId, 1, false);
    }


    // Marks the gifts that are on the current room's wish list and stores the updated gift list.
    public final void refreshWishGiftFlags() {
        BaseResponse response = giftResource;
        if (response != null && response.getResponseBean() != null) {
            List<GiftListBean> giftList = giftResource.getResponseBean().getGiftList();
            // Gifts in the room's wish list are flagged and all others cleared, so a room with no
            // cached list clears every flag.
            List<Integer> wishGiftIds = giftCountsByUser.get(currentRoomId);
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
            String json = GsonUtils.toJson(responseBean);
            giftResource.setData(json);
        }
    }


    @Override
    public void onLinkTimeout() {
        // Link settings reset even when no player is bound.
        liveRoomPresenter.resetLinkSettings();
        if (playerView == null) return;
        playerView.stopLink();
    }


    /**
     * Builds the action banner over bannerItems with click handling and shows it only when items
     * exist.
     */
    public final void setupActionBanner() {
        tertiaryBanner = new Banner<>(this);
        tertiaryBanner.MlM1MMm1(this);
        tertiaryBanner.lMMMMM1lM(true);
        actionBannerAdapter = new LiveTaskImageAdapter(bannerItems);
        tertiaryBanner.mMMlMMlMMM(actionBannerAdapter);
        tertiaryBanner.l1M11M((data, position, view) -> onBannerClick(data, position, view));
        if (functionView != null) {
            functionView.addActionBanner(tertiaryBanner);
            if (bannerItems.isEmpty()) {
                functionView.actionBannerVisible(View.GONE);
            } else {
                functionView.actionBannerVisible(View.VISIBLE);
            }
        }
    }


    public final void sendGift(GiftListBean gift, String toUserId, String roomId, int count, boolean isPropGift) {
        // Builds the local animation model with the sender as the viewer.
        TUIGiftModel model = new TUIGiftModel();
        model.mp4Path = GiftAnimLoader.getInstance().initCacheDir(App.getSdkContext());
        model.md5Key = gift.getMd5Key();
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
        // When shouldRetry is false (gifts 181 and 718, or non-zero special effects) the combo
        // stops and both counters zero before sending, so the presenter gets a total of 0.
        boolean shouldRetry = shouldRetry(false, gift.getId(), gift.getSpecialEffects());
        if (!shouldRetry) {
            giftPlayView.removeComboLoop();
            comboCount = 0;
            sentGiftTotal = 0;
        }
        // Effect type 4 shows the flower animation locally before the model update and send.
        if (gift.getEffectType() == 4) {
            giftPlayView.showFlowerGift(model);
        }
        giftPlayView.updateModel(model, false);
        // Prop gifts and normal gifts use different presenter calls with the same arguments.
        if (isPropGift) {
            liveRoomPresenter.sendPropGift(this, gift, toUserId, roomId, liveId, count, sentGiftTotal, false);
        } else {
            liveRoomPresenter.sendNormalGift(this, gift, toUserId, roomId, liveId, count, sentGiftTotal, false);
        }
    }


    /**
     * Nulls each released view, so later callers take their null-check paths. Combo counters reset
     * only when a gift view existed.
     */
    public final void releaseViews() {
        // 销毁弹幕模块回调
        TUIBarragePresenter.getInstance().removeBarrageListener();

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
        // The page callback is unregistered before the banner is released.
        if (banner != null) {
            if (banner.getViewPager2() != null) {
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
            comboCount = 0;
            sentGiftTotal = 0;
        }
    }


    public final void updatePkTime(int pkThankDuration, boolean isServer, String pkId) {
        Log.e("updatePkThankTime==", pkThankDuration + "=mPkTime=" + pendingNoticeCount + "=isServer=" + isServer + "=mPkId=" + pendingMessage);
        // Skipped without a function view or with a zero duration. micIndex is the remembered
        // thank duration and resets when the PK id changes.
        if (functionView == null)
            return;
        if (pkThankDuration == 0) {
            return;
        }
        if (!pkId.equals(pendingMessage) && !StringUtils.isEmpty(pendingMessage)) {
            micIndex = 0;
        }
        // A server start always takes the duration. A non-server call with a shorter non-zero
        // value held returns.
        if (isServer) {
            functionView.showPkTime();
            micIndex = pkThankDuration;
        } else {
            if (micIndex < pkThankDuration && micIndex != 0) {
                Log.e("pkThankDuration==", "返回");
                return;
            }
        }
        TimerDispatchHelper.getInstance().removeTimer("pk_time_thank");
        TimerDispatchHelper.getInstance().removeTimer("pk_time");
        // Both PK timers clear first. Each tick shows the seconds left, and the end leaves PK mode
        // and disables linking.
        TimerDispatchHelper.getInstance().addTimer("pk_time_thank", pkThankDuration, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onExecution(String type, int currentTime) {
                if ("pk_time_thank".equals(type)
                        && getAudienceFunctionView(ShowLiveAudienceActivity.this) != null) {
                    setMicIndex(ShowLiveAudienceActivity.this, pkThankDuration - currentTime);
                    getAudienceFunctionView(ShowLiveAudienceActivity.this).setPkTime("答谢时间(" + (pkThankDuration - currentTime) + ")");
                }
            }

            @Override
            public void onTimeEnd(String type) {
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
        // The seconds argument is not read.
        releaseViews();
        isPlaying = false;
    }


    @Override
    public void moneyNotEnough() {
        // Opens recharge, stops any combo and zeroes both counters.
        DialogHelper.getInstance().showRechargeDialog(this, "LIVE", RechargeParameters.INSTANCE.takeRequiredDiamond());
        if (giftPlayView != null) {
            giftPlayView.removeComboLoop();
        }
        sentGiftTotal = 0;
        comboCount = 0;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 marks a return from a page.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            isBarrageOn = true;
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAnnouncementStickyEvent(AnnouncementResponse response) {
        // 订阅到了粘性事件
        List<AnnouncementResponse.Announcement> systemNotices = response.getSystemNotices();
        // Trims one leading and one trailing comma, so ",3,7," becomes "3,7" and matches position
        // "7".
        List<AnnouncementResponse.Announcement> announcements = new ArrayList<>();
        for (int i = 0; i < systemNotices.size(); i++) {
            AnnouncementResponse.Announcement announcement = systemNotices.get(i);
            String popupPositions = announcement.getPopupPositions();
            if (popupPositions.startsWith(",")) {
                popupPositions = popupPositions.substring(1, popupPositions.length());
            }
            if (popupPositions.endsWith(",")) {
                popupPositions = popupPositions.substring(0, popupPositions.length() - 1);
            }
            if (!TextUtils.isEmpty(popupPositions)) {
                List<String> positions = Arrays.asList(popupPositions.split(","));
                if (positions != null && positions.contains("7")) {
                    announcements.add(announcement);
                }
            }
        }

        // Shows the matches, then strips position "7" from the sticky response.
        if (!announcements.isEmpty()) {
            showAnnouncements(announcements, "7");
            CommonUtils2.removePopupPosition(response, "7");
        }
    }


    /** Shows the room's notices for the given popup position, bound to this screen's lifecycle. */
    public void showAnnouncements(List<AnnouncementResponse.Announcement> announcements, String position) {
        // The dialog follows this activity's lifecycle.
        AnnouncementDialog dialog = new AnnouncementDialog(this);
        dialog.setList(announcements);
        dialog.observeLifecycle(this);
        dialog.setPagePosition(position);
        dialog.showPop();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and draws under a transparent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        chatSquareViewModel = new ViewModelProvider(this).get(ChatSquareViewModel.class);
        webViewModel = new ViewModelProvider(this).get(GameWebViewModel.class);
        webViewModel.reportState(3, "");
        GiftAnimLoader.getInstance().initDirs();
        startup.AppInitializer.init();
        readIntentExtras();
        // The first room is built from intent extras, with roomId set to anchorUid.
        RoomInfo room = new RoomInfo(anchorUid + "", liveRoomTitle, anchorId, roomCoverUrl);

        room.streamUrl = lastPlayStreamUrl; // 当前直播间playUrl
        room.liveId = liveId; // 当前直播间liveId
        room.roomId = anchorUid + "";
        this.roomList.add(room);

        initView();

        // The floating window shows before gift and banner loads start.
        showInputPopup();

        liveRoomPresenter.loadGiftResource(this, liveId, anchorId);
        liveRoomPresenter.loadBanner(22);

        liveRoomPresenter.loadLiveBanner(this);

        LiveConstants.isInLive = true;

        TUILogin.addLoginListener(loginListener);
        registerNetworkListener();

        // Per-user live preferences are cleared at the first open of each day.
        if (!TimeUtils.isToday(SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_live").getLong("sp_day_time"))) {
            SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_live").clear();
            SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_live").put("sp_day_time", System.currentTimeMillis());
        }

        liveRoomPresenter.resetLinkSettings();

        // Task updates refresh the tool count.
        chatSquareViewModel.getSceneTasks().observe(this, this::updateToolsNum);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown after super: barrage listeners, presenter resources, keyboard and login
        // listeners, and posted checks.
        TUIBarragePresenter.getInstance().removeBarrageListener();
        barrageSendCallBack = null;
        liveRoomPresenter.releaseResources();

        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        TUILogin.removeLoginListener(loginListener);
        loginListener = null;
        if (handler != null) {
            handler.removeCallbacks(checkPlayRunnable);
            handler.removeCallbacksAndMessages("");
            handler = null;
        }
        if (taskImageAdapter != null) {
            taskImageAdapter.release();
        }
        // liveId clears and the floating window is destroyed.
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
            // Light-fan-group messages: a non-click gives a toast for a lit group, otherwise the
            // join dialog, and a click opens the user card.
            if (!info.getClick()) {
                if (fansStatus == 1) {// 已经点亮
                    ToastUtil.toastShortMessage("粉丝团已点亮");
                } else {// 未点亮
                    String fansGuideTitle = String.format("粉丝等级 Lv.%s  陪伴天数 %s天", fansLevel, fansJoinDays);
                    SpannableStringBuilder message = ColorTextUtils.setSignalSpanClick(fansGuideTitle, "#F64383", 14, null, new String[]{"Lv." + fansLevel, fansJoinDays + "天"});
                    liveRoomPresenter.showJoinFansGroupDialog(this, fansStatus, anchorId, liveId, null, message, roomCoverUrl);
                }
            } else {
                liveRoomPresenter.showUserCard(this, info.getUserId(), info.getName(), liveId, anchorId);
            }
        } else if (info.getType() == LiveMessageDataModel.Companion.getTYPE_POPULARITY()) {
            // Popularity messages request a card only when not clicked.
            if (!info.getClick()) {
                liveRoomPresenter.requestUserCard(this, info.getUserId(), info.getName(), info.getLiveId(), anchorId, false, false, true);
            }
        } else if (info.getType() == LiveMessageDataModel.Companion.getTYPE_FANS_GROUP_LEVEL_UPGRADE()) { // 粉丝团升级
            // A level upgrade other than "0" updates the badge.
            if (functionView != null && !info.getFansLevel().equals("0")) {
                functionView.setFansLevel(info.getFansLevel());
            }
            if (info.getClick()) {
                liveRoomPresenter.showUserCard(this, info.getUserId(), info.getName(), liveId, anchorId);
            }
        } else if (info.getClickAt()) {
            // @ clicks open the mentioned user's card. Otherwise any non-empty sender opens the
            // sender's card.
            liveRoomPresenter.showUserCard(this, atUserId, atUserValue, liveId, anchorId);
        } else if (!TextUtils.isEmpty(userId)) {
            liveRoomPresenter.showUserCard(this, userId, name, liveId, anchorId);
        }

    }

    /**
     * Minimum gap in ms before reporting watch time on return: 15000.
     */
    private static final long WATCH_TIME_REPORT_THRESHOLD_MS = 15000;


    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onAffinityRelationEvent(MessageEvent event) {
        // Type 156 with an affinity record opens the affinity dialog.
        if (event.getType() == 156 && event.getObjValue() instanceof AffinityRelationRecord) {
            AffinityRelationRecord record = (AffinityRelationRecord) event.getObjValue();
            AffinityUtils.INSTANCE.dealAffinityDialog(this, record);
        }

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Acts only when the showing flag or isMuted is set. The same room id returns early, and a
        // different room recreates with the new intent.
        if (LiveConstants.isShowing||isMuted) {
            LiveConstants.isShowing = false;
            anchorUid = intent.getIntExtra("group_id", 0);
            if (currentRoomId.equals(anchorUid+"")) return;
            setIntent(intent);
            readIntentExtras();
            recreate();

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stores the watch time elapsed so far.
        lastSyncTime = System.currentTimeMillis() - presenter.getLastWatchTime();
    }


    @Override
    public void onResume() {
        // Returning from the showing state or a chat restarts the current room's stream in the
        // default UI state.
        if (LiveConstants.isShowing||isMuted) {
            isMuted = false;
            ActivityResumeHelper.onActivityResumed(this);
            if (roomList != null && roomList.size() > currentRoomIndex && roomList.get(currentRoomIndex) != null && playerView != null){
                playerView.updatePlayerUIState(ITUIPlayerView.TUIPlayerUIState.TUIPLAYER_UISTATE_DEFAULT);
                playerView.startPlay(roomList.get(currentRoomIndex).streamUrl);
            }

        }
        if (playerView != null) playerView.resumeAudio();
        if (!isBarrageOn) {
            // With no page return, the start time shifts back by the paused time. 30 s watched
            // before a pause resumes counting from 30 s.
            presenter.recordWatchStartTime(System.currentTimeMillis() - lastSyncTime);
            lastSyncTime = 0;
        } else {
            // After a page, watch time is reported if more than 15 s passed, and gifts reload.
            if (System.currentTimeMillis() - presenter.getLastWatchTime() > WATCH_TIME_REPORT_THRESHOLD_MS)
                presenter.reportWatchTime(anchorId, liveId);

            //允许回到界面时刷新
            presenter.loadGiftResource(this, liveId, anchorId);
        }
        isBarrageOn = false;
        super.onResume();

    }


    @Override
    public void onStop() {
        super.onStop();
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            // A chat on top sets isMuted, and call screens pause audio.
            if ((topActivity instanceof ChatActivity)) {
                isMuted = true;
            }
            if (topActivity instanceof TCVideoCallActivity || topActivity instanceof TCAudioCallActivity) {
                if (playerView != null) playerView.pauseAudio();
            }
        }

    }


    //region MessageEvent
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 98 opens barrage input, 97 leaves the room, and 1 with no text marks recharge done
        // and removes the first-charge bag banner.
        if (event.getType() == 98) {
            if (barrageButton != null) barrageButton.click();
        } else if (event.getType() == 97) {
            RoomService.getInstance().exitRoom("" + currentRoomId, null);
            finish();

        } else if (event.getType() == 1) {
            if (TextUtils.isEmpty(event.getStringValue())) {
                ToastUtil.toastShortMessage("充值成功");
                presenter.loadGiftResource(this, liveId, anchorId);
                firstChargePending = false;
                for (int i = 0; i < bannerItems.size(); i++) { //移除首冲礼包
                    BannerBean bannerBean = bannerItems.get(i);
                    if (bannerBean.getTitle().equals("首充礼包")) {
                        bannerItems.remove(bannerBean);
                    }
                }
                if (functionView != null) functionView.actionBannerVisible(0);
                if (actionBannerAdapter != null) {
                    actionBannerAdapter.setDatas(bannerItems);
                    actionBannerAdapter.notifyDataSetChanged();
                }


            }
        } else if (event.getType() == 99) {
            // ignored
        } else if (event.getType() == 54) {
            // Type 54 updates the follow state for the anchor or the PK opponent, then removes the
            // sticky event.
            Map<String, Object> objValue = (Map<String, Object>) event.getObjValue();
            if (!objValue.containsKey("targetId") || !objValue.containsKey("like")) {
                return;
            }
            String targetId = (String) objValue.get("targetId");
            boolean like = (boolean) objValue.get("like");
            if (!TextUtils.isEmpty(targetId) && targetId.equals(anchorId)) {
                functionView.setIsLike(like,fansStatus);
            } else if (!TextUtils.isEmpty(targetId) && targetId.equals(pkAnchorUid)) {
                functionView.updatePkFollow(like);
            }
            EventBus.getDefault().removeStickyEvent(event);//共享

        } else if (event.getType() == 101) {
            // Type 101 reports the free gift count and writes the bean back with 0 deducted.
            GiftListBean objValue = (GiftListBean) event.getObjValue();
            if (objValue == null) return;
            presenter.updateFreeGiftNum(objValue.getId(), liveId);
            consumeFreeGift(objValue, 0);
        } else if (event.getType() == 102) {
            // Type 102 reloads banners, reports the click and removes the sticky event.
            presenter.loadBanner(22);
            chatSquareViewModel.reportClickEvent("live_view_button");
            EventBus.getDefault().removeStickyEvent(event);//共享
        } else if (event.getType() == 106) {
            ArrayMap<String, Object> v2Map = (ArrayMap<String, Object>) event.getObjValue();
            if (v2Map == null) {
                presenter.reportLiveShare(anchorId, null, 0,0);
            } else {
                // Type 106 defaults each missing share value to 0.
                int type = v2Map.get("shareType") == null ? 0 : (int) v2Map.get("shareType");
                int familyType = v2Map.get("familyId") == null ? 0 : (int) v2Map.get("familyId");
                int fansShare = v2Map.get("fansShare") == null ? 0 : (int) v2Map.get("fansShare");
                List<Long> toUserIdList = (List<Long>) v2Map.get("toUserIdList");
                presenter.reportLiveShare(anchorId, toUserIdList, familyType, type, fansShare);
            }
        } else if(event.getType() == 133){
        // Types 133, 146 and 140 open or send gifts, 134 passes a level-up, and 141 reloads gifts.
        String giftId = event.getStringValue();
        GiftListBean giftListBean = new GiftListBean();
            giftListBean.setId(CommonUtils2.parseIntSafe(giftId));
        processGiftAndBill(giftListBean, null, false);
    }   else if(event.getType() == 146){
        MessageGiftEvent giftEvent = (MessageGiftEvent) event.getObjValue();
        handleGiftEvent(giftEvent);
    }else if(event.getType() == 140){
        MessageGiftEvent giftEvent = (MessageGiftEvent) event.getObjValue();
        handleGiftEventWithDetail(giftEvent);
    }else if (event.getType() == 134){
        TUIBarragePresenter.getInstance().receiveLevelUp(event.getStringValue());
    }else if(event.getType() == 141){
        presenter.loadGiftResource(this, liveId, anchorId);
    }
    }

    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String content) {
        // Scrolls the barrage list to the end.
        if ("scrollToBottom".equals(content)) {
            if (barrageDisplayView != null) barrageDisplayView.scrollBottom();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TUIBarrageModel tuiBarrageModel) {
        if (tuiBarrageModel != null) {
            if (tuiBarrageModel.dress != null) {
                String mVipLevel = tuiBarrageModel.extInfo.get("cardNobleLevel");
                String hide = tuiBarrageModel.extInfo.get("hideMyself");
                String faceUrl = tuiBarrageModel.extInfo.get("userAvatar");
                String userName = tuiBarrageModel.extInfo.get("userName");
                // The first dress of type 6 plays a ride effect, unless effects are disabled in
                // settings.
                for (DecorateResourceSimple simple : tuiBarrageModel.dress) {
                    if (simple.getType() == 6 && giftPlayView != null) {
                        if (AppRuntimeKt.getUserAppSettings().getEffectDisabled()) return;
                        giftPlayView.showUserRidesVap(userName, simple.getName(), simple.getUrl(), simple.getUserId(), simple.getMd5(), CommonUtils2.parseIntSafe(mVipLevel), faceUrl, Boolean.parseBoolean(hide));
                        break;
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HtmlModel event) {
        if (event!=null && event.getUrlSpan() != null){
            DynamicVideoPresenter.parseUrlSpan(event.getUrlSpan(), new kotlin.jvm.functions.Function2<String, String, Unit>() {
                @Override
                public Unit invoke(String code, String target) {
                    // Codes "1" and "2" open a user card, and "0" opens the target page with room
                    // parameters.
                    if(code.equals("1")||code.equals("2")){
                        getPresenterForWish(ShowLiveAudienceActivity.this).showUserCard(ShowLiveAudienceActivity.this,target,
                                event.getUserName(),getLiveId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this));
                    }else if (code.equals("0")){
                        setBarrageOn(ShowLiveAudienceActivity.this,true);
                        Map<String,String> map= new HashMap();
                        map.put("myUid", UserInfo.getInstance().getUserId());
                        map.put("anchorUid",getAnchorUserId(ShowLiveAudienceActivity.this));
                        map.put("roomId",getCurrentRoomId(ShowLiveAudienceActivity.this));
                        map.put("liveId",getLiveId(ShowLiveAudienceActivity.this));
                        H5UrlHelper.openWebPage(ShowLiveAudienceActivity.this, target, "", "",map);
                    }
                    return null;
                }
            });
        }

    }


    /**
     * Static bridges let inner callbacks reach instance state. The presenter getters all return
     * liveRoomPresenter.
     */
    public static void handlePkState(ShowLiveAudienceActivity activity, String s) {
        activity.handlePkState(s);
    }


    public static ShowLiveLayoutManager getLayoutManager(ShowLiveAudienceActivity activity) {
        return activity.layoutManager;
    }


    public static void setLiveShareUrl(ShowLiveAudienceActivity activity, String s) {
        activity.liveShareUrl = s;
    }


    public static void callSwitchToPosition(ShowLiveAudienceActivity activity, int i) {
        activity.startPlayAt(i);
    }


    public static void setSelectedIndex(ShowLiveAudienceActivity activity, Integer integer) {
        activity.selectedIndex = integer;
    }


    public static LiveRoomPresenter getPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter presenterOf(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter obtainPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static int getCurrentPosition(ShowLiveAudienceActivity activity) {
        return activity.currentPosition;
    }


    public static void callRefreshLiveInfo(ShowLiveAudienceActivity activity) {
        activity.loadGroupAttributes(activity.currentRoomId);
    }


    public static LiveRoomPresenter fetchPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void setSentGiftTotal(ShowLiveAudienceActivity activity, int sentGiftTotal) {
        activity.sentGiftTotal = sentGiftTotal;
    }


    public static void setLinking(ShowLiveAudienceActivity activity, boolean isLinking) {
        activity.isLinking = isLinking;
    }


    public static LiveRoomPresenter presenterFor(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter accessPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter resolvePresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    /**
     * PK views update with pkElapsed.
     */
    public static void callUpdatePkViews(ShowLiveAudienceActivity activity) {
        activity.updatePkPlayView(activity.pkElapsed);
    }


    public static ShowAudienceFunctionView getFunctionView(ShowLiveAudienceActivity activity) {
        return activity.functionView;
    }


    public static void setPkPlayConfig(ShowLiveAudienceActivity activity, PkGroupAttributeBean.LivePKPlayConfig config) {
        activity.pkPlayConfig = config;
    }


    /**
     * Reads isAnchorOnline.
     */
    public static boolean isAnchorOnline(ShowLiveAudienceActivity activity) {
        return activity.isAnchorOnline;
    }


    public static int getPendingNoticeCount(ShowLiveAudienceActivity activity) {
        return activity.pendingNoticeCount;
    }


    public static void setFansJoinDays(ShowLiveAudienceActivity activity, int fansJoinDays) {
        activity.fansJoinDays = fansJoinDays;
    }


    public static void setHasLeft(ShowLiveAudienceActivity activity, boolean hasLeft) {
        activity.hasLeft = hasLeft;
    }


    public static void setPendingMessage(ShowLiveAudienceActivity activity, String pendingMessage) {
        activity.pendingMessage = pendingMessage;
    }


    public static LiveRoomPresenter lookupPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static String getAnchorUserId(ShowLiveAudienceActivity activity) {
        return activity.anchorId;
    }


    public static void releaseTimers(ShowLiveAudienceActivity activity) {
        activity.releaseTimers();
    }


    public static LiveRoomPresenter currentPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void callResetViews(ShowLiveAudienceActivity activity) {
        activity.releaseViews();
    }


    public static LiveRoomPresenter roomPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter livePresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void setGiftPending(ShowLiveAudienceActivity activity, boolean isGiftPending) {
        activity.isGiftPending = isGiftPending;
    }


    public static void setComboCount(ShowLiveAudienceActivity activity, int comboCount) {
        activity.comboCount = comboCount;
    }


    public static List getRoomList(ShowLiveAudienceActivity activity) {
        return activity.roomList;
    }


    public static LiveRoomPresenter activityPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void callPlayGiftEffect(ShowLiveAudienceActivity activity, MessageGiftEvent event, GiftListBean bean) {
        activity.handleGiftEvent(event, bean);
    }


    public static void setFirstLoad(ShowLiveAudienceActivity activity, boolean isFirstLoad) {
        activity.isFirstLoad = isFirstLoad;
    }


    public static GiftAndBackpackDialog getGiftDialog(ShowLiveAudienceActivity activity) {
        return activity.giftDialog;
    }


    public static TextView getTextView(ShowLiveAudienceActivity activity) {
        return activity.textView;
    }


    public static void refreshWishGiftFlags(ShowLiveAudienceActivity activity) {
        activity.refreshWishGiftFlags();
    }


    public static LiveRoomPresenter boundPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter attachedPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void callApplyVisibility(ShowLiveAudienceActivity activity, boolean z) {
        activity.functionView.setVisibility(z ? View.VISIBLE : View.GONE);
    }


    public static String getBizId(ShowLiveAudienceActivity activity) {
        return activity.bizId;
    }


    public static LiveRoomWishAdapter getWishAdapter(ShowLiveAudienceActivity activity) {
        return activity.wishAdapter;
    }


    public static String getPkPlayViewTag(ShowLiveAudienceActivity activity) {
        return activity.pkPlayViewTag;
    }


    public static TUIGiftPlayView getGiftPlayView(ShowLiveAudienceActivity activity) {
        return activity.giftPlayView;
    }


    public static void switchToRoom(ShowLiveAudienceActivity activity) {
        activity.switchToRoom();
    }


    public static LiveRoomPresenter ownerPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }




    public static void setPkPlayConfigList(ShowLiveAudienceActivity activity, List pkPlayConfigList) {
        activity.pkPlayConfigList = pkPlayConfigList;
    }


    public static List getBannerList(ShowLiveAudienceActivity activity) {
        return activity.bannerList;
    }


    // Downloads the gift animation resources and hands the result to the gift listener
    private void downloadGift(TUIGiftModel model, String receiverId) {
        GiftAnimLoader.getInstance().downloadTuiGift(model, receiverId, giftListener);
    }


    public static void setPageIndex(ShowLiveAudienceActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }


    public static void setCurrentRoomIndex(ShowLiveAudienceActivity activity, int i) {
        activity.currentRoomIndex = i;
    }

    public String roomExtra;

    public boolean muted;

    public boolean anchorOnline;

    public boolean barrageOn;

    public int liveLevel;

    public boolean linkEnabled;

    public boolean liked;

    public LiveRoomHelper roomHelper;

    public int roomMode;

    public boolean pkMode;

    public String anchorNickname = "";

    public boolean followed = false;

    public boolean roomJoined = false;


    public static LiveRoomPresenter getPresenterForEnter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static String getAnchorName(ShowLiveAudienceActivity activity) {
        return activity.anchorName;
    }


    public static LiveRoomPresenter getPresenterForChat(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static ShowLiveAdapter getAdapter(ShowLiveAudienceActivity activity) {
        return activity.liveAdapter;
    }


    public static void setMicIndex(ShowLiveAudienceActivity activity, int micIndex) {
        activity.micIndex = micIndex;
    }


    public static String getAnchorAvatar(ShowLiveAudienceActivity activity) {
        return activity.anchorAvatar;
    }


    public static String getTag() {
        return TAG;
    }


    public static LiveRoomPresenter getFallbackPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void startPlayAt(ShowLiveAudienceActivity activity, int i) {
        activity.startPlayAt(i);
    }


    public static String getAnchorNickname(ShowLiveAudienceActivity activity) {
        return activity.anchorNickname;
    }


    public static void sendPlayBill(ShowLiveAudienceActivity activity, PlayBill bill) {
        activity.sendPlayBill(bill);
    }


    public static LiveRoomPresenter getPresenterForMessage(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void handleGiftBean(ShowLiveAudienceActivity activity, GiftListBean bean) {
        activity.handleCountdownFreeGift(bean);
    }


    public static LiveRoomPresenter getPresenterForExit(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getPresenterForRank(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void setPkMode(ShowLiveAudienceActivity activity, boolean pkMode) {
        activity.pkMode = pkMode;
    }


    public static LiveRoomPresenter getPresenterForProfile(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static int getFansStatus(ShowLiveAudienceActivity activity) {
        return activity.fansStatus;
    }


    public static boolean isRoomJoined(ShowLiveAudienceActivity activity) {
        return activity.roomJoined;
    }


    public static int getLiveLevel(ShowLiveAudienceActivity activity) {
        return activity.liveLevel;
    }


    public static LiveRoomPresenter getPresenterForGift(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getPresenterForMic(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static String getCurrentRoomId(ShowLiveAudienceActivity activity) {
        return activity.currentRoomId;
    }


    public static String getLiveShareUrl(ShowLiveAudienceActivity activity) {
        return activity.liveShareUrl;
    }


    private void onRichSeatsGuideConfirmed() {
        refreshGiftList(true);
    }


    public static boolean isFirstChargePending(ShowLiveAudienceActivity activity) {
        return activity.firstChargePending;
    }


    public static LiveRoomPresenter getPresenterForLinkMic(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getPresenterForUser(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static SmartRefreshLayout getRefreshLayout(ShowLiveAudienceActivity activity) {
        return activity.refreshLayout;
    }


    public static void setCurrentRoomId(ShowLiveAudienceActivity activity, String currentRoomId) {
        activity.currentRoomId = currentRoomId;
    }


    public static TUIBarrageSendView getBarrageSendView(ShowLiveAudienceActivity activity) {
        return activity.barrageSendView;
    }


    public static void setRoomJoined(ShowLiveAudienceActivity activity, boolean roomJoined) {
        activity.roomJoined = roomJoined;
    }


    public static Set getPendingIdSet(ShowLiveAudienceActivity activity) {
        return activity.pendingIdSet;
    }


    public static Banner getBanner(ShowLiveAudienceActivity activity) {
        return activity.banner;
    }


    public static TUIBarrageDisplayView getBarrageDisplayView(ShowLiveAudienceActivity activity) {
        return activity.barrageDisplayView;
    }


    public static LiveRoomPresenter getPresenterForCohost(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getPresenterForPk(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getPresenterForWish(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getFreeLoveGiftPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void setBarrageOn(ShowLiveAudienceActivity activity, boolean barrageOn) {
        activity.isBarrageOn = barrageOn;
    }


    public static LiveRoomPresenter getPresenterForRoom(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getPresenterForRoomInfo(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void exitLiveRoom(ShowLiveAudienceActivity activity, TUIPlayerView view) {
        activity.exitLiveRoom(view);
    }


    /**
     * Sets `muted`, not isMuted.
     */
    public static void setMuted(ShowLiveAudienceActivity activity, boolean z) {
        activity.muted = z;
    }


    public static void setGiftDialog(ShowLiveAudienceActivity activity, GiftAndBackpackDialog giftDialog) {
        activity.giftDialog = giftDialog;
    }


    public static LiveRoomPresenter getGiftPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static TUIBarrageCallBack.BarrageSendCallBack getBarrageSendCallBack(ShowLiveAudienceActivity activity) {
        return activity.barrageSendCallBack;
    }


    /**
     * Reads `followed`.
     */
    public static boolean isFollowed(ShowLiveAudienceActivity activity) {
        return activity.followed;
    }


    public static TUIPlayerView getPlayerView(ShowLiveAudienceActivity activity) {
        return activity.playerView;
    }


    public static void showRichSeatsGuide(ShowLiveAudienceActivity activity, boolean z) {
        activity.showRichSeatsGuideDialog(z);
    }


    public static int getAudienceCount(ShowLiveAudienceActivity activity) {
        return activity.audienceCount;
    }


    public static TUIBarrageButton getBarrageButton(ShowLiveAudienceActivity activity) {
        return activity.barrageButton;
    }


    public static LiveRoomPresenter getPresenterForVoice(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getPresenterForFollow(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static int getFansJoinDays(ShowLiveAudienceActivity activity) {
        return activity.fansJoinDays;
    }


    public static void sendGiftFromRoom(ShowLiveAudienceActivity activity, GiftListBean gift, String toUserId, String roomId, int count,
            boolean isPropGift) {
        activity.sendGift(gift, toUserId, roomId, count, isPropGift);
    }


    public static LiveRoomPresenter getPresenterForBarrage(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getPresenterForGiftList(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static LiveRoomPresenter getPresenterForHost(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void setLinkEnabled(ShowLiveAudienceActivity activity, boolean linkEnabled) {
        activity.linkEnabled = linkEnabled;
    }


    public static LiveRoomPresenter getActivityPresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }


    public static void showFreeLoveGiftDialog(ShowLiveAudienceActivity activity, boolean z) {
        activity.showFreeLoveGiftDialog(z);
    }


    /**
     * Reads `liked`.
     */
    public static boolean isLiked(ShowLiveAudienceActivity activity) {
        return activity.liked;
    }


    public static String getRoomExtra(ShowLiveAudienceActivity activity) {
        return activity.roomExtra;
    }


    /**
     * Leaves the current room. Code 0 clears the joined flag, and a switch then sets the new room
     * id, PK mode, and asks for info with type 3.
     */
    public final void exitRoomAtPosition(int position, boolean switchRoom) {
        RoomService.getInstance().exitRoom(currentRoomId, new CommonCallback() {
            @Override
            public void onCallback(int i, String s) {
                Log.i(ShowLiveAudienceActivity.getTag(),
                        "RoomService exitRoom code:" + i + " msg:" + s + " roomId:"
                        + ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this) + " position:" + position);
                if (i == 0) {
                    ShowLiveAudienceActivity.setRoomJoined(ShowLiveAudienceActivity.this, false);
                }
                if (switchRoom) {
                    ShowLiveAudienceActivity activity = ShowLiveAudienceActivity.this;
                    ShowLiveAudienceActivity.setCurrentRoomId(activity,
                            ((RoomInfo) ShowLiveAudienceActivity.getRoomInfoList(activity).get(position)).roomId);
                    ShowLiveAudienceActivity.setPkLive(ShowLiveAudienceActivity.this, true);
                    ShowLiveAudienceActivity.getPresenterForExit(ShowLiveAudienceActivity.this)
                            .startPushLive(ShowLiveAudienceActivity.isPkLive(ShowLiveAudienceActivity.this) ? 3 : 2,
                            ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this),
                            ShowLiveAudienceActivity.getAudienceCount(ShowLiveAudienceActivity.this));
                }
            }
        });
    }


    @Override
    public void showLevelUpUsers(String s, List<LiveLevelUpResponse.LiveLevelUpBean> list) {}


    public final void sendPlayBill(PlayBill bill) {
        processGiftAndBill(null, bill, false);
    }


    @Override
    public void sendCustomMessage(String s, ExtInfo info, boolean z) {}


    /**
     * Group attributes go to onCustomGiftsSent unless the activity is closing.
     */
    public final void loadGroupAttributes(String groupId) {
        IMRoomManager.getInstance().getGroupAttributes(groupId, new CommonCallback() {
            @Override
            public void onCallback(int i, Object o) {
                if (!ShowLiveAudienceActivity.this.isFinishing() && !ShowLiveAudienceActivity.this.isDestroyed()) {
                    Map map = (Map) o;
                    ShowLiveAudienceActivity.this.onCustomGiftsSent(map, groupId, true);
                }
            }

            @Override
            public void onCallback(int i, String s) {}
        });
    }


    @Override
    public void playBgm(BGMResponse response) {}


    @Override
    public void onPkSettingLoaded(LivePkSettingResponse response) {}


    public void setGiftResource(GiftResourceResponse response) {
        giftResource = response;
    }


    public final void processGiftAndBill(GiftListBean bean, PlayBill bill, boolean z) {
        // The tip shows while a PK id is held.
        showLiveGiftDialog(bean, bill, z, anchorId, anchorName, anchorAvatar, !StringUtils.isEmpty(pendingMessage));
    }


    public final void enterRoom(boolean setupBarrage) {
        // On success: joined flag, barrage setup, timers, then gift and attribute loads. 10007
        // toasts and runs the failure path.
        RoomService.getInstance().enterRoom(currentRoomId, new CommonCallback() {
            @Override
            public void onCallback(int i, String s) {
                Log.i(ShowLiveAudienceActivity.getTag(),
                        "RoomService enterRoom code:" + i + "msg:" + s + " roomId:"
                        + ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this));
                if (i == 0) {
                    ShowLiveAudienceActivity.setRoomJoined(ShowLiveAudienceActivity.this, true);
                    ShowLiveAudienceActivity.this.initData();
                    if (setupBarrage) {
                        ShowLiveAudienceActivity.getPresenterForBarrage(ShowLiveAudienceActivity.this)
                                .sendLiveNotice(TUIBarragePresenter.getInstance(),
                                ShowLiveAudienceActivity.getBarrageDisplayView(ShowLiveAudienceActivity.this));
                        TUIBarragePresenter.getInstance().removeBarrageListener();
                        TUIBarragePresenter.getInstance()
                                .setSendBarrageListener(ShowLiveAudienceActivity.getBarrageSendCallBack(ShowLiveAudienceActivity.this));
                    }
                    ShowLiveAudienceActivity.notifyRoomEntered(ShowLiveAudienceActivity.this);
                    ShowLiveAudienceActivity activity = ShowLiveAudienceActivity.this;
                    ShowLiveAudienceActivity.loadRoomData(activity, ShowLiveAudienceActivity.getCurrentRoomId(activity));
                } else if (i == 10007) {
                    // Blocked by the anchor
                    Toast.makeText(App.getAppContext(),
                            "\u4f60\u5df2\u88ab\u4e3b\u64ad\u62c9\u9ed1\uff0c\u62c9\u9ed1\u671f\u95f4\u65e0\u6cd5\u8fdb\u5165\u76f4\u64ad\u95f4",
                            0).show();
                    ShowLiveAudienceActivity.this.onRequestFailed(i, null);
                } else {
                    ToastUtil.toastShortMessage("\u8fdb\u76f4\u64ad\u7fa4\u5931\u8d25" + i);
                }
            }
        });
    }


    public final void setLinkData(String s) {
        playerView.setLinkData(s);
    }


    public final void refreshGiftList(boolean z) {
        processGiftAndBill(null, null, z);
    }


    @Override
    public void onPkEnd() {}


    @Override
    public void onLiveOver(LiveOverResponse response, boolean z) {}


    @Override
    public void onLiveEnded() {}


    @Override
    public void onLiveStarted() {}


    @Override
    public void onInviteMessage(String s, String s1, String s2) {
        showLiveGiftDialog(null, null, false, s, s1, s2, true);
    }


    @Override
    public void onPkHistoryLoaded(boolean z, LivePkHistoryResponse response) {}


    @Override
    public void onLevelChanged(int i) {}


    @Override
    public void setMuted(boolean z) {}


    @Override
    public void onWishGiftLoaded(LiveWishGiftResponse response) {}


    public final void registerImListener() {
        // Group events act only for the current room: attribute updates, dismissal exits, member
        // changes toggle barrage, and kicks finish.
        IMRoomManager.getInstance().setIMServiceListener(new IMRoomManager.IMServiceListener() {
            @Override
            public void onGroupAttributeChanged(String s, Map<String, String> map) {
                LogUtils.e("groupID===" + s + "====mCurrentRoomId==="
                        + ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this));
                if (s.equals(ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    ShowLiveAudienceActivity.this.onCustomGiftsSent(map, s, true);
                }
            }

            @Override
            public void onGroupDismissed(String s) {
                if (s.equals(ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    ShowLiveAudienceActivity activity = ShowLiveAudienceActivity.this;
                    ShowLiveAudienceActivity.exitLiveRoom(activity, ShowLiveAudienceActivity.getPlayerView(activity));
                }
            }

            @Override
            public void onMemberInfoChanged(String s, boolean z) {
                if (s.equals(ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    ShowLiveAudienceActivity.getBarrageButton(ShowLiveAudienceActivity.this).setEnableView(z);
                }
            }

            @Override
            public void onMemberKicked(String s) {
                if (s.equals(ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    Toast.makeText(App.getAppContext(),
                            "\u4f60\u5df2\u88ab\u4e3b\u64ad\u62c9\u9ed1\uff0c\u62c9\u9ed1\u671f\u95f4\u65e0\u6cd5\u8fdb\u5165\u76f4\u64ad\u95f4",
                            0).show();
                    ShowLiveAudienceActivity.this.finish();
                }
            }
        });
    }


    public final void requestNextPage() {
        // Requests the page held in pageIndex.
        presenter.loadLiveRoomList(pageIndex);
    }


    @Override
    public void onFollowStateChanged(boolean followed, String s, String s1) {
        this.followed = followed;
    }


    @Override
    public void onLinkUserLoaded(LinkUserResponse response) {}


    @Override
    public void onLinkCancelled() {}


    @Override
    public UserLiveRoomInfo getLiveRoomInfo() {
        return new UserLiveRoomInfo(anchorId, anchorName, anchorNickname, anchorAvatar, fansStatus, fansJoinDays, fansLevel);
    }


    @Override
    public void onRefresh() {}

    @Override
    public void setLoading(boolean loading) {}

    @Override
    public void setPkMode(boolean isPK, boolean isMe) {
        pkMode = isPK;
    }


    @Override
    public int getLayoutId() {
        return com.zy.gamapp.R.layout.showlive_audience_view;
    }


    @Override
    public void onMuteStateChanged(boolean z) {
        playerView.changeLinkMicState(z);
    }


    @Override
    public Integer getCoinBalance() {
        // Returns cachedPosition.
        return cachedPosition;
    }


    @Override
    public void hideDialog() {}


    public boolean useFullScreen() {
        return true;
    }


    @Override
    public void onCameraStateChanged(boolean z, boolean z1) {
        playerView.changeLinkCameraState(z, z1);
    }


    @Override
    public int getPkStatus() {
        // Returns fansGiftId.
        return fansGiftId;
    }


    @Override
    public void onBackPressed() {
        handleBackPress();
    }


    public LiveRoomPresenter liveRoomPresenter;

    public boolean followPending;

    public boolean pendingPkRequest;

    public boolean livePkActive;

    public int pkElapsed;

    public static List getRecommendBanners(ShowLiveAudienceActivity activity) {
        return activity.bannerList;
    }



    public static String getLiveId(ShowLiveAudienceActivity activity) {
        return activity.liveId;
    }

    public static ShowAudienceFunctionView getAudienceFunctionView(ShowLiveAudienceActivity activity) {
        return activity.functionView;
    }

    public static void finishLive(ShowLiveAudienceActivity activity) {
        activity.finishLive();
    }



    public static int getComboCount(ShowLiveAudienceActivity activity) {
        return activity.comboCount;
    }

    public static int getSentGiftTotal(ShowLiveAudienceActivity activity) {
        return activity.sentGiftTotal;
    }

    public static void refreshGiftList(ShowLiveAudienceActivity activity, boolean z) {
        activity.refreshGiftList(z);
    }


    /**
     * True while a PK id is held.
     */
    public static boolean isPkRunning(ShowLiveAudienceActivity activity) {
        return !TextUtils.isEmpty(activity.pendingMessage);
    }

    public static String getPendingMessage(ShowLiveAudienceActivity activity) {
        return activity.pendingMessage;
    }


    public static int getFansLevel(ShowLiveAudienceActivity activity) {
        return activity.fansLevel;
    }


    public static void setFollowPending(ShowLiveAudienceActivity activity, boolean z) {
        activity.followPending = z;
    }

    public static void setPendingPkRequest(ShowLiveAudienceActivity activity, boolean z) {
        activity.pendingPkRequest = z;
    }

    public static void triggerRoomRefresh(ShowLiveAudienceActivity activity) {
        activity.loadGroupAttributes(activity.currentRoomId);
    }

    public static void setRoomExtra(ShowLiveAudienceActivity activity, String s) {
        activity.roomExtra = s;
    }

    public static void setCachedPosition(ShowLiveAudienceActivity activity, Integer i) {
        activity.cachedPosition = i;
    }

    // Stops the player of the page that scrolled away.
    public static void releasePage(ShowLiveAudienceActivity activity, int position) {
        // Stops the player of a page, if its view is still laid out.
        View itemView = activity.layoutManager.findViewByPosition(position);
        TUIPlayerView player = itemView == null ? null : itemView.findViewById(R.id.recycler_item_player_view);
        if (player != null) {
            player.stopPlay();
        }
    }

    public static void setPkState(ShowLiveAudienceActivity activity, int i) {
        activity.pkState = i;
    }

    public static void setPkConfigList(ShowLiveAudienceActivity activity, List list) {
        activity.pkPlayConfigList = list;
    }

    public static void setCurrentPosition(ShowLiveAudienceActivity activity, int i) {
        activity.currentPosition = i;
    }


    public static void requestNextPage(ShowLiveAudienceActivity activity) {
        activity.requestNextPage();
    }

    /**
     * Stores elapsed seconds and updates PK views.
     */
    public static void applyIndex(ShowLiveAudienceActivity activity, int i) {
        activity.pkElapsed = i;
        callUpdatePkViews(activity);
    }

    public static void setLivePkActive(ShowLiveAudienceActivity activity, boolean z) {
        activity.livePkActive = z;
    }

    public static boolean isPkActive(ShowLiveAudienceActivity activity) {
        return activity.livePkActive;
    }


    public static void setInRoom(ShowLiveAudienceActivity activity, boolean z) {
        activity.isInRoom = z;
    }

    public static void relayGiftEvent(ShowLiveAudienceActivity activity, MessageGiftEvent event, GiftListBean gift) {
        activity.handleGiftEvent(event, gift);
    }

    public static List getRoomInfoList(ShowLiveAudienceActivity activity) {
        return activity.roomList;
    }

    public static void setPkLive(ShowLiveAudienceActivity activity, boolean z) {
        activity.pkLive = z;
    }

    public static boolean isPkLive(ShowLiveAudienceActivity activity) {
        return activity.pkLive;
    }

    // Room entry starts the follow-tip and free-love-guide timers.
    public static void notifyRoomEntered(ShowLiveAudienceActivity activity) {
        activity.startFollowTipsTimer(activity.anchorId);
        activity.startFreeLoveGuideTimer();
    }

    public static void loadRoomData(ShowLiveAudienceActivity activity, String roomId) {
        // Room id is passed in the anchor position.
        activity.liveRoomPresenter.loadGiftResource(activity, activity.liveId, roomId);
        activity.loadGroupAttributes(roomId);
    }

    public static LiveRoomPresenter getLivePresenter(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }

    public static LiveRoomPresenter getPresenterForPlayBill(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }

    public static LiveRoomPresenter getPresenterForAnchorCard(ShowLiveAudienceActivity activity) {
        return activity.liveRoomPresenter;
    }
}
