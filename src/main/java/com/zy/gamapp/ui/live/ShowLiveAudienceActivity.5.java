package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveAdapter;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;
import com.zy.gamapp.ui.chat.chat.BackpackFragment;
import com.zy.gamapp.ui.chat.chat.VipKnapsackFragment;
import com.zy.gamapp.ui.live.bean.PlayBill;
import com.zy.gamapp.ui.live.fragment.FansGiftFragment;
import com.zy.gamapp.ui.live.fragment.LiveGiftFragment;
import com.zy.gamapp.ui.mine.web.GameWebViewModel;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import navigation.AppInitializer;

public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback {

    public PkGroupAttributeBean.LivePKPlayConfig pkPlayConfig;

    public int currentPosition;

    public TUIPlayerView playerView;

    public ShowAudienceFunctionView functionView;

    public ViewGroup playerParent;

    public GiftResourceResponse giftResource;

    public boolean isFollowed;

    // index of the player view inside its parent
    public int windowAnima;

    public SmartRefreshLayout refreshLayout;

    public GiftAndBackpackDialog giftDialog;

    public List<PkGroupAttributeBean.LivePKPlayConfig> pkPlayConfigList;

    public GameWebViewModel gameWebViewModel;

    public String pkAnchorUid;

    public int currentRoomIndex;

    public int fansStatus;

    /**
     * Duration recorded by a forced timer start. 0 means none, and it is reset when the PK id
     * changes.
     */
    public int pendingNoticeCount;

    public ShowLiveAdapter liveAdapter;

    /**
     * Set once state 2 has been handled for the current PK id, and cleared when the id changes or
     * the PK ends.
     */
    public boolean isInRoom;

    public String currentRoomId = "";

    public String liveId = "";

    public List<RoomInfo> roomList = new ArrayList<>();

    public Map<String, List<Integer>> giftCountsByUser = new HashMap<>();

    /**
     * Id of the PK last handled. An empty string means no PK is current.
     */
    public String pendingMessage = "";

    public List<LiveWishGiftResponse.LiveWishGiftRecordDto> wishGiftRecords;

    /**
     * Applies a PK state message in JSON form. If parsing yields null, nothing happens.
     */
    public final void handlePkState(String content) {

        PkGroupAttributeBean pkGroupAttributeBean = GsonUtils.fromJson(content, PkGroupAttributeBean.class);
        if (pkGroupAttributeBean != null) {
            // A PK id different from pendingMessage means a new PK, so both per-PK flags are
            // cleared first. The branches below then treat it as unseen.
            if (!pendingMessage.equals(pkGroupAttributeBean.getId())) {
                isInRoom = false;
                isFollowed = false;
            }
        }
        // State 1 is acted on only for a new id, or when state 2 has not yet been handled for this
        // id. A repeat of state 1 after state 2 for the same id matches no branch and is ignored.
        if (pkGroupAttributeBean != null && pkGroupAttributeBean.getState() == 1 && (!isInRoom || !pendingMessage.equals(pkGroupAttributeBean.getId()))) {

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
                ChatUserInfoHelper.loadChatUserInfo(this, pkAnchorUid);
            } else {
                replacePkPlayConfig(pkPlayConfigList, pkPlayConfig);
            }
            pendingMessage = pkGroupAttributeBean.getId();
            functionView.updatePkView(pkGroupAttributeBean, isInRoom);
        } else if (pkGroupAttributeBean != null && pkGroupAttributeBean.getState() == 2 && (!isFollowed || !pendingMessage.equals(pkGroupAttributeBean.getId()))) {
            isInRoom = true;
            isFollowed = true;
            functionView.changePkViewState(true);
            playerView.showPKMode(true);
            functionView.updatePkView(pkGroupAttributeBean, isInRoom);
            functionView.updatePkViewToThank(pkGroupAttributeBean);
            pkAnchorUid = pkGroupAttributeBean.getPkUserID(currentRoomId);
            ChatUserInfoHelper.loadChatUserInfo(this, pkAnchorUid);
            updatePkTime(60, false, pkGroupAttributeBean.getId());
            pendingMessage = pkGroupAttributeBean.getId();
        } else if (pkGroupAttributeBean != null && pkGroupAttributeBean.getState() == 2 && isFollowed) {
            functionView.updatePKAudio(pkGroupAttributeBean);
        } else if (pkGroupAttributeBean != null && pkGroupAttributeBean.getId() == null) {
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
        // The original parent and index are captured only the first time, while the view is still
        // attached. Later calls reuse them after the view has been removed.
        if (playerParent == null && playerView != null) {
            playerParent = (ViewGroup) playerView.getParent();
            windowAnima = playerParent.indexOfChild(playerView);
        }
        if (playerParent != null) {
            // A View can have only one parent. It must be detached here before it can be added to
            // another container, or Android throws IllegalStateException.
            playerParent.removeView(playerView);
        }
        // currentRoomIndex must be a valid index into roomList, or get throws
        // IndexOutOfBoundsException.
        AppInitializer.enterRoom(ActivityUtils.getTopActivity(), roomList.get(currentRoomIndex));
    }

    /**
     * Starts or keeps the PK countdown named "pk_time" for duration seconds. id is compared with
     * pendingMessage to detect a new PK.
     */
    public final void startPkTimer(int duration, boolean forceStart, String id) {
        Log.e("pkDuration==", duration + "=mPkTime=" + pendingNoticeCount + "=isServer=" + forceStart + "=pkId=" + id + "=mPkId=" + pendingMessage);
        if (functionView == null) {
            return;
        }
        // A zero duration starts no timer and leaves existing timers and the recorded count
        // untouched.
        if (duration == 0) {
            return;
        }
        if (!id.equals(pendingMessage) && !StringUtils.isEmpty(pendingMessage)) {
            //pk更改了，重置时间
            pendingNoticeCount = 0;
        }
        if (forceStart) {
            functionView.showPkTime();
            pendingNoticeCount = duration;
        } else if (pendingNoticeCount < duration && pendingNoticeCount != 0) {
            Log.e("pkDuration==", "返回");
            return;
        }
        functionView.startLightAnima(0);


        // Both named timers are removed before "pk_time" is added, so only one PK countdown ticks
        // at a time.
        TimerDispatchHelper.getInstance().removeTimer("pk_time_thank");
        TimerDispatchHelper.getInstance().removeTimer("pk_time");

        // 初始化定时器任务
        TimerDispatchHelper.getInstance().addTimer("pk_time", duration, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onExecution(String timerName, int currentDuration) {
                if ("pk_time".equals(timerName)) {
                    if (functionView != null) {
                        // currentDuration counts up, so the remaining time is duration -
                        // currentDuration. With duration 300 and currentDuration 175, 125 remain
                        // and the label reads "02:05".
                        setPkSlot(ShowLiveAudienceActivity.this, duration - currentDuration);
                        int minutes = (duration - currentDuration) / 60;
                        int seconds = (duration - currentDuration) % 60;
                        // This is true only when 10 or fewer seconds remain, for example "00:10"
                        // down to "00:00".
                        if (minutes <= 0 && seconds <= 10) {
                            functionView.showCountdownHeartBeat();
                        }
                        functionView.setPkTime(String.format("%02d:%02d", minutes, seconds));
                        // The value passed on is getCurrentPosition minus duration plus the ticks
                        // elapsed. With 300, 300 and 5, it is 5.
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
                // These resets run even when functionView is null, so the slot, config and config
                // list are cleared whenever the timer ends.
                setPkSlot(ShowLiveAudienceActivity.this, 0);
                setPkPlayConfig(ShowLiveAudienceActivity.this, null);
                setPkConfigList(ShowLiveAudienceActivity.this, null);
            }
        });
    }

    /**
     * Builds and shows a new four-tab gift dialog for the current room. It replaces any previous
     * giftDialog reference.
     */
    public final void showGiftDialog5(GiftListBean giftListBean, PlayBill playBill, boolean openbg, String datas, String num1, String num2, boolean show) {
        markWishGifts();
        ChatInfo mChat = new ChatInfo();
        mChat.setLiveId(liveId);
        mChat.setId(datas);
        giftDialog = new GiftAndBackpackDialog(this);

        // Tabs are keyed by fragment simple name. setGiftResource below must use the same keys to
        // reach each tab.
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
        // This passes null when no counts are stored for the current room.
        giftDialog.setGiftCounts(giftCountsByUser.get(currentRoomId));
        //挂载礼物
        giftDialog.setGiftResource(LiveGiftFragment.class.getSimpleName(), giftResource);
        giftDialog.setGiftResource(BackpackFragment.class.getSimpleName(), giftResource);
        giftDialog.setGiftResource(VipKnapsackFragment.class.getSimpleName(), giftResource);
        giftDialog.setGiftResource(FansGiftFragment.class.getSimpleName(), giftResource);

        // The tip title and content are set only when show is true. Otherwise num1 and num2 are
        // ignored.
        if (show) {
            giftDialog.setTipTitle(num1);
            giftDialog.setShowTip(show);
            giftDialog.setTipContent(num2);
        }
        giftDialog.setOpenBg(openbg);
        giftDialog.setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
            @Override
            public void onGiftSilentSend(GiftListBean gift, int index) {
                // Dialog callbacks can arrive after the activity starts finishing. Each one
                // returns early then, so the presenter is never called on a dead activity.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mPresenter.sendGiftSilently(ShowLiveAudienceActivity.this, gift,
                        getAnchorUserId(ShowLiveAudienceActivity.this),
                        getCurrentUserId(ShowLiveAudienceActivity.this), 1);
            }

            @Override
            public void onGiftSelected(GiftListBean gift, int index) {
                if (isFinishing() || isDestroyed()) return;
                setLivePkActive(ShowLiveAudienceActivity.this, true);
                // A gift with zero diamonds gets type 4 even if its effect file is .mp4 or .svga,
                // because that check comes first. Other gifts get 1 for .mp4, 2 for .svga and 0
                // otherwise.
                if (gift.getDiamond() == 0) {
                    gift.setEffectType(4);
                } else if (CommonUtils2.endsWithSuffix(gift.getEffectImgUrl(), ".mp4")) {
                    gift.setEffectType(1);
                } else if (CommonUtils2.endsWithSuffix(gift.getEffectImgUrl(), ".svga")) {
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
                } else if (CommonUtils2.endsWithSuffix(gift.getEffectImgUrl(), ".mp4")) {
                    gift.setEffectType(1);
                } else if (CommonUtils2.endsWithSuffix(gift.getEffectImgUrl(), ".svga")) {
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
                if (isFinishing() || isDestroyed()) return;
                mPresenter.showLinkRequestPopup(
                        ShowLiveAudienceActivity.this,
                        msg,
                        getAnchorNickname(ShowLiveAudienceActivity.this),
                        getCurrentUserId(ShowLiveAudienceActivity.this),
                        getAnchorUserId(ShowLiveAudienceActivity.this));
            }

            @Override
            public void dismiss() {
                // Clears the held reference when the dialog closes. Each call to this method
                // builds a fresh dialog anyway.
                setGiftDialog(ShowLiveAudienceActivity.this, null);
            }
        });
        giftDialog.setRechargeListener(new GiftAndBackpackDialog.GiftRechargeListener() {
            @Override
            public void onRechargeRequested() {
                if (isFinishing() || isDestroyed()) return;
                // Only follow counts 0, 1 and 2 lead anywhere. Any other value does nothing. 0 and
                // 1 open the fans-group sheet, passing false and true respectively.
                if (getFollowCount(ShowLiveAudienceActivity.this) == 0) {
                    mPresenter.showAudienceFansGroup(ShowLiveAudienceActivity.this, getSupportFragmentManager(),
                            getCurrentUserId(ShowLiveAudienceActivity.this),
                            getAnchorUserId(ShowLiveAudienceActivity.this),
                            getAnchorAvatar(ShowLiveAudienceActivity.this),
                            getAnchorNickname(ShowLiveAudienceActivity.this), false);
                } else if (getFollowCount(ShowLiveAudienceActivity.this) == 1) {
                    mPresenter.showAudienceFansGroup(ShowLiveAudienceActivity.this, getSupportFragmentManager(),
                            getCurrentUserId(ShowLiveAudienceActivity.this),
                            getAnchorUserId(ShowLiveAudienceActivity.this),
                            getAnchorAvatar(ShowLiveAudienceActivity.this),
                            getAnchorNickname(ShowLiveAudienceActivity.this), true);
                } else if (getFollowCount(ShowLiveAudienceActivity.this) == 2) {
                    // The "Lv." plus level and the days plus "天" substrings are styled with colour
                    // #F64383 at size 14. They must match the formatted text exactly to be found.
                    SpannableStringBuilder spannableString = ColorTextUtils.setSignalSpanClick(String.format("粉丝等级 Lv.%s  陪伴天数 %s天",
                            getFansCount(ShowLiveAudienceActivity.this),
                            getViewerMode(ShowLiveAudienceActivity.this)), "#F64383", 14, null,
                            new String[]{"Lv." + getFansCount(ShowLiveAudienceActivity.this), getViewerMode(ShowLiveAudienceActivity.this) + "天"});
                    mPresenter.showJoinFansGroupDialog(ShowLiveAudienceActivity.this,
                            getFollowCount(ShowLiveAudienceActivity.this),
                            getAnchorUserId(ShowLiveAudienceActivity.this),
                            getCurrentUserId(ShowLiveAudienceActivity.this),
                            null,
                            spannableString,
                            getAnchorAvatar(ShowLiveAudienceActivity.this)
                    );
                }
            }

            @Override
            public void sendGift(GiftListBean gift, int index) {
                if (isFinishing() || isDestroyed()) return;
                // A disabled gift is never sent. Depending on follow count, it opens a join dialog
                // with the unlock level, a toast, or the level dialog.
                if (gift.getDisable()) {
                    if (getFollowCount(ShowLiveAudienceActivity.this) == 0) {
                        mPresenter.showJoinFansGroupDialog(ShowLiveAudienceActivity.this,
                                getFollowCount(ShowLiveAudienceActivity.this),
                                getAnchorUserId(ShowLiveAudienceActivity.this),
                                getCurrentUserId(ShowLiveAudienceActivity.this),
                                String.format("粉丝团升至%s级才能解锁该礼物哦~", gift.getUnlockLevel()),
                                null,
                                getAnchorAvatar(ShowLiveAudienceActivity.this)
                        );
                    } else if (getFollowCount(ShowLiveAudienceActivity.this) == 1) {
                        ToastUtil.toastShortMessage(String.format("粉丝团升至%s级才能解锁该礼物哦~", gift.getUnlockLevel()));
                    } else if (getFollowCount(ShowLiveAudienceActivity.this) == 2) {
                        SpannableStringBuilder spannableString = ColorTextUtils.setSignalSpanClick(String.format("粉丝等级 Lv.%s  陪伴天数 %s天",
                                getFansCount(ShowLiveAudienceActivity.this),
                                getViewerMode(ShowLiveAudienceActivity.this)), "#F64383", 14, null,
                                new String[]{"Lv." + getFansCount(ShowLiveAudienceActivity.this), getViewerMode(ShowLiveAudienceActivity.this) + "天"});
                        mPresenter.showJoinFansGroupDialog(ShowLiveAudienceActivity.this,
                                getFollowCount(ShowLiveAudienceActivity.this),
                                getAnchorUserId(ShowLiveAudienceActivity.this),
                                getCurrentUserId(ShowLiveAudienceActivity.this),
                                null,
                                spannableString,
                                getAnchorAvatar(ShowLiveAudienceActivity.this)

                        );
                    }
                } else {
                    // Same effect-type mapping as the selection callbacks, decided before sending.
                    if (gift.getDiamond() == 0) {
                        gift.setEffectType(4);
                    } else if (gift.getEffectImgUrl().endsWith(".mp4")) {
                        gift.setEffectType(1);
                    } else if (gift.getEffectImgUrl().endsWith(".svga")) {
                        gift.setEffectType(2);
                    } else {
                        gift.setEffectType(0);
                    }
                    sendGiftFromRoom(ShowLiveAudienceActivity.this, gift, getAnchorUserId(ShowLiveAudienceActivity.this), getCurrentRoomId(ShowLiveAudienceActivity.this), index, false);
                }
            }

        });
        giftDialog.show(getSupportFragmentManager(), "liveGift");
        // Runs after show with View.GONE, hiding the new-gift marker once the dialog is open.
        functionView.hasNewGift(View.GONE);
    }
}
