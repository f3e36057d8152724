package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.model.services.RoomService;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveLayoutManager;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.AffinityRelationRecord;
import com.tencent.qcloud.tuicore.model.DecorateResourceSimple;
import com.tencent.qcloud.tuicore.model.TUIGiftModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuibarrage.model.HtmlModel;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.tencent.qcloud.tuikit.tuigift.model.MessageGiftEvent;
import com.tencent.qcloud.tuikit.tuigift.view.TUIGiftPlayView;
import com.tencent.qcloud.tuikit.tuiplayer.view.ITUIPlayerView;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.family.affinity.AffinityUtils;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.ui.chat.chat.ChatSquareViewModel;
import com.zy.gamapp.ui.chat.videocall.TCAudioCallActivity;
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity;
import com.zy.gamapp.ui.live.adapter.LiveRoomWishAdapter;
import com.zy.gamapp.ui.live.adapter.LiveTaskImageAdapter;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamlib.base.constant.AppRuntimeKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import navigator.LiveRoomNavigator;

import dynamic.DynamicVideoPresenter;

import helpers.ActivityResumeHelper;

import m1MMMmm1M.lllm1M_2;

import org.greenrobot.eventbus.ThreadMode;

public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback {
    /**
     * 15000 ms, or 15 s. On resume after being away with isBarrageOn set, a watch duration is
     * reported only above this gap.
     */
    private static final long WATCH_TIME_REPORT_THRESHOLD_MS = 15000;

    //  列表滑动相关
    public SmartRefreshLayout refreshLayout;
    public ShowLiveLayoutManager layoutManager;

    // 房间基本数据
    public String currentRoomId = "";

    public String liveId = "";

    public String anchorId;
    public int fansStatus;

    public boolean hasLeft = false;

    /**
     * Only changed here through setFirstLoad.
     */
    public boolean isFirstLoad = false;
    //房间列表
    public List<RoomInfo> roomList = new ArrayList<>();
    //房间列表页码
    public int pageIndex = 1;
    public int currentPosition;
    public boolean isGiftPending;

    public String liveShareUrl;

    /**
     * 当前直播房间 播放view
     */
    public TUIPlayerView playerView;
    public String pkPlayViewTag;

    public TextView textView;
    public LiveRoomWishAdapter wishAdapter;
    public boolean isMuted;
    public List<BannerBean> bannerList = new ArrayList<>();
    public boolean isLinking;
    public int fansJoinDays;

    public ShowAudienceFunctionView functionView;

    public GiftAndBackpackDialog giftDialog;

    public int pendingNoticeCount;

    public String bizId;
    public int anchorUid;
    public List<BannerBean> bannerItems = new ArrayList<>();

    public boolean isBarrageOn;
    public TUIBarrageDisplayView barrageDisplayView;

    public int comboCount;
    public TUIGiftPlayView giftPlayView;
    public ChatSquareViewModel chatSquareViewModel;
    public LiveRoomNavigator giftListener;
    public String pkAnchorUid;
    public boolean isAnchorOnline;

    public List<PkGroupAttributeBean.LivePKPlayConfig> pkPlayConfigList;
    public int currentRoomIndex;
    public TUIBarrageButton barrageButton;
    public PkGroupAttributeBean.LivePKPlayConfig pkPlayConfig;

    public LiveTaskImageAdapter taskImageAdapter2;
    public int currentPosition2;

    /**
     * Starts empty rather than null.
     */
    public String pendingMessage = "";
    public Integer selectedIndex;
    /**
     * Milliseconds watched before the last pause. It is reset to 0 once applied on resume.
     */
    public long lastSyncTime;
    public boolean firstChargePending;

    @mlll1ll.lmM11Mm_2(priority = 2, threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(MessageEvent event) {
        // Only records of the expected type are handled, so other payloads on type 156 are
        // ignored.
        if (event.getType() == 156 && event.getObjValue() instanceof AffinityRelationRecord) {
            AffinityRelationRecord record = (AffinityRelationRecord) event.getObjValue();
            AffinityUtils.INSTANCE.dealAffinityDialog(this, record);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is acted on only while one of these flags is set. isShowing is cleared even
        // when the room turns out to be the same one.
        if (LiveConstants.isShowing||isMuted) {
            LiveConstants.isShowing = false;
            // The room id arrives as an int extra, defaulting to 0, and is compared as text with
            // currentRoomId.
            anchorUid = intent.getIntExtra("group_id", 0);
            if (currentRoomId.equals(anchorUid+"")) return;
            // setIntent must come before readIntentExtras so the extras are read from the new
            // intent; recreate then rebuilds the screen for that room.
            setIntent(intent);
            readIntentExtras();
            recreate();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores how long the room had been watched before pausing, measured from the presenter's
        // watch-time mark. For example, a mark at 1000 and a pause at 6000 give 5000.
        lastSyncTime = System.currentTimeMillis() - presenter.getLastWatchTime();
    }

    @Override
    public void onResume() {
        // Either flag means playback was left stopped, such as after a chat screen covered the
        // room. The current room's stream is restarted only when currentRoomIndex is inside
        // roomList and both the room and the player exist.
        if (LiveConstants.isShowing||isMuted) {
            isMuted = false;
            ActivityResumeHelper.onActivityResumed(this);
            // The size check guards the get call against an index left from a longer list.
            if (roomList != null && roomList.size() > currentRoomIndex && roomList.get(currentRoomIndex) != null && playerView != null){
                playerView.updatePlayerUIState(ITUIPlayerView.TUIPlayerUIState.TUIPLAYER_UISTATE_DEFAULT);
                playerView.startPlay(roomList.get(currentRoomIndex).streamUrl);
            }

        }
        // Always runs, undoing the pauseAudio done in onStop for call screens.
        if (playerView != null) playerView.resumeAudio();
        if (!isBarrageOn) {
            // Moves the watch-time mark forward so time spent away is not counted. With 5000 saved
            // and a resume at 20000, the mark becomes 15000, so the next reading continues from
            // 5000 ms watched rather than 19000.
            presenter.setLastWatchTime(System.currentTimeMillis() - lastSyncTime);
            lastSyncTime = 0;
        } else {
            // When isBarrageOn is set, time away is kept instead: the duration is reported only if
            // more than 15 s have passed since the mark, and gift resources are reloaded.
            if (System.currentTimeMillis() - presenter.getLastWatchTime() > WATCH_TIME_REPORT_THRESHOLD_MS)
                presenter.reportWatchDuration(anchorId, liveId);

            //允许回到界面时刷新
            presenter.loadGiftResource(this, liveId, anchorId);
        }
        // Cleared before super.onResume so a later resume goes back to the paused-time correction
        // branch.
        isBarrageOn = false;
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            if ((topActivity instanceof ChatActivity)) {
                // Marks that a chat screen took over, so the next onResume restarts the stream and
                // the next onNewIntent may switch rooms.
                isMuted = true;
            }
            // During a call only the audio is paused. The video player keeps its state.
            if (topActivity instanceof TCVideoCallActivity || topActivity instanceof TCAudioCallActivity) {
                if (playerView != null) playerView.pauseAudio();
            }
        }

    }

    //region MessageEvent
    @mlll1ll.lmM11Mm_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 98) {
            if (barrageButton != null) barrageButton.click();
        } else if (event.getType() == 97) {
            // Leaves the room before closing the screen, so the room service is told the viewer
            // left.
            RoomService.getInstance().exitRoom("" + currentRoomId, null);
            finish();

        } else if (event.getType() == 1) {
            // An empty string value marks a successful recharge. Any other value in a type-1 event
            // is ignored.
            if (TextUtils.isEmpty(event.getStringValue())) {
                ToastUtil.toastShortMessage("充值成功");
                presenter.loadGiftResource(this, liveId, anchorId);
                firstChargePending = false;
                // Drops the first-charge gift banner after a recharge, then hides the banner area
                // with actionBannerVisible(0) and refreshes the task adapter with the remaining
                // items.
                for (int i = 0; i < bannerItems.size(); i++) { //移除首冲礼包
                    BannerBean bannerBean = bannerItems.get(i);
                    if (bannerBean.getTitle().equals("首充礼包")) {
                        bannerItems.remove(bannerBean);
                    }
                }
                if (functionView != null) functionView.actionBannerVisible(0);
                if (taskImageAdapter2 != null) {
                    taskImageAdapter2.setDatas(bannerItems);
                    taskImageAdapter2.notifyDataSetChanged();
                }


            }
        } else if (event.getType() == 99) {
            // ignored
        } else if (event.getType() == 54) {
            Map<String, Object> objValue = (Map<String, Object>) event.getObjValue();
            // Both keys are required. Without them the event is neither applied nor forwarded.
            if (!objValue.containsKey("targetId") || !objValue.containsKey("like")) {
                return;
            }
            String targetId = (String) objValue.get("targetId");
            boolean like = (boolean) objValue.get("like");
            // A follow change for the current anchor updates the like state together with the fan
            // status. A change for the PK opponent updates only the PK follow button.
            if (!TextUtils.isEmpty(targetId) && targetId.equals(anchorId)) {
                functionView.setIsLike(like,fansStatus);
            } else if (!TextUtils.isEmpty(targetId) && targetId.equals(pkAnchorUid)) {
                functionView.updatePkFollow(like);
            }
            mlll1ll.lMl11_2.mmM1Ml1lMl().mMMlMMlMMM(event);//共享

        } else if (event.getType() == 101) {
            GiftListBean objValue = (GiftListBean) event.getObjValue();
            // A missing gift is skipped. Otherwise the free gift count for this live session is
            // updated before the gift is consumed.
            if (objValue == null) return;
            presenter.updateFreeGiftNum(objValue.getId(), liveId);
            consumeFreeGift(objValue, 0);
        } else if (event.getType() == 102) {
            // Loads banner set 22 and logs the click before forwarding the event.
            presenter.loadBanner(22);
            chatSquareViewModel.reportClickEvent("live_view_button");
            mlll1ll.lMl11_2.mmM1Ml1lMl().mMMlMMlMMM(event);//共享
        } else if (event.getType() == 106) {
            ArrayMap<String, Object> v2Map = (ArrayMap<String, Object>) event.getObjValue();
            // Without a map the share is recorded with zero values. With a map, each missing
            // numeric key defaults to 0, and toUserIdList is passed as found, possibly null.
            if (v2Map == null) {
                presenter.shareLiveSuccess(anchorId, null, 0,0);
            } else {
                int type = v2Map.get("shareType") == null ? 0 : (int) v2Map.get("shareType");
                int familyType = v2Map.get("familyId") == null ? 0 : (int) v2Map.get("familyId");
                int fansShare = v2Map.get("fansShare") == null ? 0 : (int) v2Map.get("fansShare");
                List<String> toUserIdList = (List<String>) v2Map.get("toUserIdList");
                presenter.shareLive(anchorId, toUserIdList, familyType, type, fansShare);
            }
        } else if(event.getType() == 133){
        String giftId = event.getStringValue();
        // Only the gift id is filled in from the event string. processGiftAndBill receives no
        // other gift data.
        GiftListBean giftListBean = new GiftListBean();
            giftListBean.setId(CommonUtils2.parseIntSafe(giftId));
        processGiftAndBill(giftListBean, null, false);
    }   else if(event.getType() == 146){
        MessageGiftEvent giftEvent = (MessageGiftEvent) event.getObjValue();
        handleGiftEvent(giftEvent);
    }else if(event.getType() == 140){
        MessageGiftEvent giftEvent = (MessageGiftEvent) event.getObjValue();
        handleGiftEvent2(giftEvent);
    }else if (event.getType() == 134){
        TUIBarragePresenter.getInstance().receiveLevelUp(event.getStringValue());
    }else if(event.getType() == 141){
        presenter.loadGiftResource(this, liveId, anchorId);
    }
    }
    //endregion

    @mlll1ll.lmM11Mm_2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String content) {
        // Only the exact "scrollToBottom" string moves the barrage list. Other strings posted on
        // this channel are ignored.
        if ("scrollToBottom".equals(content)) {
            if (barrageDisplayView != null) barrageDisplayView.scrollBottom();
        }
    }

    @mlll1ll.lmM11Mm_2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TUIBarrageModel tuiBarrageModel) {
        if (tuiBarrageModel != null) {
            // Plays only the first dress item of type 6 (a ride effect), and only while the gift
            // play view exists. Nothing plays when the user has effects disabled. The dress list
            // requires extInfo to be present.
            if (tuiBarrageModel.dress != null) {
                String mVipLevel = tuiBarrageModel.extInfo.get("cardNobleLevel");
                String hide = tuiBarrageModel.extInfo.get("hideMyself");
                String faceUrl = tuiBarrageModel.extInfo.get("userAvatar");
                String userName = tuiBarrageModel.extInfo.get("userName");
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

    @mlll1ll.lmM11Mm_2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HtmlModel event) {
        if (event!=null && event.getUrlSpan() != null){
            DynamicVideoPresenter.parseUrlSpan(event.getUrlSpan(), new lllm1M_2<String, String, Unit>() {
                @Override
                public Unit invoke(String s, String s2) {
                    // Codes "1" and "2" open a link request popup. "0" sets isBarrageOn through
                    // setBarrageOn and opens the web page with room details. Other codes do
                    // nothing.
                    if(s.equals("1")||s.equals("2")){
                        ((LiveRoomPresenter)getPresenterForWish(ShowLiveAudienceActivity.this)).showLinkRequestPopup(ShowLiveAudienceActivity.this,s2,
                                event.getUserName(),getCurrentUserId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this));
                    }else if (s.equals("0")){
                        setBarrageOn(ShowLiveAudienceActivity.this,true);
                        Map<String,String> map= new HashMap();
                        map.put("myUid", UserInfo.getInstance().getUserId());
                        map.put("anchorUid",getAnchorUserId(ShowLiveAudienceActivity.this));
                        map.put("roomId",getCurrentRoomId(ShowLiveAudienceActivity.this));
                        map.put("liveId",getCurrentUserId(ShowLiveAudienceActivity.this));
                        H5UrlHelper.openWebPage(ShowLiveAudienceActivity.this, s2, "", "",map);
                    }
                    // The callback returns Unit, and null stands for it here.
                    return null;
                }
            });
        }

    }

    /**
     * These static helpers let code that holds an activity reference call its methods and read or
     * set its fields. Every presenter-returning variant returns the same presenter instance.
     */
    public static void callHandleRoomMessage(ShowLiveAudienceActivity activity, String s) {
        activity.handleRoomMessage(s);
    }

    public static ShowLiveLayoutManager getLayoutManager(ShowLiveAudienceActivity activity) {
        return activity.layoutManager;
    }

    public static void setLiveShareUrl(ShowLiveAudienceActivity activity, String s) {
        activity.liveShareUrl = s;
    }

    public static void callSwitchToPosition(ShowLiveAudienceActivity activity, int i) {
        activity.switchToPosition(i);
    }

    public static void setSelectedIndex(ShowLiveAudienceActivity activity, Integer integer) {
        activity.selectedIndex = integer;
    }

    public static BasePresenter getPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter presenterOf(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter obtainPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static int getCurrentPosition(ShowLiveAudienceActivity activity) {
        return activity.currentPosition;
    }

    public static void callRefreshLiveInfo(ShowLiveAudienceActivity activity) {
        activity.refreshLiveInfo();
    }

    public static BasePresenter fetchPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void setCurrentPosition2(ShowLiveAudienceActivity activity, int currentPosition2) {
        activity.currentPosition2 = currentPosition2;
    }

    public static void setLinking(ShowLiveAudienceActivity activity, boolean isLinking) {
        activity.isLinking = isLinking;
    }

    public static BasePresenter presenterFor(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter accessPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter resolvePresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void callUpdatePkViews(ShowLiveAudienceActivity activity) {
        activity.updatePkViews();
    }

    public static ShowAudienceFunctionView getFunctionView(ShowLiveAudienceActivity activity) {
        return activity.functionView;
    }

    public static void setPkPlayConfig(ShowLiveAudienceActivity activity, PkGroupAttributeBean.LivePKPlayConfig config) {
        activity.pkPlayConfig = config;
    }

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

    public static BasePresenter lookupPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static String getAnchorUserId(ShowLiveAudienceActivity activity) {
        return activity.anchorId;
    }

    public static void callResetRoomData(ShowLiveAudienceActivity activity) {
        activity.resetRoomData();
    }

    public static BasePresenter currentPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void callResetViews(ShowLiveAudienceActivity activity) {
        activity.resetViews();
    }

    public static BasePresenter roomPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter livePresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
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

    public static BasePresenter activityPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void callPlayGiftEffect(ShowLiveAudienceActivity activity, MessageGiftEvent event, GiftListBean bean) {
        activity.playGiftEffect(event, bean);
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

    public static void callRefreshFunctionView(ShowLiveAudienceActivity activity) {
        activity.refreshFunctionView();
    }

    public static BasePresenter boundPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter attachedPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void callApplyVisibility(ShowLiveAudienceActivity activity, boolean z) {
        activity.applyVisibility(z);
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

    public static void callUpdateRoomViews(ShowLiveAudienceActivity activity) {
        activity.updateRoomViews();
    }

    public static BasePresenter ownerPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void callUpdateState(ShowLiveAudienceActivity activity, boolean z) {
        activity.updateState(z);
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

    public static void callApplyPosition(ShowLiveAudienceActivity activity, int i) {
        activity.applyPosition(i);
    }
}
