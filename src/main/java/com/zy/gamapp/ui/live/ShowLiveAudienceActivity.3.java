package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;
import android.Manifest;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tim.uikit.simple.SimpleChatBottomSheetFragment;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.tencent.qcloud.tuicore.model.TUIGiftModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.widget.ParentRecyclerView;
import com.tencent.qcloud.tuikit.tuigift.listener.OnComboClickListener;
import com.tencent.qcloud.tuikit.tuigift.listener.OnFunctionListener;
import com.tencent.qcloud.tuikit.tuigift.view.TUIGiftPlayView;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.tencent.qcloud.tuikit.tuiplayer.view.listener.TUIPlayerViewListener;
import com.zy.banner.Banner;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.LinkInviteDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.chat.chat.ChatSquareViewModel;
import com.zy.gamapp.ui.live.bean.PlayBill;
import com.zy.gamapp.ui.live.dialog.LivePlaybillDialog;
import com.zy.gamapp.ui.mine.web.GameWebViewModel;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.utils.PermissionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import callback.DialogCallback;
import callback.DialogCallbackDefaults;
import callback.LiveRoomNavigator;

/**
 * Audience screen that pages through live rooms in a RecyclerView and plays the one at the
 * selected position. Each item carries its own player and function view.
 */
public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback {
    public static final String TAG;
    public static final int DEFAULT_TYPE = 2;
    public ChatSquareViewModel chatSquareViewModel;
    public TUIPlayerView mTUIPlayerView;
    public Banner banner;
    public ShowAudienceFunctionView functionView;
    public ViewGroup playerParent;
    public int lastPosition;
    public ClassicsFooter refreshFooter;
    public FrameLayout containerLayout;
    public ParentRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public int enterSource;
    public int anchorId;
    public TUIBarrageCallBack.BarrageSendCallBack barrageSendCallBack;
    public GameWebViewModel gameWebViewModel;
    public int currentPosition;
    public float scrollOffset;
    public int pageIndex;
    public boolean pkLive;
    public TUIGiftPlayView giftPlayView;
    /**
     * Empty means no room has been entered yet; startPlayAt uses that to choose between entering
     * and exiting.
     */
    public String currentRoomId = "";
    public String playUrl = "";
    /**
     * Indexed by the same positions as the RecyclerView items passed to startPlayAt.
     */
    public List<RoomInfo> roomList = new ArrayList<>();
    public Set<Integer> idSet = new HashSet<>();
    public Map<String, List<Integer>> idListMap = new HashMap<>();
    public List<LiveWishGiftResponse.LiveWishGiftRecordDto> wishGiftRecords;
    public LiveRoomNavigator liveRoomNavigator;

    /**
     * Start playing the live stream at the corresponding position based on the position.
     *
     * @param position position
     */
    public final void startPlayAt(int position) {
        // Skips the call only when the same nonzero position is requested again and it lies at or
        // past the end of roomList. Position 0 is never skipped by this check.
        if (lastPosition != 0 && (lastPosition == position && roomList.size() <= position)) {
            return;
        }
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        // A RecyclerView returns null for positions not currently laid out, so nothing starts
        // until the item is on screen.
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        mTUIPlayerView = itemView.findViewById(R.ViewIds.recycler_item_player_view);
        // position must be a valid index into roomList, or get throws.
        RoomInfo room = roomList.get(position);
        LogUtils.e(TAG, "startPlay  mTUIPlayerView = " + mTUIPlayerView);
        functionView = itemView.findViewById(R.ViewIds.recycler_item_function_view);
        // ownerId and roomId must be decimal integers in int range; Integer.parseInt throws
        // NumberFormatException otherwise.
        anchorId = Integer.parseInt(room.ownerId);
        functionView.setAnchorInfo(room.coverUrl, room.roomName, Integer.parseInt(room.roomId), room.ownerId);
        functionView.setVisibility(View.VISIBLE);


        // Each callback reads room, anchor and user ids through the activity at the moment it
        // fires. A listener built for an earlier item therefore acts on whatever room is current
        // then.
        functionView.setListener(new OnFunctionListener() {
            @Override
            public void onClose() {
                triggerStateUpdate(ShowLiveAudienceActivity.this);
            }

            @Override
            public void goWeb(String url) {
                setBarrageOn(ShowLiveAudienceActivity.this, true);
                Map<String,String> paramS=new HashMap<>();
                paramS.put("myUid", UserInfo.getInstance().getUserId());
                paramS.put("anchorUid", getAnchorUserId(ShowLiveAudienceActivity.this));
                paramS.put("roomId", getCurrentRoomId(ShowLiveAudienceActivity.this));
                paramS.put("liveId", getCurrentUserId(ShowLiveAudienceActivity.this));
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
                // Shares are ignored unless they come from the room that is current now.
                if (roomId.equals(getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    String url= H5UrlHelper.buildEncodedUrl(H5UrlHelper.shareLiveIndex, UserInfo.getInstance().getUserId(),getAnchorUserId(ShowLiveAudienceActivity.this),getCurrentUserId(ShowLiveAudienceActivity.this));
                    getPresenterForProfile(ShowLiveAudienceActivity.this).showShareDialog(ShowLiveAudienceActivity.this,url,getAnchorNickname(ShowLiveAudienceActivity.this),getAnchorAvatar(ShowLiveAudienceActivity.this),false);
                }
            }

            @Override
            public void sendFreeGift() {
                //send free love gift group
                if (StringUtils.isEmpty(getCurrentUserId(ShowLiveAudienceActivity.this))) {
                    return;
                }
                // Missing key reads as false, which hides the free-love guide on the branch below.
                boolean canShow = SPUtils.getInstance().getBoolean("sp_watch_live_free_love_gift_guide");
                if (!isPkMode(ShowLiveAudienceActivity.this) && !canShowFreeLoveGuide(ShowLiveAudienceActivity.this)) {
                    if (!canShow) {
                        setFreeLoveGuideVisible(ShowLiveAudienceActivity.this, false);
                    } else {
                        //连击送1个礼物
                        setPkIndex(ShowLiveAudienceActivity.this, getLinkMicCount(ShowLiveAudienceActivity.this) + 1);
                        GiftListBean giftListBean = new GiftListBean();
                        // Same title, image and price as the other branch below; only the gift id
                        // differs.
                        giftListBean.setId(231);
                        giftListBean.setStaticImgUrl("https://gifts.example/gift/png/lv047.png");
                        giftListBean.setTitle("小心心");
                        giftListBean.setDiamond(1);
                        giftListBean.setEffectType(3);
                        if (getLinkMicCount(ShowLiveAudienceActivity.this) > 1) {
                            getGiftPlayView(ShowLiveAudienceActivity.this).comboClick();
                        } else {
                            sendGiftFromRoom(ShowLiveAudienceActivity.this, giftListBean, getAnchorUserId(ShowLiveAudienceActivity.this), getCurrentRoomId(ShowLiveAudienceActivity.this), 1, false);
                        }
                    }
                } else {
                    if (canShowFreeLoveGuide(ShowLiveAudienceActivity.this)) {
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
                getPresenterForEnter(ShowLiveAudienceActivity.this).showPopularityList(getSupportFragmentManager(),getCurrentUserId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this));
            }

            @Override
            public void showGiftDialog() {
                //Gift dialog box
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                relayPkFlag(ShowLiveAudienceActivity.this, false);
            }

            @Override
            public void showPlayBillDialog() {
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                LivePlaybillDialog livePlaybillDialog = new LivePlaybillDialog();
                livePlaybillDialog.setLiveId(getCurrentUserId(ShowLiveAudienceActivity.this));
                livePlaybillDialog.setEditMode(false);
                livePlaybillDialog.setAnchorUserId(getAnchorUserId(ShowLiveAudienceActivity.this));
                livePlaybillDialog.setSelectListener(this::onPlayBillSelected);
                livePlaybillDialog.show(getSupportFragmentManager(),"playbill");
                // The gift view exists only after a stream has started with a container view.
                // Opening the playbill stops any combo loop and zeroes both combo counters.
                if (getGiftPlayView(ShowLiveAudienceActivity.this) != null) {
                    getGiftPlayView(ShowLiveAudienceActivity.this).removeComboLoop();
                    setPkIndex(ShowLiveAudienceActivity.this, 0);
                    setPkStatus(ShowLiveAudienceActivity.this, 0);
                }
            }



            @Override
            public void showRichSeatsGuide() {
                toggleLinkMic(ShowLiveAudienceActivity.this, true);
            }

            @Override
            public void showPk() {
            }

            @Override
            public void showRankAudienceDialog() {
                //Rank list
                getPresenterForGift(ShowLiveAudienceActivity.this).showRankDialog(getSupportFragmentManager(),getCurrentUserId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this)
                ,this::onRankSelected);
            }



            @Override
            public void followTheAnchor() {
                //关注主播
                getActivityPresenter10(ShowLiveAudienceActivity.this).followAnchor(getCurrentRoomId(ShowLiveAudienceActivity.this),getCurrentUserId(ShowLiveAudienceActivity.this),1);
            }

            @Override
            public void onLink() {
                //Join the microphone
                PermissionUtils2.requestPermissionsSafely(ShowLiveAudienceActivity.this, new PermissionUtils2.PermissionCallback() {
                    @Override
                    public void onRequestFail() {

                    }

                    @Override
                    public void onExplainResult(List<String> permissionsToExplain) {
                        // If you need to explain permissions to users, then implement this method
                    }

                    @Override
                    public void onForwardToSettings(List<String> deniedPermissions) {
                        // Only RECORD_AUDIO adds the microphone label. If it is not among the
                        // denied permissions, the dialog gets just the single leading space.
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
                            // A running PK routes the request through the link action dialog;
                            // otherwise a plain link confirmation is shown.
                            if (isPkRunning(ShowLiveAudienceActivity.this)) {
                                getPresenterForLinkMic(ShowLiveAudienceActivity.this).showLinkActionDialog(
                                        ShowLiveAudienceActivity.this, ShowLiveAudienceActivity.this,
                                        getCurrentUserId(ShowLiveAudienceActivity.this), getAnchorUserId(ShowLiveAudienceActivity.this), getPendingMessage(ShowLiveAudienceActivity.this));
                            } else {
                                getActivityPresenter8(ShowLiveAudienceActivity.this).showLinkConfirm(ShowLiveAudienceActivity.this, ShowLiveAudienceActivity.this,
                                        getCurrentRoomId(ShowLiveAudienceActivity.this), getCurrentUserId(ShowLiveAudienceActivity.this));
                            }

                    }
                },PermissionUtils2.audio);

            }

            @Override
            public void showAnchor(String anchorUserId, boolean isClick) {
                getPresenterForAnchorCard(ShowLiveAudienceActivity.this).showAnchorCard(ShowLiveAudienceActivity.this,anchorUserId,getAnchorNickname(ShowLiveAudienceActivity.this),
                        getCurrentUserId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),isClick,isClick);
            }

            @Override
            public void unFollowTheAnchor() {
                // Only counts 0, 1 and 2 do anything. 0 and 1 open the same fans-group panel and
                // differ only in the last flag; any other value shows nothing.
                if (getFollowCount(ShowLiveAudienceActivity.this) == 0) {
                    getPresenterForBarrage(ShowLiveAudienceActivity.this).showAudienceFansGroup(ShowLiveAudienceActivity.this,getSupportFragmentManager(),getCurrentUserId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),
                            getAnchorAvatar(ShowLiveAudienceActivity.this),getAnchorNickname(ShowLiveAudienceActivity.this),false);
                } else if (getFollowCount(ShowLiveAudienceActivity.this) == 1) {
                    getPresenterForRoomInfo(ShowLiveAudienceActivity.this).showAudienceFansGroup(ShowLiveAudienceActivity.this,getSupportFragmentManager(),getCurrentUserId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),
                            getAnchorAvatar(ShowLiveAudienceActivity.this),getAnchorNickname(ShowLiveAudienceActivity.this),true);
                } else if (getFollowCount(ShowLiveAudienceActivity.this) == 2) {
                    // Two %s slots. For example, fan level 5 and 12 days gives "粉丝等级 Lv.5  陪伴天数
                    // 12天". The highlighted pieces are built from the same two values, so they
                    // match substrings of the formatted text exactly.
                    final String textPopup = "粉丝等级 Lv.%s  陪伴天数 %s天";
                    String textPoup = String.format(textPopup,getFansCount(ShowLiveAudienceActivity.this),getViewerMode(ShowLiveAudienceActivity.this));
                    SpannableStringBuilder spanPop = ColorTextUtils.setSignalSpanClick(textPoup,"#F64383",14,null,new String[]{"Lv."+getFansCount(ShowLiveAudienceActivity.this),getViewerMode(ShowLiveAudienceActivity.this)+"天"});
                    getActivityPresenter12(ShowLiveAudienceActivity.this).showJoinFansGroupDialog(ShowLiveAudienceActivity.this,getFollowCount(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),getCurrentUserId(ShowLiveAudienceActivity.this),null,spanPop,getAnchorAvatar(ShowLiveAudienceActivity.this));
                }
            }

            @Override
            public void showUserCard(String headimage, String clickId, boolean isClick) {
                //点击用户头像展示用户信息
                getPresenterForGiftList(ShowLiveAudienceActivity.this).showLinkPopup(ShowLiveAudienceActivity.this,headimage,clickId,getCurrentUserId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),isClick);
            }

            @Override
            public void removeTimerKey(String streamId) {
                // The timer is removed on every call, but watch duration is reported only for the
                // current room.
                TimerDispatchHelper.getInstance().removeTimer(getAnchorName(ShowLiveAudienceActivity.this));
                //记录直播时长
                if (streamId.equals(getCurrentRoomId(ShowLiveAudienceActivity.this))) {
                    getActivityPresenter1(ShowLiveAudienceActivity.this).reportWatchDuration(getAnchorUserId(ShowLiveAudienceActivity.this),getCurrentUserId(ShowLiveAudienceActivity.this));
                }
            }

            @Override
            public void getOneFreeGift() {
                setFollowPending(ShowLiveAudienceActivity.this, true);
            }

            @Override
            public void followPkUser(boolean ispk, String anchorId) {
                //Follow up on the anchor
                getPresenterForChat(ShowLiveAudienceActivity.this).followAnchor(anchorId,"",1);
            }

            private void onRankSelected(String userId, String nickname) {
                getActivityPresenter11(ShowLiveAudienceActivity.this).showLinkRequestPopup(ShowLiveAudienceActivity.this,userId,nickname,getCurrentUserId(ShowLiveAudienceActivity.this),
                        getAnchorUserId(ShowLiveAudienceActivity.this));
            }

            // Declared as Unit for the Kotlin listener type; the value handed back is null.
            private Unit onPlayBillSelected(PlayBill playBill) {
                setPendingValue(ShowLiveAudienceActivity.this, playBill.getId());
                showPlayBill(ShowLiveAudienceActivity.this, playBill);
                return null;
            }
        });
        // Set before the stream URL check, so the group id is in place on the push path as well.
        mTUIPlayerView.setGroupId(anchorId + "");

        playUrl = room.streamUrl;
        // An empty stream URL starts the push path with anchorId and returns at once. The player
        // listeners, gift view, room entry and the lastPosition/currentPosition updates below are
        // all skipped.
        if (StringUtils.isEmpty(playUrl)) {
            liveRoomPresenter.startPushLive(3,String.valueOf(anchorId),enterSource);
            return;
        }

        // Audio is paused right after play starts and resumed only after the listeners and gift
        // view are wired. A null container view therefore leaves this room playing silently.
        mTUIPlayerView.startPlay(playUrl);
        mTUIPlayerView.pauseAudio();
        //get ContainerView from mTUIPlayerView
        if (null == mTUIPlayerView.getContainerView()) {
            LogUtils.e("getContainerView是null");
            return;
        }
        // The cast throws ClassCastException if the container returns another gift view type.
        giftPlayView = (TUIGiftPlayView) mTUIPlayerView.getContainerView().getTuiGiftPlayView();
        mTUIPlayerView.setTUIPlayerViewListener(new TUIPlayerViewListener() {
            @Override
            public void onPlayStopped(TUIPlayerView playerView, String playUrl) {
                setMuted(ShowLiveAudienceActivity.this, true);
            }

            @Override
            public void onPlayEvent(TUIPlayerView tuiPlayerView, TUIPlayerEvent event, String data) {
                // While linked on mic, paging to another room is blocked; the stop event and a
                // rejection both re-enable it.
                if (event == TUIPlayerEvent.TUIPLAYER_EVENT_LINKMIC_START) {
                    setFirstLoad(ShowLiveAudienceActivity.this, true);
                    getLayoutManager(ShowLiveAudienceActivity.this).setCanScroll(false);
                    getActivityPresenter14(ShowLiveAudienceActivity.this).resetLinkSettings();
                } else if (event == TUIPlayerEvent.TUIPLAYER_EVENT_LINKMIC_STOP){
                    setFirstLoad(ShowLiveAudienceActivity.this, false);
                    getActivityPresenter13(ShowLiveAudienceActivity.this).setLinking(false);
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
                // The link id is stored before the dialog appears, so it is set even if the user
                // never answers.
                setRoomKey(ShowLiveAudienceActivity.this, joinInfo.getLinkId());
                //显示Request连麦对话框
                final LinkInviteDialog dialog = new LinkInviteDialog(ShowLiveAudienceActivity.this);
                dialog.setLinkData(joinInfo);
                dialog.setClickCallBack(new DialogCallback<String>() {


                    @Override
                    public void onConfirm(String data) {
                        //同意连麦
                        getActivityPresenter5(ShowLiveAudienceActivity.this).resetLinkSettings();//重置连麦开关
                        // Accepting sends the dialog's data with code 1; refusing sends the stored
                        // link id with code 2.
                        getPresenterForExit(ShowLiveAudienceActivity.this).requestLinkUser(ShowLiveAudienceActivity.this,getAnchorUserId(ShowLiveAudienceActivity.this),data,1,callback);
                    }

                    @Override
                    public void onDismiss() {
                        DialogCallbackDefaults.onDismiss(this);
                    }

                    @Override
                    public void cancel() {
                        //拒绝连麦
                        getActivityPresenter2(ShowLiveAudienceActivity.this).requestLinkUser(ShowLiveAudienceActivity.this,getAnchorUserId(ShowLiveAudienceActivity.this),dialog.getLinkData().getLinkId(),2,callback);
                    }
                });
                new XPopup.Builder(ShowLiveAudienceActivity.this).mMlM1(Color.BLACK).asCustom(dialog).show();
            }


            @Override
            public void onRejectJoinAnchorResponse(TUIPlayerView tuiPlayerView, int reason) {
                // Reason 1 closes silently, 2 shows the busy message, and any other value is shown
                // raw.
                if (reason != 1) {
                    if (reason == 2) {
                        //主播繁忙
                        ToastUtil.toastShortMessage(getResources().getString(R.string.showlive_anchor_busy));
                    } else {
                        ToastUtil.toastShortMessage("error -> reason:" + reason);
                    }
                }
                // Runs for every reason, including 1, so scrolling is always restored after a
                // rejection.
                setFirstLoad(ShowLiveAudienceActivity.this, false);
                getLayoutManager(ShowLiveAudienceActivity.this).setCanScroll(true);
            }

            @Override
            public void clickLinkUser(String s, String s1) {
                //点击观众展示信息
                getPresenterForRank(ShowLiveAudienceActivity.this).showLinkPopup(ShowLiveAudienceActivity.this,s,s1,getCurrentUserId(ShowLiveAudienceActivity.this),getAnchorUserId(ShowLiveAudienceActivity.this),false);
            }
        });
        giftPlayView.setOnComboClickListener(new OnComboClickListener() {

            @Override
            public void onComboUpdate(TUIGiftModel giftInfo) {

                Log.d(getTag(),"onComboUpdate: ");
                setPkStatus(ShowLiveAudienceActivity.this, 0);

                setPendingValue(ShowLiveAudienceActivity.this, null);

            }

            @Override
            public void onComboFinish(TUIGiftModel giftInfo) {

                Log.d(getTag(),"onComboFinish: ");
                setPkStatus(ShowLiveAudienceActivity.this, 0);
                // The status is reset first. If the gift view is gone, the method returns and the
                // pending value is not cleared.
                if (getGiftPlayView(ShowLiveAudienceActivity.this) == null) { return; }
                // Posted to the UI thread, so it can run after the pending value below has already
                // been cleared.
                ThreadUtils.runOnUiThread(this::finishCombo);
                setPendingValue(ShowLiveAudienceActivity.this, null);
            }

            @Override
            public void onComboCount(TUIGiftModel giftInfo, int count) {

            }

            @Override
            public void onComboSend(TUIGiftModel model, int count) {
                // A null model is ignored before any thread hop.
                if (model == null) {
                    return;
                }
                ThreadUtils.runOnUiThread(() -> sendComboGift(model, count));
            }

            private void sendComboGift(TUIGiftModel model, int count) {
                // Without a current user id nothing is sent.
                if (StringUtils.isEmpty(getCurrentUserId(ShowLiveAudienceActivity.this))) {
                    return;
                }
                // Overwrites effectType on the model object passed in, so later readers of the
                // same model see 6.
                model.effectType = 6;
                getPresenterForCohost(ShowLiveAudienceActivity.this).sendGiftFromModel(ShowLiveAudienceActivity.this,model,getCurrentRoomId(ShowLiveAudienceActivity.this),getCurrentUserId(ShowLiveAudienceActivity.this),count,getCurrentPosition2(ShowLiveAudienceActivity.this),true);
            }

            private void finishCombo() {
                setPkIndex(ShowLiveAudienceActivity.this, 0);
                getGiftPlayView(ShowLiveAudienceActivity.this).removeComboLoop();
            }


        });
        giftPlayView.setOnLiveGiftDownloadListener((giftModel, path) -> sendGiftModel(giftModel, path));
        mTUIPlayerView.resumeVideo();
        mTUIPlayerView.resumeAudio();

        registerImListener();
        // Only one branch runs. With a room already current, that room is left through
        // exitRoomAtPosition and currentRoomId is not reassigned here. With none current (empty
        // id), this room's id becomes current, the room is entered and push starts with 3 in PK
        // mode, otherwise 2.
        if (!currentRoomId.equals(room.ownerId) || !functionView.isSetDataed()) {
            if (!StringUtils.isEmpty(currentRoomId)) {
                exitRoomAtPosition(position, true);
            } else {
                currentRoomId = room.roomId;
                enterLiveRoom(true);
                liveRoomPresenter.startPushLive(pkLive ? 3 : 2,currentRoomId,enterSource);
            }
        }
        // Reached only when every early return above was passed, so a failed attempt leaves both
        // positions at their previous values.
        lastPosition = position;
        currentPosition = position;
        // The player's parent is recorded only after playback and room entry have been set up.
        playerParent = (ViewGroup) mTUIPlayerView.getParent();
        setupBarrageView();
        setupBanner(currentRoomId);
        setupActionBanner();
        chatSquareViewModel.reportEvent("live_view_button");
    }
}
