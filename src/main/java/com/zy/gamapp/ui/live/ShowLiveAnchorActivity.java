/*
 * Reads the anchor's id from the logged-in user and the live name from the intent, binds a message
 * view to the anchor's group, attaches itself to a LiveRoomPresenter as its callback and then asks
 * the presenter to start the push. Later replies come back through the callback methods:
 * onLiveInfoLoaded stores the live id that the room-manager and end-live buttons pass on, and
 * onLiveOver shows the thanks dialog whose close finishes the screen. Any failed request closes
 * the screen too. onDestroy tears down the message view, then releases and detaches the presenter.
 */
package com.zy.gamapp.ui.live;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.BGMResponse;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.ui.live.bean.LinkUserResponse;
import com.zy.gamapp.ui.live.bean.LiveInfoResponse;
import com.zy.gamapp.ui.live.bean.LiveLevelUpResponse;
import com.zy.gamapp.ui.live.bean.LiveLinkResponse;
import com.zy.gamapp.ui.live.bean.LiveOverResponse;
import com.zy.gamapp.ui.live.bean.LivePkHistoryResponse;
import com.zy.gamapp.ui.live.bean.LivePkSettingResponse;
import com.zy.gamapp.ui.live.bean.LiveThankResponse;
import com.zy.gamapp.ui.live.bean.UserLiveRoomInfo;
import com.zy.gamapp.ui.live.dialog.LiveOverThankListDialog;

import java.util.List;
import java.util.Map;

import live.room.callback.LiveRoomCallback;
import live.room.presenter.LiveRoomPresenter;

/**
 * The anchor's side of a live room, opened from the live tab with the live's "liveName" and
 * "liveCoverUrl": it opens the live through the server, shows the room's messages and holds the
 * anchor's controls (the room managers, ending the live, which then shows the thanks list).
 */
