package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.databinding.ViewDataBinding;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.showlive.model.services.RoomService;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;
import com.tencent.liteav.showlive.model.services.room.im.impl.IMRoomManager;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveAdapter;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveLayoutManager;
import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.banner.Banner;
import com.zy.gamapp.App;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.model.responseBean.BGMResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;
import com.zy.gamapp.ui.live.bean.LinkUserResponse;
import com.zy.gamapp.ui.live.bean.LiveLevelUpResponse;
import com.zy.gamapp.ui.live.bean.LiveOverResponse;
import com.zy.gamapp.ui.live.bean.LivePkHistoryResponse;
import com.zy.gamapp.ui.live.bean.LivePkSettingResponse;
import com.zy.gamapp.ui.live.bean.PlayBill;
import com.zy.gamapp.ui.live.bean.UserLiveRoomInfo;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import livehelper.LiveRoomHelper;

public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback {
    public static final String TAG;
    public TUIBarrageButton barrageButton;
    public Integer cachedPosition;
    public TUIPlayerView playerView;
    public GiftResourceResponse giftResource;
    public String roomExtra;
    public boolean muted;
    public boolean anchorOnline;
    public boolean barrageOn;
    public SmartRefreshLayout refreshLayout;
    public TUIBarrageSendView barrageSendView;
    public int audienceCount;
    public int liveLevel;
    public TUIBarrageCallBack.BarrageSendCallBack barrageSendCallBack;
    public GiftAndBackpackDialog giftDialog;
    public View contentView;
    public boolean linkEnabled;
    public boolean firstChargePending;
    public String anchorId;
    public String liveShareUrl;
    public boolean liked;
    public int fansJoinDays;
    public int micIndex;
    public int fansStatus;
    public LiveRoomHelper roomHelper;
    public String anchorAvatar;
    public ShowLiveAdapter liveAdapter;
    public int fansLevel;
    public Banner banner;
    public TUIBarrageDisplayView barrageDisplayView;
    public int roomMode;
    public int currentPosition;
    public boolean pkMode;
    public String anchorName;
    public ShowLiveLayoutManager layoutManager;
    /**
     * Starts non-null, so the log lines and getters never yield null before a room id is set.
     */
    public String currentRoomId = "";
    public String anchorNickname = "";
    public boolean followed = false;
    public boolean roomJoined = false;
    /**
     * Handed out as-is by getPendingIdSet, so changes made through that getter change this set.
     */
    public Set<Integer> pendingIdSet = new HashSet<>();
    /**
     * Page numbering starts at 1, so the first request asks for page 1.
     */
    public int pageIndex = 1;
    public String pendingMessage = "";
    public List<LiveWishGiftResponse.LiveWishGiftRecordDto> wishGiftRecords;

    /**
     * All the presenter getters below return the same presenter field. The different names only
     * label the call site.
     */
    public static BasePresenter getPresenterForEnter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static String getAnchorName(ShowLiveAudienceActivity activity) {
        return activity.anchorName;
    }

    public static int getCurrentPosition(ShowLiveAudienceActivity activity) {
        return activity.currentPosition;
    }

    public static BasePresenter getPresenterForChat(ShowLiveAudienceActivity activity) {
        return activity.presenter;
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

    public static BasePresenter getFallbackPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void startPlayAt(ShowLiveAudienceActivity activity, int i) {
        activity.startPlayAt(i);
    }

    public static String getAnchorNickname(ShowLiveAudienceActivity activity) {
        return activity.anchorNickname;
    }

    public static void showPlayBill(ShowLiveAudienceActivity activity, PlayBill bill) {
        activity.sendPlayBill(bill);
    }

    public static BasePresenter getPresenterForMessage(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void handleGiftBean(ShowLiveAudienceActivity activity, GiftListBean bean) {
        activity.scheduleFreeGiftCountdown(bean);
    }

    public static BasePresenter getPresenterForExit(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForRank(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void setPkMode(ShowLiveAudienceActivity activity, boolean pkMode) {
        activity.pkMode = pkMode;
    }

    public static BasePresenter getPresenterForProfile(ShowLiveAudienceActivity activity) {
        return activity.presenter;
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

    public static BasePresenter getPresenterForGift(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForMic(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static String getCurrentRoomId(ShowLiveAudienceActivity activity) {
        return activity.currentRoomId;
    }

    public static String getLiveShareUrl(ShowLiveAudienceActivity activity) {
        return activity.liveShareUrl;
    }

    /**
     * Confirming the rich seats guide reopens the gift dialog with the third flag set to true.
     */
    private void onRichSeatsGuideConfirmed() {
        refreshGiftList(true);
    }

    public static boolean isFirstChargePending(ShowLiveAudienceActivity activity) {
        return activity.firstChargePending;
    }

    public static BasePresenter getPresenterForLinkMic(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForUser(ShowLiveAudienceActivity activity) {
        return activity.presenter;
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

    /**
     * Returns the activity's own set, not a copy, as a raw Set.
     */
    public static Set getPendingIdSet(ShowLiveAudienceActivity activity) {
        return activity.pendingIdSet;
    }

    public static Banner getBanner(ShowLiveAudienceActivity activity) {
        return activity.banner;
    }

    public static TUIBarrageDisplayView getBarrageDisplayView(ShowLiveAudienceActivity activity) {
        return activity.barrageDisplayView;
    }

    public static BasePresenter getPresenterForCohost(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForPk(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForWish(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getFreeLoveGiftPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void setBarrageOn(ShowLiveAudienceActivity activity, boolean barrageOn) {
        activity.barrageOn = barrageOn;
    }

    public static BasePresenter getPresenterForRoom(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForRoomInfo(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void resetPlayerView(ShowLiveAudienceActivity activity, TUIPlayerView view) {
        activity.exitLiveRoom(view);
    }

    public static void setMuted(ShowLiveAudienceActivity activity, boolean z) {
        activity.muted = z;
    }

    public static void setGiftDialog(ShowLiveAudienceActivity activity, GiftAndBackpackDialog giftDialog) {
        activity.giftDialog = giftDialog;
    }

    public static BasePresenter getGiftPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static TUIBarrageCallBack.BarrageSendCallBack getBarrageSendCallBack(ShowLiveAudienceActivity activity) {
        return activity.barrageSendCallBack;
    }

    public static boolean isFollowed(ShowLiveAudienceActivity activity) {
        return activity.followed;
    }

    public static TUIPlayerView getPlayerView(ShowLiveAudienceActivity activity) {
        return activity.playerView;
    }

    public static void showRichSeatsGuide(ShowLiveAudienceActivity activity, boolean z) {
        activity.showRichSeatsGuide(z);
    }

    public static int getAudienceCount(ShowLiveAudienceActivity activity) {
        return activity.audienceCount;
    }

    public static TUIBarrageButton getBarrageButton(ShowLiveAudienceActivity activity) {
        return activity.barrageButton;
    }

    public static BasePresenter getPresenterForVoice(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForFollow(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static int getFansJoinDays(ShowLiveAudienceActivity activity) {
        return activity.fansJoinDays;
    }

    public static void sendGiftFromRoom(ShowLiveAudienceActivity activity, GiftListBean bean, String s, String s1, int i,
            boolean z) {
        activity.sendGift(bean, s, s1, i, z);
    }

    public static BasePresenter getPresenterForBarrage(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForGiftList(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForHost(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void setLinkEnabled(ShowLiveAudienceActivity activity, boolean linkEnabled) {
        activity.linkEnabled = linkEnabled;
    }

    public static BasePresenter getActivityPresenter(ShowLiveAudienceActivity activity) {
        return activity.presenter;
    }

    public static void setFreeLoveGuideVisible(ShowLiveAudienceActivity activity, boolean z) {
        activity.showFreeLoveGiftDialog(z);
    }

    public static boolean isAnchorOnline(ShowLiveAudienceActivity activity) {
        return activity.anchorOnline;
    }

    public static boolean isLiked(ShowLiveAudienceActivity activity) {
        return activity.liked;
    }

    public static String getRoomExtra(ShowLiveAudienceActivity activity) {
        return activity.roomExtra;
    }

    /**
     * Leaves the current room and, when switchRoom is set, moves to the room at position. The exit
     * result only decides roomJoined; the switch below runs even if the exit call failed.
     */
    public final void exitRoomAtPosition(int position, boolean switchRoom) {
        RoomService.getInstance().exitRoom(currentRoomId, new CommonCallback() {
            @Override
            public void onCallback(int i, String s) {
                Log.i(ShowLiveAudienceActivity.getTag(),
                        "RoomService exitRoom code:" + i + " msg:" + s + " roomId:"
                        + ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this) + " position:" + position);
                // roomJoined is cleared only on code 0, so after a failed exit it still reads
                // true.
                if (i == 0) {
                    ShowLiveAudienceActivity.setRoomJoined(ShowLiveAudienceActivity.this, false);
                }
                // The log line above runs before this block, so it reports the old room id, not
                // the one being switched to.
                if (switchRoom) {
                    ShowLiveAudienceActivity activity = ShowLiveAudienceActivity.this;
                    // position must be a valid index into the room info list, or get() throws
                    // inside the callback.
                    ShowLiveAudienceActivity.setCurrentRoomId(activity,
                            ((RoomInfo) ShowLiveAudienceActivity.getRoomInfoList(activity).get(position)).roomId);
                    ShowLiveAudienceActivity.relayPkUpdate(ShowLiveAudienceActivity.this, true);
                    ((LiveRoomPresenter) ShowLiveAudienceActivity.getPresenterForExit(ShowLiveAudienceActivity.this))
                            .onMemberCountChanged(ShowLiveAudienceActivity.isLinkMicMode(ShowLiveAudienceActivity.this) ? 3 : 2,
                            ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this),
                            ShowLiveAudienceActivity.getAudienceCount(ShowLiveAudienceActivity.this));
                }
            }
        });
    }

    /**
     * Callbacks with empty bodies, here and below, ignore their events on this screen.
     */
    @Override
    public void onLevelUpList(String s, List<LiveLevelUpResponse.LiveLevelUpBean> list) {}

    /**
     * Opens the gift dialog with a play bill and no gift bean, with the third flag false.
     */
    public final void sendPlayBill(PlayBill bill) {
        processGiftAndBill(null, bill, false);
    }

    @Override
    public void sendCustomMessage(String s, ExtInfo info, boolean z) {}

    /**
     * Fetches the group's attributes and applies them, unless the activity is finishing or
     * destroyed by the time the reply arrives.
     */
    public final void loadGroupAttributes(String groupId) {
        IMRoomManager.getInstance().getGroupAttributes(groupId, new CommonCallback() {
            @Override
            public void onCallback(int i, Object o) {
                if (!ShowLiveAudienceActivity.this.isFinishing() && !ShowLiveAudienceActivity.this.isDestroyed()) {
                    // The object result is cast straight to Map. Any other type throws
                    // ClassCastException here; null passes the cast and goes on as null.
                    Map map = (Map) o;
                    ShowLiveAudienceActivity.this.applyGroupAttributes(map, groupId, true);
                }
            }

            // Replies that arrive on the string form of the callback are ignored.
            @Override
            public void onCallback(int i, String s) {}
        });
    }

    @Override
    public void onBgmLoaded(BGMResponse response) {}

    @Override
    public void onPkSettingLoaded(LivePkSettingResponse response) {}

    public void setGiftResource(GiftResourceResponse response) {
        giftResource = response;
    }

    /**
     * Gift dialog target defaults to the current anchor. The last flag is true only when
     * pendingMessage is neither null nor empty (StringUtils.isEmpty).
     */
    public final void processGiftAndBill(GiftListBean bean, PlayBill bill, boolean z) {
        openGiftDialog(bean, bill, z, anchorId, anchorName, anchorAvatar, !StringUtils.isEmpty(pendingMessage));
    }

    /**
     * Joins currentRoomId. setupBarrage controls whether the shared barrage presenter is bound to
     * this screen's views and send callback.
     */
    public final void enterRoom(boolean setupBarrage) {
        RoomService.getInstance().enterRoom(currentRoomId, new CommonCallback() {
            @Override
            public void onCallback(int i, String s) {
                Log.i(ShowLiveAudienceActivity.getTag(),
                        "RoomService enterRoom code:" + i + "msg:" + s + " roomId:"
                        + ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this));
                // Only code 0 marks the room joined and loads data. Neither failure branch touches
                // roomJoined.
                if (i == 0) {
                    ShowLiveAudienceActivity.setRoomJoined(ShowLiveAudienceActivity.this, true);
                    // initData runs before the barrage is set up and before the room data load
                    // below.
                    ShowLiveAudienceActivity.this.initData();
                    if (setupBarrage) {
                        ((LiveRoomPresenter) ShowLiveAudienceActivity.getPresenterForBarrage(ShowLiveAudienceActivity.this))
                                .initBarrage(TUIBarragePresenter.getInstance(),
                                ShowLiveAudienceActivity.getBarrageDisplayView(ShowLiveAudienceActivity.this));
                        // Listeners are removed only after initBarrage, and the send listener is
                        // set last, so the callback from this screen is the one in place when this
                        // block ends.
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
                    // Only code 10007 reaches onEnterRoomError; any other non-zero code just shows
                    // a short toast with the code appended.
                    ShowLiveAudienceActivity.this.onEnterRoomError(i, null);
                } else {
                    ToastUtil.toastShortMessage("\u8fdb\u76f4\u64ad\u7fa4\u5931\u8d25" + i);
                }
            }
        });
    }

    /**
     * playerView must already be set, or this throws NullPointerException. The same holds for the
     * link-mic and link-camera callbacks below.
     */
    public final void setLinkData(String s) {
        playerView.setLinkData(s);
    }

    /**
     * Opens the gift dialog with neither bean nor bill. z is passed through as the third flag.
     */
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
    public void onPkStart() {}

    /**
     * Unlike processGiftAndBill, this uses the target the callback supplies and always passes true
     * as the last flag.
     */
    @Override
    public void onGiftTargetSelected(String s, String s1, String s2) {
        openGiftDialog(null, null, false, s, s1, s2, true);
    }

    @Override
    public void onPkHistoryLoaded(boolean z, LivePkHistoryResponse response) {}

    @Override
    public void onLevelChanged(int i) {}

    @Override
    public void onPkStateChanged(boolean z) {}

    @Override
    public void onWishGiftLoaded(LiveWishGiftResponse response) {}

    /**
     * Every handler acts only when the group id equals currentRoomId, so events for other rooms
     * are dropped. s.equals throws if the listener is handed a null id.
     */
    public final void registerImListener() {
        IMRoomManager.getInstance().setIMServiceListener(new IMRoomManager.IMServiceListener() {
            @Override
            public void onGroupAttributeChanged(String s, Map<String, String> map) {
                LogUtils.e("groupID===" + s + "====mCurrentRoomId==="
                        + ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this));
                if (s.equals(ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    ShowLiveAudienceActivity.this.applyGroupAttributes(map, s, true);
                }
            }

            @Override
            public void onGroupDismissed(String s) {
                if (s.equals(ShowLiveAudienceActivity.getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    ShowLiveAudienceActivity activity = ShowLiveAudienceActivity.this;
                    // A dismissed group tears down the current player view through exitLiveRoom.
                    ShowLiveAudienceActivity.resetPlayerView(activity, ShowLiveAudienceActivity.getPlayerView(activity));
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
                    // Being kicked shows the same message as the 10007 entry failure and then
                    // closes this screen. 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(App.getAppContext(),
                            "\u4f60\u5df2\u88ab\u4e3b\u64ad\u62c9\u9ed1\uff0c\u62c9\u9ed1\u671f\u95f4\u65e0\u6cd5\u8fdb\u5165\u76f4\u64ad\u95f4",
                            0).show();
                    ShowLiveAudienceActivity.this.finish();
                }
            }
        });
    }

    /**
     * Requests the page held in pageIndex. This method does not advance it, so calling it again
     * without changing pageIndex asks for the same page.
     */
    public final void requestNextPage() {
        presenter.loadLiveRoomList(pageIndex);
    }

    @Override
    public void onFollowStateChanged(boolean followed, String s, String s1) {
        this.followed = followed;
    }

    @Override
    public void onLinkUserLoaded(LinkUserResponse response) {}

    @Override
    public void onLinkMicEnd() {}

    /**
     * Builds a new snapshot on each call, so later field changes do not reach an instance already
     * handed out.
     */
    @Override
    public UserLiveRoomInfo getUserLiveRoomInfo() {
        return new UserLiveRoomInfo(anchorId, anchorName, anchorNickname, anchorAvatar, fansStatus, fansJoinDays, fansLevel);
    }

    @Override
    public void onLinkMicStart() {}

    @Override
    public int getLayoutId() {
        return com.zy.gamapp.R.layout.showlive_audience_view;
    }

    @Override
    public void onLinkMicStateChanged(boolean z) {
        playerView.changeLinkMicState(z);
    }

    /**
     * May return null when no position has been cached.
     */
    @Override
    public Integer getCachedPosition() {
        return cachedPosition;
    }

    @Override
    public void onRoomClosed() {}

    @Override
    public boolean useFullScreen() {
        return true;
    }

    @Override
    public void onLinkCameraStateChanged(boolean z, boolean z1) {
        playerView.changeLinkCameraState(z, z1);
    }

    @Override
    public int getRoomMode() {
        return roomMode;
    }

    /**
     * Delegates entirely to handleBackPressed. super.onBackPressed is not called here.
     */
    @Override
    public void onBackPressed() {
        handleBackPressed();
    }
}
