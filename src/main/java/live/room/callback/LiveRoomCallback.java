/*
 * Declares the callbacks a live-room screen implements so that other code can push room events to
 * it, such as stream start and end, links, PK matches, gifts, banners, levels, and mute and camera
 * state. The same object is also queried back through four getters for coin balance, user ids,
 * room info and PK status. Six methods have empty defaults, so an implementer need only supply the
 * rest.
 */
package live.room.callback;

import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.zy.gamapp.base.MvpView;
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
import com.zy.gamapp.ui.live.bean.UserLiveRoomInfo;

import java.util.List;
import java.util.Map;

/**
 * Extending MvpView means every implementer also owes that interface's members alongside these.
 */
public interface LiveRoomCallback extends MvpView {
    void moneyNotEnough();
    void onRefresh();
    void onWarning(String warningInfo);
    void onLiveEnded();

    void aiteTaMessage(String toUserId,String toNameCard);
    void onLiveInfoLoaded(LiveInfoResponse response);
    void onFollowStateChanged(boolean followed,String userName, String userId);
    void onLiveStarted();

    void sendCustomMessage(String groupId, ExtInfo extInfo,boolean isShowAudience);

    void onLinkInfoLoaded(LiveLinkResponse response);
    void onBannerLoaded(BannerResponse response);
    void onLinkUserLoaded(LinkUserResponse response);
    void onLinkCancelled();
    void onLevelChanged(int currentLevel);

    void onStatusUpdated(String groupId, int userMitted);
    void onLinkTimeout();
    void onPlayStateChanged(boolean isLinkMice, boolean isMicMute,String linkRoomId);
    void onInviteMessage(String toUserId,String nameCard,String nameAvatar);

    void onMemberCountChanged(String userName, int userId);
    void hideDialog();
    void onRequestFailed(int requestCode, String errorMsg);
    void setLoading(boolean loading);
    void showBanner(BannerResponse bannerList);
    void onGiftResourceLoaded(GiftResourceResponse resource);

    /**
     * The seven arguments include three adjacent booleans, and swapping them still compiles, so
     * pass them in declared order: isShowAudience before isVip.
     */
    void onSendGiftSuccess(GiftListBean giftBean, String groupId, String userId, int state, int liveStatus,boolean isShowAudience, boolean isVip);

    /**
     * Returns a boxed Integer, so a caller that unboxes it into an int throws NullPointerException
     * when an implementation returns null.
     */
    Integer getCoinBalance();
    void onRechargeResult(RechargeResponse response);

    void onWishGiftLoaded(LiveWishGiftResponse wishGift);
    void onCustomGiftsSent(Map<String, String> giftsSent, String groupId,boolean isShowAudience);
    void onPkSettingLoaded(LivePkSettingResponse response);
    void setPkMode(boolean isPK,boolean isMe);

    /**
     * The implementer decides which ids to return for each combination of type and the three
     * flags, since the signature gives type no fixed meaning.
     */
    List<String> getUserIds(int type,boolean isSelf,boolean isShowAudience,boolean isVip);

    /**
     * This form is overloaded with the no-argument default further down; this one is abstract and
     * must be implemented, while a call with no arguments reaches the empty default instead.
     */
    void onPkHistoryLoaded(boolean isStart,LivePkHistoryResponse response);

    void playBgm(BGMResponse bgmList);
    void setMuted(boolean isMicMute);
    void showLevelUpUsers(String groupId, List<LiveLevelUpResponse.LiveLevelUpBean> liveLevelUp);

    void onRoomInfoLoaded(LiveRoomResponse response);

    UserLiveRoomInfo getLiveRoomInfo();
    void showNotice(String liveNotice);
    /**
     * Returns a primitive int, unlike getCoinBalance, so an implementation cannot report an absent
     * status as null.
     */
    int getPkStatus();
    void showToast(String toast);

    void onLiveOver(LiveOverResponse response,boolean isShowAudience);
    void onPkEnd();
    void onMuteStateChanged(boolean isMicMute);
    void onCameraStateChanged(boolean cameraOn, boolean micMute);
    void onPkConfigChanged(PkGroupAttributeBean.LivePKPlayConfig config);

    // Events only some room screens act on; a screen that shows nothing for one leaves it as is.
    default void onPkThankDurationLoaded(int pkThankDuration) {
    }

    default void onLinkUserResponded(boolean accepted, String toUserId, String micId) {
    }

    /**
     * Only the success callback is abstract; with this default left in place, a failure message
     * passed here is dropped without being shown.
     */
    default void onSendGiftFailed(String message) {
    }

    default void onPkHistoryLoaded() {
    }

    default void goToManage() {
    }

    default void onUserCardGiftClick(String userId, String nickName, String avatar) {
    }
}