public class ShowLiveAnchorActivity extends AppCompatActivity implements LiveRoomCallback {
    /**
     * Created with the activity; the onAttach in onCreate and the onDetach in onDestroy bound the
     * span in which it can call back here.
     */
    public final LiveRoomPresenter presenter = new LiveRoomPresenter();
    public TUIBarrageDisplayView messages;
    /**
     * Replaced by a new dialog on every onLiveOver call, so it holds the most recent one.
     */
    public LiveOverThankListDialog thankListDialog;
    /**
     * Besides being the message group, this id is the room id given to startPushLive and the user
     * id given to endLive and the room manager dialog.
     */
    public String anchorId;
    /**
     * Null until onLiveInfoLoaded runs, so a button tapped before then passes null.
     */
    public String liveId;
    public String liveName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_live_anchor);
        anchorId = UserInfo.getInstance().getUserId();
        // May be null if the extra is absent; getLiveRoomInfo reuses this intent value even after
        // the server sends its own name.
        liveName = getIntent().getStringExtra("liveName");
        ((TextView) findViewById(R.id.tvLiveName)).setText(liveName);
        messages = new TUIBarrageDisplayView(this);
        ((ViewGroup) findViewById(R.id.flMessages)).addView(messages);
        messages.setGroupId(anchorId); // the room's IM group is the anchor's id
        // Attaching before the push starts lets the presenter's replies reach this activity's
        // callbacks.
        presenter.onAttach(this);
        // The lambda reads anchorId and liveId when tapped, not when wired, so it picks up the id
        // stored later by onLiveInfoLoaded.
        findViewById(R.id.tvRoomManager).setOnClickListener(v -> presenter.showRoomManagerDialog(getSupportFragmentManager(), anchorId, liveId));
        // Also reads liveId at tap time; the reply to ending the live arrives in onLiveOver.
        findViewById(R.id.tvEndLive).setOnClickListener(v -> presenter.endLive(liveId, anchorId, 1, true));
        presenter.startPushLive(1, anchorId, 0);
    }

    @Override
    protected void onDestroy() {
        // The message view is destroyed first, then the presenter frees its resources and is
        // detached last.
        super.onDestroy();
        messages.destroy();
        presenter.releaseResources();
        presenter.onDetach();
    }

    @Override
    public void onLiveInfoLoaded(LiveInfoResponse response) {
        // From here on, the room manager and end-live taps carry this id.
        liveId = response.id;
        // The server's name replaces the intent's only when present; the liveName field keeps the
        // intent value.
        if (response.liveName != null) ((TextView) findViewById(R.id.tvLiveName)).setText(response.liveName);
        // The notice goes out only once the live info is in, into the view bound to the anchor's
        // group.
        presenter.sendLiveNotice(TUIBarragePresenter.getInstance(), messages);
    }

    /** The live has ended: the anchor may thank the show's viewers, then the screen closes. */
    @Override
    public void onLiveOver(LiveOverResponse response, boolean finish) {
        thankListDialog = new LiveOverThankListDialog(this);
        // Copies the end-live reply's thanks count and viewer list into the LiveThankResponse
        // shape the dialog takes.
        LiveThankResponse thanks = new LiveThankResponse();
        thanks.setThankCnt(response.thankCnt);
        thanks.setList(response.list);
        thankListDialog.setData(thanks);
        thankListDialog.setLiveId(liveId);
        // The dialog's listener is a Kotlin function type, hence the Unit return; closing the
        // thanks list closes the screen.
        thankListDialog.setListener(() -> {
            finish();
            return kotlin.Unit.INSTANCE;
        });
        new XPopup.Builder(this).asCustom(thankListDialog).show();
    }

    @Override
    public void onRequestFailed(int requestCode, String errorMsg) {
        // Every failure, whatever its code, ends the screen.
        finish();
    }

    @Override
    public UserLiveRoomInfo getLiveRoomInfo() {
        // Built anew on each call; the intent's live name fills both the second and third
        // arguments, and the rest are null or zero.
        return new UserLiveRoomInfo(anchorId, liveName, liveName, null, 0, 0, 0);
    }

    // What the room's presenter may also tell an audience screen; the anchor's screen has no part for it.
    @Override public void moneyNotEnough() {}
    @Override public void onRefresh() {}
    @Override public void onWarning(String warningInfo) {}
    @Override public void onLiveEnded() {}
    @Override public void aiteTaMessage(String toUserId, String toNameCard) {}
    @Override public void onFollowStateChanged(boolean followed, String userName, String userId) {}
    @Override public void onLiveStarted() {}
    @Override public void sendCustomMessage(String groupId, ExtInfo extInfo, boolean isShowAudience) {}
    @Override public void onLinkInfoLoaded(LiveLinkResponse response) {}
    @Override public void onBannerLoaded(BannerResponse response) {}
    @Override public void onLinkUserLoaded(LinkUserResponse response) {}
    @Override public void onLinkCancelled() {}
    @Override public void onLevelChanged(int currentLevel) {}
    @Override public void onStatusUpdated(String groupId, int userMitted) {}
    @Override public void onLinkTimeout() {}
    @Override public void onPlayStateChanged(boolean isLinkMice, boolean isMicMute, String linkRoomId) {}
    @Override public void onInviteMessage(String toUserId, String nameCard, String nameAvatar) {}
    @Override public void onMemberCountChanged(String userName, int userId) {}
    @Override public void hideDialog() {}
    @Override public void setLoading(boolean loading) {}
    @Override public void showBanner(BannerResponse bannerList) {}
    @Override public void onGiftResourceLoaded(GiftResourceResponse resource) {}
    @Override public void onSendGiftSuccess(GiftListBean giftBean, String groupId, String userId, int state, int liveStatus, boolean isShowAudience, boolean isVip) {}
    /**
     * The anchor's screen reports a zero balance.
     */
    @Override public Integer getCoinBalance() { return 0; }
    @Override public void onRechargeResult(RechargeResponse response) {}
    @Override public void onWishGiftLoaded(LiveWishGiftResponse wishGift) {}
    @Override public void onCustomGiftsSent(Map<String, String> giftsSent, String groupId, boolean isShowAudience) {}
    @Override public void onPkSettingLoaded(LivePkSettingResponse response) {}
    @Override public void setPkMode(boolean isPK, boolean isMe) {}
    /**
     * A fresh empty list on each call, so callers may add to it.
     */
    @Override public List<String> getUserIds(int type, boolean isSelf, boolean isShowAudience, boolean isVip) { return new java.util.ArrayList<>(); }
    @Override public void onPkHistoryLoaded(boolean isStart, LivePkHistoryResponse response) {}
    @Override public void playBgm(BGMResponse bgmList) {}
    @Override public void setMuted(boolean isMicMute) {}
    @Override public void showLevelUpUsers(String groupId, List<LiveLevelUpResponse.LiveLevelUpBean> liveLevelUp) {}
    @Override public void onRoomInfoLoaded(LiveRoomResponse response) {}
    @Override public void showNotice(String liveNotice) {}
    @Override public int getPkStatus() { return 0; }
    @Override public void showToast(String toast) {}
    @Override public void onPkEnd() {}
    @Override public void onMuteStateChanged(boolean isMicMute) {}
    @Override public void onCameraStateChanged(boolean cameraOn, boolean micMute) {}
    @Override public void onPkConfigChanged(PkGroupAttributeBean.LivePKPlayConfig config) {}
}
