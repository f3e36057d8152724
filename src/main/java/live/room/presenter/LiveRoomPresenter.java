/*
 * Drives the server requests and popups of a live room for both the anchor and audience screens.
 * Most public methods either build an ArrayMap of parameters and send it through NetUtils, then
 * pass the parsed result to the attached view (mvpView) or show a toast, or they build and show an
 * XPopup or fragment dialog whose buttons call back into those request methods. Public fields hold
 * the state that calls share: dialog references that stop a popup from stacking on itself, the
 * isLinking flag that the link-mic requests set and clear, PK page counters, a start-stream retry
 * counter and the timestamp that watch time is measured from. Some requests are tied to a
 * LifecycleOwner and others are tagged by name; onDetach cancels five of those names.
 * releaseResources clears the dialog fields and the watch timestamp.
 */
package live.room.presenter;

import live.room.callback.LiveRoomCallback;

import callback.DialogCallback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.liteav.showlive.ui.dialog.PkSelectDialog;
import com.tencent.liteav.showlive.ui.view.ShowAnchorFunctionView;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.tencent.qcloud.tuicore.model.TUIGiftModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.ITUIBarragePresenter;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageDisplayView;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageListener;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageSendView;
import com.tencent.qcloud.tuikit.tuiplayer.view.listener.TUIPlayerViewListener;
import com.tencent.qcloud.tuikit.tuipusher.view.listener.TUIPusherViewListener;
import com.zy.gamapp.App;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.dialogs.BaseBottomPopup;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.IllustrateDialog;
import com.zy.gamapp.dialogs.LinkActionDialog;
import com.zy.gamapp.dialogs.LinkClickCallBack;
import com.zy.gamapp.dialogs.LinkOtherUserDialog;
import com.zy.gamapp.dialogs.LinkStyleSelectDialog;
import com.zy.gamapp.dialogs.LinkUserDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.BGMResponse;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.model.responseBean.ChatDetailResponse;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;
import com.zy.gamapp.model.responseBean.RechargeResponse;
import com.zy.gamapp.model.responseBean.SendGiftResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.ui.live.ShowLiveAnchorActivity;
import com.zy.gamapp.ui.live.bean.LinkUser;
import com.zy.gamapp.ui.live.bean.LinkUserResponse;
import com.zy.gamapp.ui.live.bean.LiveInfoResponse;
import com.zy.gamapp.ui.live.bean.LiveLevelUpResponse;
import com.zy.gamapp.ui.live.bean.LiveLinkResponse;
import com.zy.gamapp.ui.live.bean.LiveOverResponse;
import com.zy.gamapp.ui.live.bean.LivePkHistoryResponse;
import com.zy.gamapp.ui.live.bean.LivePkResponse;
import com.zy.gamapp.ui.live.bean.LivePkSettingResponse;
import com.zy.gamapp.ui.live.bean.LiveSendMsgResponse;
import com.zy.gamapp.ui.live.dialog.FollowAnchorDialog;
import com.zy.gamapp.ui.live.dialog.LiveAnchorFansGroupDialog;
import com.zy.gamapp.ui.live.dialog.LiveAudienceFansGroupDialog;
import com.zy.gamapp.ui.live.dialog.LiveJoinFansGroupDialog;
import com.zy.gamapp.ui.live.dialog.LiveRoomManagerDialog;
import com.zy.gamapp.ui.live.dialog.LiveUserCardDialog;
import com.zy.gamapp.ui.live.dialog.LiveWishGiftDialog;
import com.zy.gamapp.ui.live.dialog.OnlineAudienceDialog;
import com.zy.gamapp.ui.live.dialog.PopularityListDialog;
import com.zy.gamapp.ui.live.dialog.ShareLiveDialog;
import com.zy.gamapp.ui.mine.report.ReportActivity;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamlib.base.constant.AppRuntimeKt;

import helper.BlackListHelper;
import helper.OnlineAudienceListener;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.json.JSONObject;

/**
 * 直播间业务presenter
 */
public class LiveRoomPresenter extends BasePresenter<LiveRoomCallback> {

    //心愿提醒弹窗
    public BaseXpopup wishSuccessPopup;
    //观众端粉丝团弹窗
    public LiveAudienceFansGroupDialog audienceFansGroupDialog;
    //是否正在申请连线
    public boolean isLinking;
    //分享弹窗
    public ShareLiveDialog shareDialog;
    //关注弹窗
    public FollowAnchorDialog followAnchorDialog;
    //底部菜单弹窗
    public BaseBottomPopup bottomPopup;
    //温馨提示弹窗
    public BaseXpopup tipPopup;
    //弹幕监听
    public ITUIBarrageListener barrageListener;
    //心愿礼物弹窗
    public LiveWishGiftDialog wishGiftDialog;
    //赠送礼物提醒弹窗
    public IllustrateDialog illustrateDialog;
    //主播端粉丝团弹窗
    public LiveAnchorFansGroupDialog anchorFansGroupDialog;
    //房管设置弹窗
    public LiveRoomManagerDialog roomManagerDialog;
    //上次上报观看时长的时间
    public long lastWatchTime;
    //加入粉丝团弹窗
    public LiveJoinFansGroupDialog joinFansGroupDialog;
    //个人名片弹窗
    public LiveUserCardDialog userCardDialog;
    //人气榜弹窗
    public PopularityListDialog popularityListDialog;
    //禁言确认弹窗
    public BaseXpopup banTalkPopup;
    //拉黑确认弹窗
    public BaseXpopup blockPopup;
    /**
     * Counts server failures of startPushLive. It rises by one per server failure, but not for
     * result code 11, and it stops at 2. A start that succeeds with a body resets it to 0, and so
     * does an ordinary failure.
     */
    public int startLiveRetryCount = 0;
    /**
     * Loaded in showWishRemind from per-user preferences, using the anchor id as the key, and
     * saved back after each confirmed reminder. A value of 3 or more blocks reminders on the day
     * stored in sp_day_time.
     */
    public int remindCount = 0;//提醒次数
    /**
     * Next page that loadPkSelectList asks for. A fresh load sets it to 1, and any successful
     * response advances it, even one without a body.
     */
    public int pkSelectPage = 1;
    /**
     * Next page that loadPkHistory asks for. A fresh load sets it to 1, and only a response with a
     * non-null body advances it.
     */
    public int pkHistoryPage = 1;
    /**
     * Read by setMicState's success handler to choose between reporting a mute change and a camera
     * change. This class never assigns it beyond its initial 0.
     */
    public int micState = 0;

    /**
     * Empty hook. The user card's chat action calls it just before ChatActivity starts, and it
     * does nothing here.
     */
    public void onChatOpened() {
    }

    /**
     * The card only appears after requestUserCard gets non-empty data back. This overload passes
     * false for the PK member, PK anchor and ranking flags.
     */
    public void showUserCard(Context context, String toUserId, String nickName, String liveId, String anchorId) {
        requestUserCard(context, toUserId, nickName, liveId, anchorId, false, false, false);
    }

    /**
     * Same as the basic overload, except the caller chooses the PK member flag. The PK anchor and
     * ranking flags stay false.
     */
    public void showUserCard(Context context, String toUserId, String nickName, String liveId, String anchorId, boolean isPKMember) {
        requestUserCard(context, toUserId, nickName, liveId, anchorId, isPKMember, false, false);
    }

    /**
     * Lets the caller set both PK flags. The ranking flag stays false, and only showPopularityList
     * sets it to true, through requestUserCard.
     */
    public void showUserCard(Context context, String toUserId, String nickName, String liveId, String anchorId, boolean isPKMember, boolean isPKAnchor) {
        requestUserCard(context, toUserId, nickName, liveId, anchorId, isPKMember, isPKAnchor, false);
    }

    public void onRoomMessage(String message) {
    }

    /**
     * applyLink, requestLinkMic and cancelLinkApply also write this flag. showApplyLinkDialog
     * reads it to decide whether to skip its confirmation.
     */
    public void setLinking(boolean isLinking) {
        this.isLinking = isLinking;
    }

    /**
     * Left empty, so nothing happens at this level. Each request in this class handles its own
     * failures inside its HttpCallback.
     */
    @Override
    public void handleApiError(Exception resp) {

    }

    /**
     * Only these five tags are cancelled. Requests tagged followTheAnchor, sendLiveMessage,
     * notifyLiverSetWish, getWishList and the others here are not cancelled by this method.
     */
    @Override
    public void onDetach() {
        // The requests sent under a name rather than the screen go with the closed screen too, so
        // no answer reaches a view that is gone.
        NetUtils.cancelRequests("startPushLive");
        NetUtils.cancelRequests("taskBanner");
        NetUtils.cancelRequests("endLive");
        NetUtils.cancelRequests("watchLiveReport");
        NetUtils.cancelRequests("getLiveRoomList");
        super.onDetach();
    }

    /**
     * Resetting lastWatchTime to 0 makes the next reportWatchTime start a new count instead of
     * sending. Clearing the popup fields lets the show methods build fresh instances. Each of the
     * three fragment dialogs is dismissed and cleared only while it is still added, so a fragment
     * that was already removed keeps its reference.
     */
    public void releaseResources() {
        lastWatchTime = 0L;
        bottomPopup = null;
        userCardDialog = null;
        roomManagerDialog = null;
        followAnchorDialog = null;
        banTalkPopup = null;
        blockPopup = null;
        wishGiftDialog = null;
        wishSuccessPopup = null;
        joinFansGroupDialog = null;
        if (audienceFansGroupDialog != null && audienceFansGroupDialog.isAdded()) {
            audienceFansGroupDialog.dismiss();
            audienceFansGroupDialog = null;
        }
        if (anchorFansGroupDialog != null && anchorFansGroupDialog.isAdded()) {
            anchorFansGroupDialog.dismiss();
            anchorFansGroupDialog = null;
        }
        if (popularityListDialog != null && popularityListDialog.isAdded()) {
            popularityListDialog.dismiss();
            popularityListDialog = null;
        }
    }

    /**
     * Sets the moment reportWatchTime measures from. Passing 0 makes the next report start
     * counting at that call instead of sending.
     */
    public void recordWatchStartTime(long startTime) {
        lastWatchTime = startTime;
    }

    public long getLastWatchTime() {
        return lastWatchTime;
    }

    /**
     * The allowance goes down only when it is above zero, so this method never makes it negative.
     * It returns the value after the change: with 1 left it stores 0 and returns 0, and with 0
     * left it returns 0 and changes nothing.
     */
    public final int consumeFreeBulletCount() {
        if (AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount() > 0) {
            //设置剩余免费弹幕数
            AppRuntimeKt.getCurrentUserExt()
                    .setLeftFreeBulletMsgCount(AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount() - 1);
        }
        return AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount();
    }

    public final int getFreeBulletCount() {
        return AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount();
    }

    /**
     * Detaches the listener that setupBarrage installed. When no listener is stored the call is a
     * no-op, so calling it twice does no harm, and clearing the field lets setupBarrage install a
     * new one.
     */
    public void removeBarrageListener(TUIBarrageSendView sendView) {
        if (barrageListener == null) return;
        sendView.removeBarrageListener(barrageListener);
        barrageListener = null;
    }

    /**
     * The listener is kept in barrageListener so that removeBarrageListener can later detach this
     * same instance from the send view.
     */
    public void setupBarrage(TUIBarrageSendView sendView) {
        sendView.setBarrageListener(barrageListener = new ITUIBarrageListener() {
            @Override
            public void onSuccess(int requestId, String message, TUIBarrageModel messageModel) {
                // Only a sent message flagged as danmu spends a free send. The hint is then
                // refreshed to show the new count, and plain chat messages leave the allowance
                // unchanged.
                if (messageModel != null && messageModel.isDanmu) {
                    consumeFreeBulletCount();
                    updateDanmuHint(sendView);
                }
            }

            @Override
            public void onFailed(int requestId, String message, TUIBarrageModel messageModel) {
                ToastUtil.toastShortMessage(message);
            }
        });
        // The callback given to listenerCreate wires the danmu switch through bindDanmuSwitch when
        // it is invoked with a Message.
        sendView.listenerCreate(message -> bindDanmuSwitch(sendView, message));
    }

    /**
     * Chooses the hint from the remaining free sends. With 3 left the hint says 3 free sends are
     * available; at 0 or below it shows the price of 2 diamonds per danmu.
     */
    public final void updateDanmuHint(TUIBarrageSendView sendView) {
        int freeCount = getFreeBulletCount();

        if (freeCount <= 0) {
            sendView.mEditText.setHint("直播弹幕，2钻石/条");
        } else {
            sendView.mEditText.setHint("当前可免费发送" + freeCount + "次");
        }
    }

    /**
     * Confirm records that this user accepted the price, and cancel unchecks the danmu switch.
     * Both outcomes leave the send view in a state that matches the user's choice.
     */
    public final void showDanmuPaymentAlert(TUIBarrageSendView sendView) {
        BaseXpopup popupView = new BaseXpopup(activity);
        popupView.setTitle("每条弹幕消息需要您支付2钻石");
        popupView.setContent("（后续不在提醒）");
        popupView.setConfirmText("确认");
        popupView.setCancelText("取消");
        popupView.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                // The flag lives in the per-user _config preferences. bindDanmuSwitch reads it, so
                // after one confirm this alert is no longer shown when danmu is switched on.
                SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_config").put("isShowDanmuAlert", true);
                updateDanmuHint(sendView);
            }

            @Override
            public void cancel() {
                // Cancel turns the switch back off, so declining the price leaves danmu disabled.
                sendView.switchDanButton.setChecked(false, false);
            }
        });
        new XPopup.Builder(activity)
                .mmMllM(Boolean.FALSE)
                .m1mlM1(Boolean.FALSE)
                .mMlM1(-16777216)
                .asCustom(popupView).show();
    }

    //开播
    public void startPushLive(int joinType, String anchorUserId, int joinSource) {
        // Cancels any pending request under the same tag first, so only the newest start request
        // can deliver its result to the view.
        NetUtils.cancelRequests("startPushLive");
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("joinType", joinType);
        param.put("joinSource", joinSource);
        // joinType and joinSource are always sent. anchorUserId is added only when it is
        // non-empty.
        if (!StringUtils.isEmpty(anchorUserId)) {
            //主播ID
            param.put("anchorUserId", anchorUserId);
        }
        NetUtils.requestLiveStatus("startPushLive", 1, "liveReq", param, LiveInfoResponse.class,
                new HttpCallback<LiveInfoResponse>() {
                    @Override
                    public void onSuccess(LiveInfoResponse response) {
                        // A success without a body is ignored, and it does not touch the retry
                        // counter. A success with a body resets the counter and passes the info to
                        // the view.
                        if (response.getResponseBean() != null) {
                            startLiveRetryCount = 0;
                            mvpView.onLiveInfoLoaded(response.getResponseBean());
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String resultMsg, String errorMsg) {
                        super.onFailure(resultCode, resultMsg, errorMsg);
                        // Code 1006 reaches the view here, together with errorMsg. The
                        // two-argument onFailure below excludes 1006, so no code is forwarded to
                        // the view by both handlers.
                        if (resultCode == 1006) {
                            mvpView.onRequestFailed(resultCode, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(int resultCode, String errorMsg) {
                        // Every ordinary failure resets the retry counter. Every code except 1006
                        // is also shown as a toast and forwarded to onRequestFailed.
                        startLiveRetryCount = 0;
                        if (resultCode != 1006) {
                            ToastUtil.toastShortMessage(errorMsg);
                            mvpView.onRequestFailed(resultCode, errorMsg);
                        }
                    }

                    @Override
                    public void onServerFailure(int resultCode, String error) {
                        super.onServerFailure(resultCode, error);
                        // The counter stops at 2 and is not raised for code 11. This method only
                        // counts and logs; it does not send the request again.
                        if (startLiveRetryCount < 2 && resultCode != 11) {
                            startLiveRetryCount++;
                        }
                        LogUtils.e("开播结果：resultCode==" + resultCode + "==error==" + error);
                    }
                });
    }

    //结束直播
    public void endLive(String liveId, String anchorUserId, int outType, boolean finish) {
        // Only the newest end request stays pending under this tag. outType is always sent, while
        // liveId and anchorUserId are added only when non-empty.
        NetUtils.cancelRequests("endLive");
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("outType", outType);
        if (!StringUtils.isEmpty(liveId)) {
            param.put("liveId", liveId);
        }
        if (!StringUtils.isEmpty(anchorUserId)) {
            param.put("anchorUserId", anchorUserId);
        }
        NetUtils.requestLiveStatus("endLive", 2, "liveReq", param, LiveOverResponse.class,
                new HttpCallback<LiveOverResponse>() {
                    @Override
                    public void onSuccess(LiveOverResponse response) {
                        // The caller's finish flag is passed through unchanged, so the view
                        // decides what happens after the summary arrives.
                        mvpView.onLiveOver(response.getResponseBean(), finish);
                    }

                    @Override
                    public void onServerFailure(int resultCode, String error) {
                        super.onServerFailure(resultCode, error);
                        // A server failure only hides the view's loading dialog, and onLiveOver is
                        // not called.
                        mvpView.hideDialog();
                    }

                    @Override
                    public void onFailure(int resultCode, String errorMsg) {
                        // An ordinary failure calls the view's onLiveStarted instead of
                        // onLiveOver, then shows the message.
                        mvpView.onLiveStarted();
                        ToastUtil.toastShortMessage(errorMsg);
                    }
                });
    }

    //显示连线用户弹窗
    public void showLinkUserDialog(Context context, LifecycleOwner owner, LinkUserResponse response, boolean isLink, String liveId) {
        // A new dialog is built on every call, and there is no guard against a second copy.
        // Tapping a user goes through handleLinkUserType. The settings callback calls
        // openLinkSettings with status 0, so viewMicOpen is left out and only the three switches
        // and style 1 are sent. The mic callback sends setMicState with the LinkUser's own mic id,
        // user id and micState, and with cameraState 0.
        LinkUserDialog linkUserDialog = new LinkUserDialog(context);
        linkUserDialog.setData(response);
        linkUserDialog.setLink(isLink);
        linkUserDialog.setClickCallBack(new DialogCallback<LinkUser>() {
            @Override
            public void onResult(LinkUser user) {
                handleLinkUserType(owner, user);
            }
        });
        linkUserDialog.setLinkClickCallBack(new LinkClickCallBack() {
            @Override
            public void onSettingsChanged(int micOnlyFans, int micOnlyInvite, int micViewDisable) {
                openLinkSettings(owner, 0, liveId, 1, micOnlyFans, micOnlyInvite, micViewDisable);
            }

            @Override
            public void onMicStateChanged(boolean isOpen, LinkUser user) {
                setMicState(owner, liveId, user.getMicId(), user.getUserId(), user.getMicState(), 0);
            }
        });
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .asCustom(linkUserDialog).show();
    }

    //连线操作弹窗
    public void showLinkActionDialog(Context context, LifecycleOwner owner, String liveId, String userId, String micId) {
        // The plain result callback ignores its string and asks the server to handle this mic
        // through requestLinkMic. The linking callback is a LinkActionCallback built from this
        // presenter, the owner, the live id, the mic id, the dialog and the context.
        LinkActionDialog dialog = new LinkActionDialog(context);
        dialog.setClickCallBack(new DialogCallback<String>() {
            @Override
            public void onResult(String value) {
                requestLinkMic(owner, micId);
            }
        });
        dialog.setLinkingClickCallBack(new LinkActionCallback(this, owner, liveId, micId, dialog, context));
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .asCustom(dialog).show();
    }

    //显示连线样式弹窗
    public void showLinkStyleDialog(Context context, LifecycleOwner owner, String liveId) {
        // The per-user flag sp_open_live_link is written only by openLinkSettings, after a
        // successful call with status 1. Once the flag is set, this method skips the style picker
        // and loads the room's link application list instead.
        boolean isShow = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_open_live_link", false);
        if (isShow) {
            loadPkSelectListByUser(owner, liveId);
        } else {
            LinkStyleSelectDialog linkStyleSelectDialog = new LinkStyleSelectDialog(context);
            linkStyleSelectDialog.setClickCallBack(new DialogCallback<Integer>() {
                @Override
                public void onResult(Integer style) {
                    // Choosing a style opens linking with status 1, fans-only 1 and the other two
                    // switches 0. A successful call then sets the flag read above, so the picker
                    // is not shown next time.
                    openLinkSettings(owner, 1, liveId, style, 1, 0, 0);
                }
            });
            new XPopup.Builder(context)
                    .mMlM1(-16777216)
                    .asCustom(linkStyleSelectDialog).show();
        }
    }

    /**
     * Dispatches on the LinkUser type. Type 4 sends requestLinkMic for its mic, type 2 accepts the
     * application with micAct 1 and no callback, and type 3 sends a link request with role 2. Any
     * other type does nothing.
     */
    private void handleLinkUserType(LifecycleOwner owner, LinkUser data) {
        if (data.getType() == 4) {
            requestLinkMic(owner, data.getMicId());
        } else if (data.getType() == 2) {
            requestLinkUser(owner, data.getUserId(), data.getMicId(), 1, null);
        } else if (data.getType() == 3) {
            requestLinkWithRole(owner, data.getUserId(), 2);
        }
    }

    /**
     * On success the settings body goes to the view as it is, even when null. Failures are
     * ignored.
     */
    public void loadPkSettingBridge(LifecycleOwner owner) {
        NetUtils.requestLiveBase(owner, 43, LivePkSettingResponse.class, new HttpCallback<LivePkSettingResponse>() {
            @Override
            public void onSuccess(LivePkSettingResponse response) {
                mvpView.onPkSettingLoaded(response.getResponseBean());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {

            }
        });
    }

    /**
     * The banner reaches the view only when a body arrives. Failures are ignored.
     */
    public void loadLiveBanner(LifecycleOwner owner) {
        NetUtils.requestLiveBase(owner, 58, BannerResponse.class, new HttpCallback<BannerResponse>() {
            @Override
            public void onSuccess(BannerResponse response) {
                if (response.getResponseBean() != null) {
                    mvpView.onBannerLoaded(response.getResponseBean());
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {

            }
        });
    }

    /**
     * Only the thank-duration value from the settings body is forwarded to the view. Failures are
     * ignored.
     */
    public void loadPkThankDuration(LifecycleOwner owner) {
        NetUtils.requestLiveBase(owner, 47, LivePkSettingResponse.class, new HttpCallback<LivePkSettingResponse>() {
            @Override
            public void onSuccess(LivePkSettingResponse response) {
                mvpView.onPkThankDurationLoaded(response.getResponseBean().getPkThankDuration());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {

            }
        });
    }

    //开关连线设置
    public void openLinkSettings(LifecycleOwner owner, int status, String roomId, int style, int micOnlyFans, int micOnlyInvite, int micViewDisable) {
        // Status 0 leaves viewMicOpen out, so the call changes only the switches and the style;
        // any other status is sent as viewMicOpen. For example, showLinkStyleDialog sends 1 and
        // the link user dialog's settings callback sends 0.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveId", roomId);
        if (status != 0) {
            params.put("viewMicOpen", status);
        }
        params.put("micOnlyFans", micOnlyFans);
        params.put("micOnlyInvite", micOnlyInvite);
        params.put("micViewDisable", micViewDisable);
        params.put("style", style);
        NetUtils.requestLiveStatus(owner, 70, "requestParam", params, LiveLinkResponse.class, new HttpCallback<LiveLinkResponse>() {
            @Override
            public void onSuccess(LiveLinkResponse response) {
                // Only status 1 persists the opened flag and shows the opened toast. A success
                // with status 0 is silent.
                if (status == 1) {
                    SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_open_live_link", true);
                    ToastUtil.toastShortMessage("连麦已开启");
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //请求设置静音或者开关摄像头
    public void setMicState(LifecycleOwner owner, String roomId, String micId, String userId, int mic, int cameraState) {
        // cameraState 0 leaves the camera field out of the request. Any other value is sent as it
        // is.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveId", roomId);
        params.put("micId", micId);
        params.put("userId", userId);
        params.put("micState", mic);
        if (cameraState != 0) {
            params.put("cameraState", cameraState);
        }
        NetUtils.requestLiveStatus(owner, 78, "requestParam", params, LinkUserResponse.class, new HttpCallback<LinkUserResponse>() {
            @Override
            public void onSuccess(LinkUserResponse response) {
                // The branch depends on the field micState and the argument cameraState. With
                // micState 1, or with cameraState 0, the mute state is reported, as muted when mic
                // is not 1. With micState 2 and a nonzero cameraState, the camera is reported, as
                // on when cameraState is 1. Any other micState with a nonzero cameraState reports
                // nothing. Example: micState 0, cameraState 0 and mic 2 give
                // onMuteStateChanged(true) and the mute-on toast.
                int state = micState;
                if (state != 1 && cameraState != 0) {
                    if (state == 2) {
                        mvpView.onCameraStateChanged(cameraState == 1, mic != 1);
                        ToastUtil.toastShortMessage(cameraState == 1 ? "已开启摄像头" : "已关闭摄像头");
                    }
                } else {
                    mvpView.onMuteStateChanged(mic != 1);
                    ToastUtil.toastShortMessage(mic != 1 ? "已开启静音" : "已关闭静音");
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //连线请求
    public void requestLinkWithRole(LifecycleOwner owner, String toUserId, int role) {
        // Style is always 1, and the role comes from the caller; handleLinkUserType passes 2. The
        // view gets the whole response only when it has a body.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("toUserId", toUserId);
        params.put("style", 1);
        params.put("role", role);
        NetUtils.requestLiveStatus(owner, 72, "requestParam", params, LiveLinkResponse.class, new HttpCallback<LiveLinkResponse>() {
            @Override
            public void onSuccess(LiveLinkResponse response) {
                if (response.getResponseBean() != null) {
                    mvpView.onLinkInfoLoaded(response);
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    /**
     * Any success clears isLinking and calls the view's onLinkTimeout without reading the
     * response. A failure only shows a toast, so isLinking stays as it was.
     */
    public void requestLinkMic(LifecycleOwner owner, String micId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("micId", micId);
        NetUtils.requestLiveStatus(owner, 77, "requestParam", params, LinkUserResponse.class, new HttpCallback<LinkUserResponse>() {
            @Override
            public void onSuccess(LinkUserResponse response) {
                isLinking = false;
                mvpView.onLinkTimeout();
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //处理用户连线 micAct 1为同意
    public void requestLinkUser(LifecycleOwner owner, String toUserId, String micId, int micAct, TUIPlayerViewListener.ResponseCallback callback) {
        // micAct is sent unchanged. Both the view and the optional callback learn whether it was
        // 1, and handleLinkUserType passes 1 with no callback.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("micId", micId);
        params.put("toUserId", toUserId);
        params.put("micAct", micAct);
        NetUtils.requestLiveStatus(owner, 76, "requestParam", params, LinkUserResponse.class, new HttpCallback<LinkUserResponse>() {
            @Override
            public void onSuccess(LinkUserResponse response) {
                mvpView.onLinkUserResponded(micAct == 1, toUserId, micId);
                if (callback != null) {
                    callback.response(micAct == 1);
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    public void followAnchor(String anchorId, String roomId, int interestType) {
        // Cancels the previous follow request under this tag, so only the latest tap's request
        // stays pending.
        NetUtils.cancelRequests("followTheAnchor");
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("anchorUserId", anchorId);
        // The callers in this class pass 1 to follow and 2 to unfollow. The same value goes back
        // to the view in onStatusUpdated.
        param.put("interestType", interestType);
        if (!StringUtils.isEmpty(roomId)) {
            param.put("liveId", roomId);
        }
        NetUtils.requestLiveResponse("followTheAnchor", 13, "liveReq", param,
                new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mvpView.onStatusUpdated(anchorId, interestType);
                    }

                    @Override
                    public void onFailure(int resultCode, String resultMsg) {
                        ToastUtil.toastShortMessage(resultMsg);
                    }
                });
    }

    //心愿提醒弹窗
    public void showWishRemind(Context context, String anchorId) {
        // The count is stored in the user's _live preferences under the anchor id, so each anchor
        // has its own count.
        remindCount = SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_live").getInt(anchorId);
        boolean isToday = TimeUtils.isToday(SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_live").getLong("sp_day_time"));
        // A reminder is refused only when both conditions hold: the stored sp_day_time is today
        // and the count is at least 3. This class reads sp_day_time but never writes it.
        if (isToday && remindCount >= 3) {
            ToastUtil.toastShortMessage("已经提醒过主播啦~");
        } else {
            // While a reminder popup is visible, a second call returns without stacking another
            // popup.
            if (wishSuccessPopup != null && wishSuccessPopup.isShow()) return;
            wishSuccessPopup = new BaseXpopup(context);
            wishSuccessPopup.setCancelText("取消");
            wishSuccessPopup.setConfirmText("提醒");
            wishSuccessPopup.setTitle("今日心愿");
            wishSuccessPopup.setContent("心愿达成，可看主播答谢表演~<br>提醒主播设置心愿吧");
            wishSuccessPopup.setContentGravity(Gravity.CENTER_HORIZONTAL);

            wishSuccessPopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
                @Override
                public void onConfirm() {
                    // The request is sent first, then the count is raised and saved. It rises on
                    // every confirm, even if notifySetWish later fails.
                    notifySetWish(anchorId);
                    remindCount++;
                    SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_live").put(anchorId, remindCount);
                }
            });

            new XPopup.Builder(context)
                    .mMlM1(-16777216)
                    .asCustom(wishSuccessPopup).show();
        }
    }

    /**
     * Sends the anchor id and ignores success. A failure only shows the server message.
     */
    public final void notifySetWish(String anchorId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", anchorId);
        NetUtils.requestLiveResponse("notifyLiverSetWish", 30, "liveReq", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //加载心愿列表
    public void loadWishList(String anchorId) {
        // The body goes to the view as it is. The getWishList tag is not among the ones onDetach
        // cancels.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", anchorId);
        NetUtils.requestLiveStatus("getWishList", 33, "liveReq", params, LiveWishGiftResponse.class, new HttpCallback<LiveWishGiftResponse>() {
            @Override
            public void onSuccess(LiveWishGiftResponse response) {
                mvpView.onWishGiftLoaded(response.getResponseBean());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //显示心愿礼物弹窗
    public void showWishGiftDialog(Context context, String anchorId, String liveId, boolean isAnchor, int settingType) {
        // Returns early while a wish dialog is showing. Otherwise it replaces the field with a new
        // dialog, so the field always points at the latest one.
        if (wishGiftDialog != null && wishGiftDialog.isShow()) return;
        wishGiftDialog = new LiveWishGiftDialog(context);
        wishGiftDialog.setAnchor(isAnchor);
        wishGiftDialog.setAnchorUserid(anchorId);
        wishGiftDialog.setSettingType(settingType);
        wishGiftDialog.setCallBack(new LiveWishGiftDialog.WishCallBack() {

            @Override
            public void onDonorSelected(@NonNull String userId, @NonNull String userIndex) {
                // On the anchor screen the card opens as a PK member, and the anchor id is passed
                // only while LiveConstants.isLiving is true (an empty string otherwise). On other
                // screens the basic overload is used. userIndex goes into the toUserId slot and
                // userId into the nickName slot.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null && topActivity instanceof ShowLiveAnchorActivity) {
                    showUserCard(context, userIndex, userId, liveId, LiveConstants.isLiving ? anchorId : "", true, false);
                } else {
                    showUserCard(context, userIndex, userId, liveId, anchorId);
                }
            }

            @Override
            public void onGiftSelected(@Nullable GiftListBean installData, int index) {
                // Gifts worth 100 diamonds or more go through the confirmation popup, and cheaper
                // ones are sent at once as a single gift to the anchor. For example, 99 is sent
                // immediately and 100 asks first.
                if (installData.getDiamond() >= 100) {
                    showGiftSendTip(context, anchorId, liveId, installData);
                } else {
                    // Only the id and the diamond count are copied into a fresh bean.
                    // sendNormalGift's success handler writes image URLs and the effect flag into
                    // the bean it is given, so the dialog's list item stays unchanged.
                    GiftListBean data = new GiftListBean();
                    data.setId(installData.getId());
                    data.setDiamond(installData.getDiamond());
                    sendNormalGift(context, data, anchorId, anchorId, liveId, 1, 0, false);
                }
            }

            @Override
            public void onWishPublished(boolean isOpen) {
                // Publishing a wish passes isOpen straight to the view's setMuted.
                mvpView.setMuted(isOpen);
            }
        });
        new XPopup.Builder(context)
                .lm11mM1(Boolean.FALSE)
                .mMlM1(-16777216)
                .lmmm1Mm1(Boolean.FALSE)
                .asCustom(wishGiftDialog).show();
    }

    //隐藏心愿弹窗
    public void dismissWishGiftDialog() {
        // The child dialogs are dismissed before the parent. Nothing happens when the wish dialog
        // is not showing.
        if (wishGiftDialog != null && wishGiftDialog.isShow()) {
            wishGiftDialog.dismissChildDialogs();
            wishGiftDialog.dismiss();
        }
    }

    /**
     * The index argument is not sent; the request always carries type 5. Failures go to
     * showMessage rather than a toast.
     */
    public void loadRecharge(LifecycleOwner owner, int index) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", 5);
        NetUtils.requestMapWithLive(owner, 161, params, RechargeResponse.class, new HttpCallback<RechargeResponse>() {
            @Override
            public void onSuccess(RechargeResponse response) {
                mvpView.onRechargeResult(response.getResponseBean());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showMessage(resultMsg);
            }
        });
    }

    /**
     * Reports the gift id and the live id. Success is ignored, and failures go to showMessage.
     */
    public void updateFreeGiftNum(int giftId, String liveId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("giftId", giftId);
        params.put("liveId", liveId);
        NetUtils.requestLiveResponse("updateFreeGiftNum", 18, "sendIM", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showMessage(resultMsg);
            }
        });
    }

    //加载横幅图片
    public void loadBanner(int bannerType) {
        // Sent under the taskBanner tag, which onDetach cancels. A null body or a failure shows
        // nothing.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("type", bannerType);
        NetUtils.requestRechargeData("taskBanner", 93, "appBanner", params, BannerResponse.class, new HttpCallback<BannerResponse>() {
            @Override
            public void onSuccess(BannerResponse response) {
                if (response.getResponseBean() != null) {
                    mvpView.showBanner(response.getResponseBean());
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
            }
        });
    }

    public void sendBarrageMessage(TUIBarrageModel messageModel, String isAnchor, String liveId, boolean isAnchorChange, TUIBarrageCallBack.ActionCallback actionCallback) {
        // Only the newest message request stays pending under this tag. The isAnchor string is
        // sent as anchorUserId when it is non-empty.
        NetUtils.cancelRequests("sendLiveMessage");
        ArrayMap<String, Object> params = new ArrayMap<>();
        //聊天内容
        params.put("content", messageModel.message);
        params.put("liveId", liveId);
        if (!StringUtils.isEmpty(isAnchor)) {
            //主播ID
            params.put("anchorUserId", isAnchor);
        }
        // The @-mention values are read from the model's extInfo and sent only when present, so a
        // plain message carries neither key.
        if (!StringUtils.isEmpty(messageModel.extInfo.get("atUserValue"))) {
            params.put("atUserValue", messageModel.extInfo.get("atUserValue"));
        }
        if (!StringUtils.isEmpty(messageModel.extInfo.get("atUserId"))) {
            params.put("atUserId", messageModel.extInfo.get("atUserId"));
        }
        NetUtils.requestLiveStatus("sendLiveMessage", 9, "requestParam", params, LiveSendMsgResponse.class
                , new HttpCallback<LiveSendMsgResponse>() {
                    // On success the model is filled in with the server's levels, fans data, HTML
                    // content and decoration resources. The local user's card level and hideMyself
                    // flag are added as strings. Only then is the model handed to actionCallback
                    // with code 0. On failure actionCallback is not called at all.
                    @Override
                    public void onSuccess(LiveSendMsgResponse response) {
                        // The anchor level is copied only when isAnchorChange is true. Otherwise
                        // any existing anchorValue in extInfo is left as it was.
                        if (isAnchorChange) {
                            messageModel.extInfo.put("anchorValue", response.getResponseBean().getAnchorLevel());
                        }
                        messageModel.extInfo.put("richValue", response.getResponseBean().getRichLevel());
                        messageModel.extInfo.put("role", response.getResponseBean().getRole());
                        messageModel.extInfo.put("guard", response.getResponseBean().getWishRuler());
                        //  粉丝升级数据
                        messageModel.extInfo.put("fansLevel", response.getResponseBean().getFansLevel());
                        messageModel.extInfo.put("fansName", response.getResponseBean().getFansName());
                        messageModel.extInfo.put("fansStatus", response.getResponseBean().getFansStatus());
                        messageModel.extInfo.put("fansStyle", response.getResponseBean().getFansStyle());
                        messageModel.extInfo.put("cardNobleLevel", AppRuntimeKt.getCurrentUserExt().getMaxCardLevel() + "");
                        messageModel.extInfo.put("hideMyself", AppRuntimeKt.getCurrentUserExt().getHideMyself() + "");
                        messageModel.htmlContent = response.getResponseBean().getHtmlContent();
                        messageModel.dress = response.getResponseBean().getDecorateResources();
                        actionCallback.onCallback(0, messageModel);
                    }

                    @Override
                    public void onFailure(int resultCode, String resultMsg) {
                        ToastUtil.toastShortMessage(resultMsg);
                    }
                });
    }

    //弹幕开关切换时更新提示或弹出付费提醒
    private boolean bindDanmuSwitch(TUIBarrageSendView sendView, Message message) {
        // Switching danmu on checks the per-user isShowDanmuAlert flag. If it is not set, the send
        // view is dismissed and the payment alert is posted on the switch 200 ms later, so it
        // appears after the dismiss call has run. If it is set, only the hint is refreshed.
        // Switching off restores the plain chat hint. The listener returns null, and this method
        // returns false to listenerCreate.
        sendView.switchDanButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                boolean isShow = SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_config").getBoolean("isShowDanmuAlert", false);
                if (!isShow) {
                    sendView.dismiss();
                    sendView.switchDanButton.postDelayed(() -> showDanmuPaymentAlert(sendView), 200L);
                } else {
                    updateDanmuHint(sendView);
                }

            } else {
                sendView.mEditText.setHint("说点什么...");
            }
            return null;
        });
        return false;
    }

    /**
     * The threshold is sent and then echoed back to the view together with the returned user list.
     * Nothing happens on failure or on a null body.
     */
    public void loadLevelUp(LifecycleOwner owner, String levelThreshold) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("levelThreshold", levelThreshold);
        NetUtils.requestLiveStatus(owner, 64, "requestParam", params, LiveLevelUpResponse.class, new HttpCallback<LiveLevelUpResponse>() {
            @Override
            public void onSuccess(LiveLevelUpResponse response) {
                if (response.getResponseBean() != null) {
                    mvpView.showLevelUpUsers(levelThreshold, response.getResponseBean().getList());
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {

            }
        });
    }

    //背景音乐
    public void loadBgm(LifecycleOwner owner) {
        // Always asks for effectType 1. The result is played only when a body arrives, and
        // failures are ignored.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("effectType", 1);
        NetUtils.requestLiveStatus(owner, 29, "requestParam", params, BGMResponse.class, new HttpCallback<BGMResponse>() {
            @Override
            public void onSuccess(BGMResponse response) {
                if (response.getResponseBean() != null) {
                    mvpView.playBgm(response.getResponseBean());
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {

            }
        });
    }

    //发送普通礼物
    public void sendNormalGift(Context context, GiftListBean cacheData, String userId, String anchorId, String liveId, int giftNum, int startGiftNum, boolean isKeepSend) {
        // programId is filled from the view's getCoinBalance, and formUserId is always the
        // logged-in user.
        ArrayMap<String, Object> params = new ArrayMap<>();
        //赠送人
        params.put("formUserId", UserInfo.getInstance().getUserId());
        //礼物ID
        params.put("giftId", cacheData.getId());
        params.put("liveId", liveId);
        params.put("giftNumber", giftNum);
        params.put("programId", mvpView.getCoinBalance());
        params.put("startGiftNum", startGiftNum);
        params.put("toUserId", userId);
        // The context is cast to LifecycleOwner, so callers must pass a Context that also
        // implements it, or a ClassCastException is thrown before any request is sent.
        NetUtils.requestLiveStatus((LifecycleOwner) context, 10, "sendIM", params, SendGiftResponse.class, new HttpCallback<SendGiftResponse>() {
            @Override
            public void onSuccess(SendGiftResponse response) {
                // Server image URLs replace the bean's own URLs only when they are non-empty.
                // Combo enabled maps to specialEffects 0, and disabled maps to 1.
                String effectImgUrl = response.getResponseBean().getEffectImgUrl();
                String staticImgUrl = response.getResponseBean().getStaticImgUrl();
                if (!TextUtils.isEmpty(effectImgUrl)) {
                    cacheData.setEffectImgUrl(effectImgUrl);
                }
                if (!TextUtils.isEmpty(staticImgUrl)) {
                    cacheData.setStaticImgUrl(staticImgUrl);
                }
                cacheData.setSpecialEffects(response.getResponseBean().isEnableCombo() ? 0 : 1);
                mvpView.onSendGiftSuccess(cacheData, userId, anchorId, giftNum, response.getResponseBean().getDiamond(), isKeepSend, false);
                // The member-count update is triggered by searching the raw response text for
                // joinNum, and it is passed status 1.
                if (response.getOriginalData().contains("joinNum")) {
                    mvpView.onMemberCountChanged(response.getOriginalData(), 1);
                }
                if (response.getResponseBean().getPkPlayConfig() != null) {
                    mvpView.onPkConfigChanged(response.getResponseBean().getPkPlayConfig());
                }
                // Gift type 11 triggers a fresh gift resource load, which uses the presenter's
                // activity as the lifecycle owner.
                if (cacheData.getGiftType() == 11) {
                    loadGiftResource(activity, liveId, anchorId);
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                // Failures are routed by code. Code 9 calls moneyNotEnough and shows a toast.
                // Codes 120210 to 120217 inclusive show a tip dialog instead of a toast. Every
                // other code calls onSendGiftFailed and shows a toast. For example, 120215 opens
                // the dialog and 120218 takes the last branch.
                if (resultCode == 9) {
                    mvpView.moneyNotEnough();
                    ToastUtil.toastShortMessage(resultMsg);
                } else if (resultCode >= 120210 && resultCode <= 120217) {
                    DialogHelper.getInstance().showTipMessageDialog(context, resultMsg);
                } else {
                    mvpView.onSendGiftFailed(resultMsg);
                    ToastUtil.toastShortMessage(resultMsg);
                }

            }
        });
    }

    /**
     * Always sends one gift with showPosition 2 through request code 57. Success does nothing and
     * the view is not told. The context must also be a LifecycleOwner, because of the cast.
     */
    public void sendGiftSilently(Context context, GiftListBean cacheData, String userId, String liveId, int giftNum) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        //赠送人
        params.put("formUserId", UserInfo.getInstance().getUserId());
        //礼物ID
        params.put("giftId", cacheData.getId());
        params.put("liveId", liveId);
        params.put("giftNumber", 1);
        params.put("showPosition", "2");
        NetUtils.requestLiveStatus((LifecycleOwner) context, 57, "sendIM", params, SendGiftResponse.class, new HttpCallback<SendGiftResponse>() {
            @Override
            public void onSuccess(SendGiftResponse response) {

            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //直播加载礼物资源
    public void loadGiftResource(LifecycleOwner owner, String liveId, String hostId) {
        // isAddFriend 0, giftType 5 and showPositions 1 are always sent. anchorId is added only
        // when hostId is non-empty. The whole response goes to the view, and failures are ignored.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("isAddFriend", 0);
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("giftType", 5);
        if (!TextUtils.isEmpty(hostId)) {
            params.put("anchorId", hostId);
        }
        params.put("liveId", liveId);
        params.put("showPositions", 1);
        NetUtils.requestLiveStatus(owner, 20, "gift", params, GiftResourceResponse.class, new HttpCallback<GiftResourceResponse>() {
            @Override
            public void onSuccess(GiftResourceResponse response) {
                mvpView.onGiftResourceLoaded(response);
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
            }
        });
    }

    //加入粉丝团弹窗
    public void showJoinFansGroupDialog(Context context, int fansStatus, String anchorId, String liveId, String content, SpannableStringBuilder styleStr, String anchorAvatar) {
        // fansStatus chooses the title, the button and the action. Status 0 shows the join title
        // and button and sends sendGift with status 1. Status 1 shows the card title and an
        // acknowledge button and sends nothing. Status 2 shows the expired title and a relight
        // button and sends sendGift with status 2. Any other value shows the expired title and the
        // acknowledge button and sends nothing.
        if (joinFansGroupDialog != null && joinFansGroupDialog.isShow()) return;
        joinFansGroupDialog = new LiveJoinFansGroupDialog(context);
        joinFansGroupDialog.setContent(content);
        joinFansGroupDialog.setSpanStr(styleStr);
        joinFansGroupDialog.setMyHeadUrl(UserInfo.getInstance().getAvatar());
        joinFansGroupDialog.setAnchorHeadUrl(anchorAvatar);
        String status = "";
        if (fansStatus == 0) {
            status = "是否加入粉丝团？";
        } else if (fansStatus == 1) {
            status = "粉丝入团卡";
        } else {
            status = "你的粉丝铭牌已熄灭\n相应特权已失效";
        }
        joinFansGroupDialog.setTitle(status);

        String btnText = "";
        if (fansStatus == 0) {
            btnText = "加入粉丝团(粉丝灯牌)";
        } else if (fansStatus == 2) {
            btnText = "点亮粉丝团(粉丝灯牌)";
        } else {
            btnText = "知道啦";
        }
        joinFansGroupDialog.setBtnText(btnText);
        // The dialog closes after every tap, whether or not a gift request was sent. The context
        // is cast to LifecycleOwner for the request.
        joinFansGroupDialog.setClickListener(v -> {
            if (fansStatus == 0) {
                sendGift((LifecycleOwner) context, anchorId, liveId, 1);
            } else if (fansStatus == 2) {
                sendGift((LifecycleOwner) context, anchorId, liveId, 2);
            }
            joinFansGroupDialog.dismiss();
        });
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .asCustom(joinFansGroupDialog).show();
    }

    //主播端粉丝团面板
    public void showAnchorFansGroup(Activity activity, FragmentManager fragmentManager, String liveId, String anchorId, String fansGroupName) {
        // A fast double tap is dropped. There is no check for a panel that is already open, so
        // every accepted call creates and shows a new fragment.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        anchorFansGroupDialog = new LiveAnchorFansGroupDialog();
        anchorFansGroupDialog.setLiveId(liveId);
        anchorFansGroupDialog.setAnchorUserId(anchorId);
        anchorFansGroupDialog.setGroupName(fansGroupName);
        // The listener's four values are passed in reverse order: fourth as the user id, third as
        // the nickname, second as the live id and first as the anchor id.
        anchorFansGroupDialog.setOnUserCardListener((first, second, third, fourth) -> {
            showUserCard(activity, fourth, third, second, first);
            return null;
        });
        anchorFansGroupDialog.show(fragmentManager, "AnchorFansGroupPanel");
    }

    //发送粉丝团灯牌礼物
    public void sendGift(LifecycleOwner owner, String anchorId, String liveId, int status) {
        // The gift id comes from the view's getPkStatus, and one gift is sent for the room.
        // anchorId is not put into the request.
        ArrayMap<String, Object> params = new ArrayMap<>();
        //赠送人
        params.put("formUserId", UserInfo.getInstance().getUserId());
        params.put("giftId", mvpView.getPkStatus());
        params.put("liveId", liveId);
        params.put("giftNumber", 1);
        NetUtils.requestLiveStatus(owner, 10, "sendIM", params, SendGiftResponse.class
                , new HttpCallback<SendGiftResponse>() {
                    @Override
                    public void onSuccess(SendGiftResponse response) {
                        // status reaches the view unchanged along with the response data. It is 1
                        // from a join action and 2 from a relight action.
                        mvpView.onMemberCountChanged(response.getData(), status);
                    }

                    @Override
                    public void onFailure(int resultCode, String resultMsg) {
                        // Code 9 also calls moneyNotEnough, and every failure shows a toast.
                        if (resultCode == 9) {
                            mvpView.moneyNotEnough();
                        }
                        ToastUtil.toastShortMessage(resultMsg);
                    }
                });
    }

    //获取直播间列表
    public void loadLiveRoomList(int curPage) {
        // The page size is fixed at 5, and curPage comes from the caller. The getLiveRoomList tag
        // is cancelled in onDetach.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("curPage", curPage);
        params.put("pageSize", 5);
        NetUtils.requestLiveStatus("getLiveRoomList", 3, "liveReq", params, LiveRoomResponse.class, new HttpCallback<LiveRoomResponse>() {
            @Override
            public void onSuccess(LiveRoomResponse response) {
                mvpView.onRoomInfoLoaded(response.getResponseBean());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showMessage(resultMsg);
            }
        });
    }

    //3秒后隐藏控件
    public void showTimedView(View view, String timerId) {
        // Removing the timer with the same id first restarts the countdown, so each call gives the
        // view a full 3 seconds. Calls at 0 s and 2 s hide it at 5 s. This method only hides the
        // view; the caller is expected to have shown it.
        TimerDispatchHelper.getInstance().removeTimer(timerId);
        TimerDispatchHelper.getInstance().addTimer(timerId, 3, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onTimeEnd(String id) {
                view.setVisibility(View.GONE);
            }
        });
    }

    //PK历史列表
    public void loadPkHistory(LifecycleOwner owner, boolean isLoadMore, PkSelectDialog.ResponseCallback callback) {
        // Asks for the current user's PK history, 20 per page. The callback is dereferenced on
        // success, so it must not be null.
        if (!isLoadMore) pkHistoryPage = 1;

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", UserInfo.getInstance().getUserId());
        //当前页
        params.put("curPage", pkHistoryPage);
        //条数
        params.put("pageSize", 20);
        NetUtils.requestLiveStatus(owner, 40, "requestParam", params, LivePkHistoryResponse.class, new HttpCallback<LivePkHistoryResponse>() {
            @Override
            public void onSuccess(LivePkHistoryResponse response) {
                // A null body returns before the page advances, so the next load-more asks for the
                // same page again. Otherwise the list goes to the callback before the view's
                // onPkHistoryLoaded.
                if (response.getResponseBean() == null) return;
                pkHistoryPage++;
                callback.onPkHistoryList(response.getResponseBean().getUserList());

                mvpView.onPkHistoryLoaded();
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
            }
        });
    }

    //PK主播列表
    public void loadPkSelectList(LifecycleOwner owner, boolean isLoadMore, PkSelectDialog.ResponseCallback callback) {
        // The page size is 10. Example: a fresh load asks for page 1, success sets the counter to
        // 2, and a load-more then asks for page 2.
        if (!isLoadMore) pkSelectPage = 1;

        ArrayMap<String, Object> params = new ArrayMap<>();
        //当前页
        params.put("curPage", pkSelectPage);
        //条数
        params.put("pageSize", 10);
        NetUtils.requestLiveStatus(owner, 39, "requestParam", params, LivePkHistoryResponse.class, new HttpCallback<LivePkHistoryResponse>() {
            @Override
            public void onSuccess(LivePkHistoryResponse response) {
                // The page advances on any success, even when the body is null.
                pkSelectPage++;
                // With no callback, the view gets the whole body together with isLoadMore. With a
                // callback, only the user list goes to it and the view is not called.
                if (response.getResponseBean() != null && callback == null) {
                    mvpView.onPkHistoryLoaded(isLoadMore, response.getResponseBean());
                }
                if (response.getResponseBean() != null && callback != null) {
                    callback.onPkListSuccess(response.getResponseBean().getUserList());
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //连线申请列表
    public void loadPkSelectListByUser(LifecycleOwner owner, String liveId) {

        // Fetches the link applications for the room and passes a non-null body to
        // onLinkUserLoaded. showLinkStyleDialog calls it once linking has been opened.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveId", liveId);
        NetUtils.requestLiveStatus(owner, 74, "requestParam", params, LinkUserResponse.class, new HttpCallback<LinkUserResponse>() {
            @Override
            public void onSuccess(LinkUserResponse response) {
                if (response.getResponseBean() != null) {
                    mvpView.onLinkUserLoaded(response.getResponseBean());
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //PK回应
    public void replyPkInvite(LifecycleOwner owner, String usedId, boolean isAgree, String pkId, TUIPusherViewListener.ResponseCallback responseCallback) {
        // The callback is dereferenced on success, so it must not be null. A failure only shows a
        // toast, so a caller waiting on the callback gets no answer.
        ArrayMap<String, Object> params = new ArrayMap<>();
        //1.同意 2:拒绝
        params.put("pkAct", isAgree ? 1 : 2);
        params.put("pkId", pkId);
        params.put("toUserId", usedId);
        NetUtils.requestLiveStatus(owner, 37, "requestParam", params, LivePkHistoryResponse.class, new HttpCallback<LivePkHistoryResponse>() {
            @Override
            public void onSuccess(LivePkHistoryResponse response) {
                // The connecting toast appears only when accepting. The callback receives isAgree
                // in both cases.
                if (isAgree) {
                    ToastUtil.toastShortMessage("已接受邀请，正在连接");
                }
                responseCallback.response(isAgree);
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    /**
     * Sends the PK id and the close type. Both success and failure are ignored.
     */
    public void closePk(LifecycleOwner owner, int type, String pkId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("pkId", pkId);
        params.put("closeType", type);
        NetUtils.requestLiveStatus(owner, 38, "requestParam", params, LivePkHistoryResponse.class, new HttpCallback<LivePkHistoryResponse>() {
            @Override
            public void onSuccess(LivePkHistoryResponse response) {

            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
            }
        });
    }

    //发起PK邀请
    public void requestPkInvite(LifecycleOwner owner, String usedId, boolean isPKing, ShowAnchorFunctionView.ResponseCallback responseCallback) {
        // isPKing is sent as a boolean value, and the callback may be null.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("toUserId", usedId);
        params.put("isPKing", isPKing);
        NetUtils.requestLiveStatus(owner, 36, "requestParam", params, LivePkResponse.class, new HttpCallback<LivePkResponse>() {
            @Override
            public void onSuccess(LivePkResponse response) {
                // A null body shows the failure text and stops. Otherwise the sent toast always
                // shows, and a visual value of 1 ends processing there.
                if (response.getResponseBean() == null) {
                    ToastUtil.toastShortMessage("邀请失败");
                    return;
                }
                ToastUtil.toastShortMessage("已发送邀请，请等待对手回应");

                if (response.getResponseBean().getVisual() == 1) return;
                // The ExtInfo carries the current user's name and avatar, the PK id, the duration
                // and two play URLs. The view sends it as a custom message, flagged true only when
                // no callback was given. A callback, if present, then receives false, the user id
                // and the ExtInfo.
                ExtInfo extInfo = new ExtInfo(UserInfo.getInstance().getName(), UserInfo.getInstance().getAvatar(), response.getResponseBean().getPkId(), response.getResponseBean().getPkDuration(), response.getResponseBean().getToRtcPlayUrl(), response.getResponseBean().getRtcPlayUrl(), "", null
                );
                mvpView.sendCustomMessage(usedId, extInfo, responseCallback == null);
                if (responseCallback != null) {
                    responseCallback.response(false, usedId, extInfo);
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //温馨提示弹窗
    public final void showTipPopup(Context context, String content) {
        // While a tip popup is showing, a new one is not built. Confirm calls the view's
        // goToManage, and setRoomManager opens this popup for code 2801.
        if (tipPopup != null && tipPopup.isShow()) return;
        tipPopup = new BaseXpopup(context);
        tipPopup.setConfirmText("去管理");
        tipPopup.setTitle("温馨提示");
        tipPopup.setContent(content);
        tipPopup.setCancelText("取消");
        tipPopup.setOnBtnClickListener(() -> mvpView.goToManage());
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .asCustom(tipPopup).show();
    }

    //PK时长
    public void setPkDuration(LifecycleOwner owner, String str, String liveId, boolean isClose) {
        // The request takes one of two shapes. An empty str switches PK, with pkOpen 0 when
        // isClose is true and 1 otherwise, and adds liveId. Any other str must be a whole number
        // of minutes, optionally followed by the minutes suffix, and it is sent in seconds without
        // liveId; for example, 5 minutes becomes 300.
        ArrayMap<String, Object> params = new ArrayMap<>();
        if (StringUtils.isEmpty(str)) {
            //关闭PK
            params.put("pkOpen",  isClose ? 0 : 1);
            params.put("liveId", liveId);
        } else {
            //PK时长，转换成秒
            int time = Integer.parseInt(str.replace("分钟", "")) * 60;
            params.put("pkDuration", time);
        }
        NetUtils.requestLiveStatus(owner, 35, "requestParam", params, LivePkHistoryResponse.class, new HttpCallback<LivePkHistoryResponse>() {
            @Override
            public void onSuccess(LivePkHistoryResponse response) {
                // The closed-PK toast depends only on isClose, so it also appears after a duration
                // change when isClose is true.
                if (isClose) {
                    ToastUtil.toastShortMessage("本场直播关闭PK功能");
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
            }
        });
    }

    //PK声音
    public void setPkVoice(LifecycleOwner owner, String usedId, boolean selected) {
        // voiceClose is 1 when selected and 0 otherwise. A failure calls the view's onPkEnd, and
        // success is silent.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("toUserId", usedId);
        params.put("voiceClose", selected ? 1 : 0);
        NetUtils.requestLiveStatus(owner, 46, "requestParam", params, LivePkSettingResponse.class, new HttpCallback<LivePkSettingResponse>() {
            @Override
            public void onSuccess(LivePkSettingResponse response) {
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.onPkEnd();
            }
        });
    }

    //申请连线
    public void applyLink(LifecycleOwner owner, String toUserId, String liveId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("toUserId", toUserId);
        params.put("liveId", liveId);
        NetUtils.requestLiveStatus(owner, 75, "requestParam", params, LiveLinkResponse.class, new HttpCallback<LiveLinkResponse>() {
            @Override
            public void onSuccess(LiveLinkResponse response) {
                // A body with no queue list marks isLinking true, stores the target id on the
                // response and passes it to the view after the waiting toast. A body with a queue
                // list instead opens the other-users dialog on the presenter's activity, where
                // tapping an entry cancels that application.
                if (response.getResponseBean() != null) {
                    if (response.getResponseBean().getApplyMicQueueList() == null) {
                        isLinking = true;
                        ToastUtil.toastShortMessage("连线主播等候中");
                        response.setToUserId(toUserId);
                        mvpView.onLinkInfoLoaded(response);
                    } else {
                        showOtherLinkUsers(activity, owner, response.getResponseBean().getApplyMicQueueList());
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                // Any failure clears isLinking, so showApplyLinkDialog shows its confirmation
                // again next time.
                isLinking = false;
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //申请连线确认弹窗，已在申请中时直接再次申请
    public void showApplyLinkDialog(Context context, LifecycleOwner owner, String toUserId, String liveId) {
        if (isLinking) {
            applyLink(owner, toUserId, liveId);
            return;
        }
        BaseXpopup popupView = new BaseXpopup(context);
        popupView.setTitle("提示");
        popupView.setContent("是否向主播申请连线");
        popupView.setConfirmText("确认");
        popupView.setCancelText("取消");
        // The lambda handles only confirm; cancelling the popup sends nothing.
        popupView.setOnBtnClickListener(() -> applyLink(owner, toUserId, liveId));
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .asCustom(popupView).show();
    }

    //取消申请连麦
    public void cancelLinkApply(LifecycleOwner owner, String micId) {
        // Sends the mic id. On success it shows the toast and clears isLinking; on failure only
        // the toast shows, and the flag stays as it was.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("micId", micId);
        NetUtils.requestLiveStatus(owner, 79, "requestParam", params, LiveLinkResponse.class, new HttpCallback<LiveLinkResponse>() {
            @Override
            public void onSuccess(LiveLinkResponse responseBean) {
                ToastUtil.toastShortMessage("已取消连麦申请");
                isLinking = false;
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //根据礼物类型发送道具礼物或普通礼物
    public void sendGiftGame(Context context, TUIGiftModel giftModel, String anchorId, String liveId, int giftNum, int startGiftNum, boolean isKeepSend) {
        // Copies the gift model into a fresh bean. giftId must parse as an int, or a
        // NumberFormatException is thrown before any request. isProp picks the prop path over the
        // normal one, and both send to giftModel.toUserId.
        GiftListBean cacheData = new GiftListBean();
        cacheData.setId(Integer.parseInt(giftModel.giftId));
        cacheData.setDiamond(giftModel.diamond);
        cacheData.setTitle(giftModel.giftName);
        cacheData.setStaticImgUrl(giftModel.staticImgUrl);
        cacheData.setEffectImgUrl(giftModel.effectImgUrl);
        cacheData.setEffectType(giftModel.effectType);
        cacheData.setMd5Key(giftModel.md5Key);
        if (giftModel.isProp) {
            sendPropGift(context, cacheData, giftModel.toUserId, anchorId, liveId, giftNum, startGiftNum, isKeepSend);
        } else {
            sendNormalGift(context, cacheData, giftModel.toUserId, anchorId, liveId, giftNum, startGiftNum, isKeepSend);
        }
    }

    //发送道具礼物
    public void sendPropGift(Context context, GiftListBean cacheData, String userId, String anchorId, String roomId, int giftNum, int startGiftNum, boolean isKeepSend) {
        // Sends the same parameters as sendNormalGift plus showPosition 2, through request code
        // 24. The context must also be a LifecycleOwner.
        ArrayMap<String, Object> params = new ArrayMap<>();
        //赠送人
        params.put("formUserId", UserInfo.getInstance().getUserId());
        //礼物ID
        params.put("giftId", cacheData.getId());
        params.put("liveId", roomId);
        params.put("giftNumber", giftNum);
        params.put("showPosition", "2");
        params.put("programId", mvpView.getCoinBalance());
        params.put("startGiftNum", startGiftNum);
        params.put("toUserId", userId);
        NetUtils.requestLiveStatus((LifecycleOwner) context, 24, "sendIM", params, SendGiftResponse.class, new HttpCallback<SendGiftResponse>() {
            @Override
            public void onSuccess(SendGiftResponse response) {
                // Only the effect URL is taken from the server. The member count is checked before
                // the combo flag is set, the view is told this was a prop gift through the final
                // true, and gift type 11 triggers no resource reload.
                String effectImgUrl = response.getResponseBean().getEffectImgUrl();
                if (!TextUtils.isEmpty(effectImgUrl)) {
                    cacheData.setEffectImgUrl(effectImgUrl);
                }
                if (response.getOriginalData().contains("joinNum")) {
                    mvpView.onMemberCountChanged(response.getOriginalData(), 1);
                }
                cacheData.setSpecialEffects(response.getResponseBean().isEnableCombo() ? 0 : 1);
                mvpView.onSendGiftSuccess(cacheData, userId, anchorId, giftNum, response.getResponseBean().getDiamond(), isKeepSend, true);
                if (response.getResponseBean().getPkPlayConfig() != null) {
                    mvpView.onPkConfigChanged(response.getResponseBean().getPkPlayConfig());
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                // There is no tip-dialog range here: code 9 calls moneyNotEnough, every other code
                // calls onSendGiftFailed, and both show a toast.
                if (resultCode == 9) {
                    mvpView.moneyNotEnough();
                    ToastUtil.toastShortMessage(resultMsg);
                } else {
                    mvpView.onSendGiftFailed(resultMsg);
                    ToastUtil.toastShortMessage(resultMsg);
                }

            }
        });
    }

    //添加黑名单
    public void addBlacklist(String targetUserId, String liveId) {
        // Always sends likeType 4, and liveId only when non-empty.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 4);
        if (!StringUtils.isEmpty(liveId)) {
            params.put("liveId", liveId);
        }
        NetUtils.requestLiveResponse("addBlackUser", 18, "userLike", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success the user is added to the chat manager's block list and to
                // BlackListHelper before the toast.
                C2CChatManagerKit.getInstance().addBlack(String.valueOf(targetUserId));
                BlackListHelper.addBlackUser(targetUserId);
                ToastUtil.toastShortMessage("拉黑成功");
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showMessage(resultMsg);
            }
        });
    }

    //移除黑名单
    public void removeBlacklist(String targetUserId) {
        // Only the server record changes. Unlike addBlacklist, no local chat list or helper list
        // is touched.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 4);

        NetUtils.requestRechargeData("deleteBlacklist", 19, "userLike", params, GetTargetUsersResponse.class, new HttpCallback<GetTargetUsersResponse>() {
            @Override
            public void onSuccess(GetTargetUsersResponse response) {
                ToastUtil.toastShortMessage("移除黑名单成功");
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //设置或撤销房管
    public void setRoomManager(Context context, String toUserId, String anchorUserId, String liveId, int setManager) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        //主播ID
        params.put("anchorUserId", anchorUserId);
        params.put("toUserId", toUserId);
        params.put("liveId", liveId);
        //1:设为房管 2:撤销房管
        params.put("mangerType", setManager);
        // Sent under the setLiveRoomManager tag, which onDetach does not cancel.
        NetUtils.requestLiveStatus("setLiveRoomManager", 28, "liveReq", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only values 1 and 2 get a success toast.
                if (setManager == 1) {
                    ToastUtil.toastShortMessage("该用户已被设置为房管");
                } else if (setManager == 2) {
                    ToastUtil.toastShortMessage("已撤销房管");
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                // Code 2801 opens the manage tip popup with the server message instead of a toast.
                if (resultCode == 2801) {
                    showTipPopup(context, resultMsg);
                } else {
                    ToastUtil.toastShortMessage(resultMsg);
                }
            }
        });

    }

    //禁言
    public void setBanTalk(String toUserId, String anchorUserId, int banTalk) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("toUserId", toUserId);
        //主播ID
        params.put("anchorUserId", anchorUserId);
        //1:禁言 2:解除禁言
        params.put("type", banTalk);
        NetUtils.requestLiveResponse("setBanTalk", 16, "requestParam", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Any value other than 2 gets the ban-success toast.
                if (banTalk == 2) {
                    ToastUtil.toastShortMessage("成功解除");
                } else {
                    ToastUtil.toastShortMessage("禁言成功");
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showMessage(resultMsg);
            }
        });
    }

    //禁言弹窗
    public final void showBanTalkPopup(Context context, String toUserId, String anchorUserId) {
        // While the popup is showing, a repeat call is ignored. Confirm always sends type 1;
        // lifting a ban goes straight from the action menu to setBanTalk with 2.
        if (banTalkPopup != null && banTalkPopup.isShow()) return;
        banTalkPopup = new BaseXpopup(context);
        banTalkPopup.setContent("对方将无法在直播间发言\n确认禁言吗？");
        banTalkPopup.setConfirmText("确认");
        banTalkPopup.setCancelText("取消");
        banTalkPopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                setBanTalk(toUserId, anchorUserId, 1);
            }
        });
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .asCustom(banTalkPopup).show();
    }

    //拉黑
    public final void showBlockDialog(Context context, String liveId, String targetUserId) {
        // The parameters arrive as liveId then targetUserId, and they are passed to addBlacklist
        // in the opposite order.
        if (blockPopup != null && blockPopup.isShow()) return;
        blockPopup = new BaseXpopup(context);
        blockPopup.setContent("对方将被踢出房间且无法再次进入本房间，确认拉黑吗？");
        blockPopup.setConfirmText("确认");
        blockPopup.setCancelText("取消");
        blockPopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                addBlacklist(targetUserId, liveId);
            }
        });
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .asCustom(blockPopup).show();

    }

    //请求用户卡片数据
    public void requestUserCard(Context context, String toUserId, String nickName, String liveId, String anchorId, boolean isPKMember, boolean isPKAnchor, boolean isRankLiver) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("toUserId", toUserId);
        params.put("liveId", liveId);
        // The context is cast to LifecycleOwner, so it must implement it.
        NetUtils.requestLiveStatus((LifecycleOwner) context, 4, "liveReq", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // An empty data field shows no card. Otherwise the raw original data becomes the
                // card's content.
                if (TextUtils.isEmpty(response.getData())) {
                    return;
                }
                showMemberPanel(context, toUserId, nickName, liveId, anchorId, isPKMember, isPKAnchor, isRankLiver,
                        response.getOriginalData());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //用户卡片
    public void showMemberPanel(Context context, String toUserId, String nickName, String liveId, String anchorId, boolean isPKMember, boolean isPKAnchor, boolean isRankLiver, String expend) {
        // When the liveRoom object has hideMyself set to true, every user except the anchor is
        // hidden. For example, a hidden audience member produces a toast and no card, while the
        // anchor's card opens anyway. A missing liveRoom object skips this check.
        JSONObject jsonObject = JsonUtils.getJSONObject(expend, "liveRoom", null);
        if (jsonObject != null && jsonObject.optBoolean("hideMyself", false) && !toUserId.equals(anchorId)) {
            ToastUtils.showShort("无法查看神秘人身份信息！");
            return;
        }

        // The hidden check runs before the duplicate check, so a blocked lookup still shows its
        // toast while another card is open.
        if (userCardDialog != null && userCardDialog.isShow()) return;
        userCardDialog = new LiveUserCardDialog(context);
        userCardDialog.setToUserId(toUserId);
        userCardDialog.setNickName(nickName);
        userCardDialog.setAnchorName(mvpView.getLiveRoomInfo().getAnchorName());
        userCardDialog.setLiveId(liveId);
        userCardDialog.setAnchorId(anchorId);
        userCardDialog.setPKMember(isPKMember);
        userCardDialog.setPKAnchor(isPKAnchor);
        userCardDialog.setRankLiver(isRankLiver);
        userCardDialog.setData(expend);

        // The user's own card gets setSelf(true). For anyone else setSelf is not called.
        if (toUserId.equals(UserInfo.getInstance().getUserId())) {
            userCardDialog.setSelf(true);
        }
        userCardDialog.setOnMenuClickListener(new LiveUserCardDialog.OnMenuClickListener() {
            @Override
            public void onChat(String userId, String name) {
                // The hook runs first, then the chat opens with type 1 for the tapped user.
                onChatOpened();
                ChatActivity.startChat(context, 1, userId, name);
            }

            @Override
            public void onAtUser(String userId, String name) {
                // Any @ characters are stripped from the name before the view's mention handler
                // receives it. An empty name is passed as it is.
                if (!StringUtils.isEmpty(name)) {
                    name = name.replace("@", "");
                }
                mvpView.aiteTaMessage(userId, name);
            }

            @Override
            public void onMoreAction(String userId, int clickPosition, boolean whatAnchor, boolean pkAnchor, boolean menuOrHouse) {
                showUserActionPopup(context, userId, anchorId, liveId, clickPosition, whatAnchor, pkAnchor, menuOrHouse);
            }

            @Override
            public void onFansClick(int type, boolean isAnchor, String first, String second) {
                // The context is cast to BaseActivity, and an activity that is finishing gets no
                // panel.
                BaseActivity activity = (BaseActivity) context;
                if (activity != null && !activity.isFinishing()) {
                    // isAnchor opens the anchor panel, with first as the group name. Type 2 opens
                    // the join dialog built from the room's fans level and days; for example,
                    // level 5 and 30 days produce text with "Lv.5" and "30天" highlighted. Any
                    // other type opens the audience panel, marked as joined when type is 1.
                    if (isAnchor) {
                        showAnchorFansGroup(activity, activity.getSupportFragmentManager(), liveId, anchorId, first);
                    } else if (type == 2) {
                        SpannableStringBuilder builder = ColorTextUtils.setSignalSpanClick(String.format("粉丝等级 Lv.%s  陪伴天数 %s天",
                                mvpView.getLiveRoomInfo().getFansLevel(), mvpView.getLiveRoomInfo().getFansJoinDays())
                                , "#F64383", 14, null,
                                new String[]{"Lv." + mvpView.getLiveRoomInfo().getFansLevel(),
                                        mvpView.getLiveRoomInfo().getFansJoinDays() + "天"});
                        showJoinFansGroupDialog(activity, mvpView.getLiveRoomInfo().getFansStatus(), mvpView.getLiveRoomInfo().getAnchorId(), liveId, null, builder, mvpView.getLiveRoomInfo().getAnchorAvatar());
                    } else {
                        showAudienceFansGroup(activity, activity.getSupportFragmentManager(), liveId, anchorId, first, second, type == 1);
                    }
                }
            }

            @Override
            public void onFollowClick(boolean isFollow) {
                // The followed id is the card's user, not the room's anchor, with 1 for follow and
                // 2 for unfollow.
                followAnchor(toUserId, liveId, isFollow ? 1 : 2);
            }

        });
        userCardDialog.setOnGiftClickListener(new LiveUserCardDialog.OnGiftClickListener() {
            @Override
            public void onGiftSend(String first, String second, String third) {
                mvpView.onUserCardGiftClick(first, second, third);
            }
        });

        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .lmmm1Mm1(Boolean.FALSE)
                .asCustom(userCardDialog).show();
    }


    //主播设置房管页面
    public void showRoomManagerDialog(FragmentManager manager, String anchorUserId, String liveId) {
        // Always builds a new fragment. The field keeps it so that releaseResources can clear it.
        roomManagerDialog = new LiveRoomManagerDialog();
        roomManagerDialog.setAnchorId(anchorUserId);
        roomManagerDialog.setRoomId(liveId);
        roomManagerDialog.show(manager, "LiveRoomManager");
    }

    public void showOnlineAudienceDialog(FragmentManager manager, String liveId, String anchorId, OnlineAudienceListener listener) {
        // The anchor id is passed through setUserId, and the listener is passed unchanged.
        OnlineAudienceDialog dialog = new OnlineAudienceDialog();
        dialog.setRoomId(liveId);
        dialog.setUserId(anchorId);
        // The dialog always holds the ranking tab beside the audience list.
        dialog.setListener(listener);
        dialog.show(manager, "RankDialog");
    }

    /**
     * Writes the per-user link defaults: camera status false, mic status true and anchor mic
     * status false. These keys are scoped by TUILogin's user id, while the other preferences in
     * this class use UserInfo's.
     */
    public void resetLinkSettings() {
        SPUtils.getInstance(TUILogin.getUserId()).put("sp_live_link_camera_status", false);
        SPUtils.getInstance(TUILogin.getUserId()).put("sp_live_link_mic_status", true);
        SPUtils.getInstance(TUILogin.getUserId()).put("sp_live_link_mic_anchor_status", false);
    }

    //关注主播弹窗，5秒后自动关闭
    public void showFollowAnchorPopup(Context context, String anchorId, String liveId, String anchorAvatar, String anchorName, String followTip) {
        // A visible follow popup blocks a new one. An open user card is dismissed first, so the
        // two popups never overlap.
        if (followAnchorDialog != null && followAnchorDialog.isShow()) return;
        if (userCardDialog != null && userCardDialog.isShow()) userCardDialog.dismiss();
        followAnchorDialog = new FollowAnchorDialog(context);
        followAnchorDialog.setAnchorAvatar(anchorAvatar);
        followAnchorDialog.setAnchorName(anchorName);
        followAnchorDialog.setFollowTip(followTip);
        followAnchorDialog.setListener(new FollowAnchorDialog.OnFollowListener() {
            @Override
            public void onFollow(boolean isFollow) {
                followAnchor(anchorId, liveId, isFollow ? 1 : 2);
            }

            @Override
            public void onDismiss() {
                // Clearing the field on dismiss lets a later call show the popup again.
                followAnchorDialog = null;
            }
        });

        // After 5000 ms the popup is destroyed and the field cleared. If it was already dismissed
        // and cleared, the null check in dismissFollowAnchorPopup makes this a no-op.
        followAnchorDialog.delayDismissWith(5 * 1000L, () -> {
            dismissFollowAnchorPopup();
        });
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .asCustom(followAnchorDialog).show();
    }

    private void dismissFollowAnchorPopup() {
        if (followAnchorDialog != null) {
            followAnchorDialog.destroy();
            followAnchorDialog = null;
        }
    }

    //用户操作菜单
    public void showUserActionPopup(Context context, String userId, String anchorId, String liveId, int clickPosition, boolean whatAnchor, boolean pkAnchor, boolean blockDialog) {
        // A visible menu blocks a new one. The menu labels come from the view's getUserIds, and
        // taps are matched by label text, so a label not listed below does nothing.
        if (bottomPopup != null && bottomPopup.isShow())
            return;

        bottomPopup = new BaseBottomPopup(context);
        bottomPopup.setClickPosition(-1);

        List<String> menuItems = mvpView.getUserIds(clickPosition, whatAnchor, pkAnchor, blockDialog);
        bottomPopup.setList(menuItems);
        bottomPopup.setBottomPopupItemClickListener((position) -> {
            // Reporting the anchor uses SOURCE_OPTION_5, and reporting anyone else uses
            // SOURCE_OPTION_4.
            if (menuItems.get(position).equals("举报")) {
                if (userId.equals(anchorId)) {
                    context.startActivity(ReportActivity.createIntent(context, userId, ReportActivity.REPORT_TYPE_2, liveId, ReportActivity.SOURCE_OPTION_5));
                } else {
                    context.startActivity(ReportActivity.createIntent(context, userId, ReportActivity.REPORT_TYPE_2, liveId, ReportActivity.SOURCE_OPTION_4));
                }
            } else if (menuItems.get(position).equals("拉黑")) {
                showBlockDialog(context, liveId, userId);
            } else if (menuItems.get(position).equals("取消拉黑")) {
                removeBlacklist(userId);
            } else if (menuItems.get(position).equals("禁言")) {
                showBanTalkPopup(context, userId, anchorId);
            } else if (menuItems.get(position).equals("取消禁言")) {
                setBanTalk(userId, anchorId, 2);
            } else if (menuItems.get(position).equals("设为房管")) {
                setRoomManager(context, userId, anchorId, liveId, 1);
            } else if (menuItems.get(position).equals("撤销房管")) {
                setRoomManager(context, userId, anchorId, liveId, 2);
            }
        });
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .lmmm1Mm1(Boolean.FALSE)
                .asCustom(bottomPopup).show();
    }

    /**
     * 背包礼物赠送提醒弹窗
     */
    public void showGiftSendTip(Context context, String anchorId, String liveId, GiftListBean cacheData) {
        // While the reminder is showing, a repeat call is ignored. The content is built in code: a
        // 90 dp image, a caption for one gift, and cancel and send buttons of 110 by 40 dp with 17
        // dp between them. dp values are converted with the app-wide SDK context.
        if (illustrateDialog != null && illustrateDialog.isShow()) return;
        illustrateDialog = new IllustrateDialog(context);
        ImageView image = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(App.getSdkContext(), 90), AutoSizeUtils.dp2px(App.getSdkContext(), 90));
        lp.topMargin = AutoSizeUtils.dp2px(App.getSdkContext(), 6);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        GlideImageLoader.loadPlaceholderImage(context, image, cacheData.getStaticImgUrl());
        image.setLayoutParams(lp);

        TextView font = new TextView(context);
        font.setText("送出1个" + cacheData.getTitle());
        font.setTextColor(Color.parseColor("#A6000000"));
        font.setTextSize(15);
        font.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvlp.topMargin = AutoSizeUtils.dp2px(App.getSdkContext(), 1);
        tvlp.bottomMargin = AutoSizeUtils.dp2px(App.getSdkContext(), 14);
        font.setLayoutParams(tvlp);

        TextView btAction = new TextView(context);
        btAction.setText("取消");
        btAction.setTextColor(Color.parseColor("#B3000000"));
        btAction.setTextSize(15);
        btAction.setGravity(Gravity.CENTER);
        btAction.setBackgroundResource(com.zy.gamapp.R.drawable.zentetec_bg_i_know_btn);
        LinearLayout.LayoutParams btlp = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(App.getSdkContext(), 110), AutoSizeUtils.dp2px(App.getSdkContext(), 40));
        btAction.setLayoutParams(btlp);

        TextView sendAction = new TextView(context);
        sendAction.setText("赠送");
        sendAction.setTextColor(Color.parseColor("#FFFFFF"));
        sendAction.setTextSize(15);
        sendAction.setGravity(Gravity.CENTER);
        sendAction.setBackgroundResource(com.zy.gamapp.R.drawable.zentetec_bg_sure_btn);
        LinearLayout.LayoutParams lpnew = new LinearLayout.LayoutParams(AutoSizeUtils.dp2px(App.getSdkContext(), 110), AutoSizeUtils.dp2px(App.getSdkContext(), 40));
        lpnew.leftMargin = AutoSizeUtils.dp2px(App.getSdkContext(), 17);
        sendAction.setLayoutParams(lpnew);

        btAction.setOnClickListener(v -> dismissIllustrate(v));

        // Send copies the bean and gives one gift to the anchor, then closes the dialog.
        sendAction.setOnClickListener(v -> onIllustrateGiftSend(cacheData, context, anchorId, liveId, v));


        illustrateDialog
                .setContentGravity(31)
                .setShowClose(true)
                .setTitleText("赠送礼物提醒")
                .setImageView(image)
                .setTextView(font)
                .addButton(btAction)
                .addButton(sendAction);

        new XPopup.Builder(context)
                .m1mlM1(Boolean.FALSE)
                .mmMllM(Boolean.FALSE)
                .mMlM1(-16777216)
                .asCustom(illustrateDialog).show();
    }

    //礼物提醒弹窗中确认赠送
    private void onIllustrateGiftSend(GiftListBean cacheData, Context context, String anchorId, String liveId, View view) {
        // A null bean still closes the dialog, but nothing is sent.
        if (cacheData != null) {
            GiftListBean data = new GiftListBean();
            data.setId(cacheData.getId());
            data.setDiamond(cacheData.getDiamond());
            sendNormalGift(context, data, anchorId, anchorId, liveId, 1, 0, false);
        }
        illustrateDialog.dismiss();
    }

    /**
     * Tapping a user cancels that user's mic application through cancelLinkApply.
     */
    public void showOtherLinkUsers(Context context, LifecycleOwner owner, List<LinkUser> users) {
        LinkOtherUserDialog linkOtherUserDialog = new LinkOtherUserDialog(context);
        linkOtherUserDialog.setData(users);
        linkOtherUserDialog.setClickCallBack(new DialogCallback<LinkUser>() {
            @Override
            public void onResult(LinkUser user) {
                cancelLinkApply(owner, user.getMicId());
            }
        });
        new XPopup.Builder(context)
                .mMlM1(-16777216)
                .asCustom(linkOtherUserDialog).show();
    }

    //礼物提醒弹窗隐藏
    private void dismissIllustrate(View v) {
        illustrateDialog.dismiss();
    }

    //人气榜
    public void showPopularityList(FragmentManager manager, String liveId, String roomId) {
        // Kept in the field so that releaseResources can dismiss it. The liveId argument goes to
        // setTitle and roomId goes to setRoomId.
        PopularityListDialog dialog = popularityListDialog = new PopularityListDialog();
        dialog.setRoomId(roomId);
        dialog.setTitle(liveId);
        dialog.onItemClick((first, second, third, fourth) -> {
            // Tapping an entry opens a card flagged as a ranking entry, on the presenter's
            // activity, with the values in the order fourth, third, second, first.
            requestUserCard(activity, fourth, third, second, first, false, false, true);
            return null;
        });
        dialog.show(manager, "AnchorFansGroupPanel");
    }

    //观众端粉丝团面板
    public void showAudienceFansGroup(Activity activity, FragmentManager fragmentManager, String liveId, String anchorId, String anchorAvatar, String anchorName, boolean isJoin) {
        // A call is dropped on a fast double tap, or when an earlier dialog's window is still
        // showing.
        if (DoubleClickUtils.isFastDoubleClick()) return;
        if (audienceFansGroupDialog != null && audienceFansGroupDialog.getDialog() != null && audienceFansGroupDialog.getDialog().isShowing())
            return;
        audienceFansGroupDialog = new LiveAudienceFansGroupDialog();

        audienceFansGroupDialog.setLiveId(liveId);
        audienceFansGroupDialog.setAnchorUserId(anchorId);
        audienceFansGroupDialog.setJoined(isJoin);
        audienceFansGroupDialog.setAnchorName(anchorName);
        audienceFansGroupDialog.setAnchorAvatar(anchorAvatar);
        // Join sends the fans-light gift with status 1, then closes the panel.
        audienceFansGroupDialog.setOnJoinClickListener(view -> onAudienceGroupInvite(activity, anchorId, liveId, view));
        audienceFansGroupDialog.setOnUserCardListener((first, second, third, fourth) -> {
            // The values map as fourth for the user id, third for the nickname, first for the live
            // id and second for the anchor id.
            showUserCard(activity, fourth, third, first, second);
            return null;
        });
        audienceFansGroupDialog.setOnTaskListener((content) -> {
            mvpView.showToast(content);
            return null;
        });
        audienceFansGroupDialog.show(fragmentManager, "AudienceFansGroupPanel");
    }

    //加入粉丝团
    private void onAudienceGroupInvite(Activity activity, String anchorId, String liveId, View view) {
        sendGift((LifecycleOwner) activity, anchorId, liveId, 1);
        audienceFansGroupDialog.dismiss();
    }

    //分享直播间弹窗，封面加载完成后显示
    public void showShareDialog(Context context, String liveId, String anchorName, String coverUrl, boolean isAnchor) {
        // A showing share dialog blocks a new one.
        if (shareDialog != null && shareDialog.isShowing()) return;
        shareDialog = new ShareLiveDialog(context);
        // The recent chats are shown as share targets.
        shareDialog.setShowFriendList(true);
        shareDialog.setAnchorName(anchorName);
        shareDialog.addMenu(com.zy.gamapp.R.mipmap.zentetec_ic_share_friend, "私信好友", "friend_item");
        shareDialog.addMenu(com.zy.gamapp.R.mipmap.zentetec_ic_share_family, "我的家族", "family_item");
        shareDialog.addMenu(com.zy.gamapp.R.mipmap.zentetec_ic_share_wechat, "微信", "wechat_item");
        shareDialog.addMenu(com.zy.gamapp.R.mipmap.zentetec_ic_share_space, "朋友圈", "wechat_moments_item");
        shareDialog.addMenu(com.zy.gamapp.R.mipmap.zentetec_ic_share_link, "复制链接", "link_item");
        // Both branches set identical title and text values.
        if (isAnchor) {
            shareDialog.setShareTitle(String.format("%s的直播间", anchorName));
            shareDialog.setWechatDescription(String.format("这个直播也太有意思了~还等什么呢，快来围观！", anchorName, AppUtils.getAppName()));
            shareDialog.setMomentsDescription(String.format("这个直播也太有意思了~还等什么呢，快来围观！", anchorName, AppUtils.getAppName()));
            shareDialog.setShareLink(String.format("这个直播也太有意思了~还等什么呢，快来围观！", anchorName, AppUtils.getAppName()));
        } else {
            shareDialog.setShareTitle(String.format("%s的直播间", anchorName));
            shareDialog.setWechatDescription(String.format("这个直播也太有意思了~还等什么呢，快来围观！", anchorName, AppUtils.getAppName()));
            shareDialog.setMomentsDescription(String.format("这个直播也太有意思了~还等什么呢，快来围观！", anchorName, AppUtils.getAppName()));
            shareDialog.setShareLink(String.format("这个直播也太有意思了~还等什么呢，快来围观！", anchorName, AppUtils.getAppName()));
        }
        // The dialog appears only after the cover bitmap has loaded. If the load never completes,
        // it is never shown.
        Glide.with(context).asBitmap().load(coverUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                shareDialog.setShareBitmap(bitmap);
                shareDialog.show();
            }
        });
    }

    //分享成功上报
    public void reportLiveShare(String anchorUserId, List<Long> toUserIdList, int familyId, int shareType) {
        // shareType is sent when above 0. Type 1 adds the recipient list when it is non-empty, and
        // type 2 adds the family id when it is positive. For example, type 2 with familyId 0 sends
        // only the anchor and the type.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", anchorUserId);
        if (shareType > 0) {
            params.put("shareType", shareType);
        }
        if (shareType == 1 && toUserIdList != null && !toUserIdList.isEmpty()) {
            params.put("toUserIdList", toUserIdList);
        } else if (shareType == 2 && familyId > 0) {
            params.put("familyId", familyId);
        }
        NetUtils.requestLiveStatus("liveShareSuccess", 25, "liveReq", params, LiveRoomResponse.class, new HttpCallback<LiveRoomResponse>() {
            @Override
            public void onSuccess(LiveRoomResponse response) {
                ToastUtil.toastShortMessage("分享成功");
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showMessage(resultMsg);
            }
        });
    }

    //分享成功上报，fansShare大于0时为邀请
    public void reportLiveShare(String anchorUserId, List<Long> toUserIdList, int familyId, int shareType, int fansShare) {
        // Same as the four-argument form, plus fansShare when it is positive. A positive fansShare
        // also switches the success toast to the invitation text.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", anchorUserId);
        if (shareType > 0) {
            params.put("shareType", shareType);
        }
        if (fansShare > 0) {
            params.put("fansShare", fansShare);
        }
        if (shareType == 1 && toUserIdList != null && !toUserIdList.isEmpty()) {
            params.put("toUserIdList", toUserIdList);
        } else if (shareType == 2 && familyId > 0) {
            params.put("familyId", familyId);
        }
        NetUtils.requestLiveStatus("liveShareSuccess", 25, "liveReq", params, LiveRoomResponse.class, new HttpCallback<LiveRoomResponse>() {
            @Override
            public void onSuccess(LiveRoomResponse response) {
                if (fansShare > 0) {
                    ToastUtil.toastShortMessage("已发送邀请");
                } else {
                    ToastUtil.toastShortMessage("分享成功");
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showMessage(resultMsg);
            }
        });
    }

    /**
     * Sends the auth type and content. Success is ignored, and failures show a toast.
     */
    public void uploadCoverImage(int authType, String content) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("authType", authType);
        params.put("content", content);
        NetUtils.requestLiveStatus("uploadCoverImage", 26, "requestParam", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    //上报观看时长，观看不足5秒不上报
    public void reportWatchTime(String anchorId, String liveId) {
        // An anchor watching their own room is never reported.
        if (anchorId.equals(UserInfo.getInstance().getUserId())) {
            return;
        }
        if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(anchorId)) {
            // A zero timestamp starts the clock now. So the first call with no recorded start only
            // arms the timer and sends nothing.
            if (lastWatchTime == 0L) {
                lastWatchTime = System.currentTimeMillis();
            }
            // Example: a start of 10000 ms and a current time of 17500 ms give 7 seconds, which is
            // sent. An elapsed 4999 ms gives 4, which returns without a request and without
            // resetting the start.
            int seconds = (int) ((System.currentTimeMillis() - lastWatchTime) / 1000L);
            if (seconds < 5) {
                return;
            }
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("anchorUserId", anchorId);
            params.put("liveId", liveId);
            params.put("dataType", 1);
            params.put("dataNum", seconds);
            NetUtils.requestLiveResponse("watchLiveReport", 19, "liveReq", params, new HttpCallback<BaseResponse>() {
                @Override
                public void onServerFailure(int resultCode, String error) {
                    super.onServerFailure(resultCode, error);
                    // All three outcomes call onWarning with the live id, but only success moves
                    // lastWatchTime forward. After a failure, the next report covers the whole
                    // span again.
                    mvpView.onWarning(liveId);
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    mvpView.onWarning(liveId);
                    lastWatchTime = System.currentTimeMillis();
                }

                @Override
                public void onFailure(int resultCode, String resultMsg) {
                    mvpView.onWarning(liveId);
                }
            });
        }
    }

    //进入直播间时的平台公告
    public void sendLiveNotice(ITUIBarragePresenter presenter, ITUIBarrageDisplayView view) {
        // Sends two local tip messages under the current user's id: the platform notice first,
        // then the gift ranking note.
        presenter.sendLiveTipMessage(view, UserInfo.getInstance().getUserId(),
                "平台公告：欢迎来到直播间！平台严禁未成年开播或者打赏礼物，严禁出现违法违规、低俗色情、吸烟酗酒等内容，禁止买卖礼物，赌博等行为，若发现违规请举报，请注意财产安全，谨防网络诈骗。");
        presenter.sendLiveTipMessage(view, UserInfo.getInstance().getUserId(),
                "每日礼物打赏前3名，可入座贵宾席。");
    }

    /**
     * 查找用户信息
     */
    public void loadChatUserInfo(LifecycleOwner ctx, String hostId) {
        // The sender and target ids are nested under the sendIM key of the outer map, and the host
        // id is also passed on its own.
        ArrayMap<String,Object> sendIM = new ArrayMap<>();
        sendIM.put("formUserId", UserInfo.getInstance().getUserId());
        sendIM.put("toUserId", hostId);

        ArrayMap<String,Object> param = new ArrayMap<>();
        param.put("sendIM", sendIM);

        NetUtils.requestChatInfo(ctx, hostId, 87, "", param, ChatDetailResponse.class, new HttpCallback<ChatDetailResponse>() {
            @Override
            public void onSuccess(ChatDetailResponse resp) {
                // Both the fresh response and the cached one forward the like flag, a boolean that
                // is true when getBlackMy is 1, and the host id. So the view can be called once
                // for each.
                if (null != resp.getResponseBean()) {
                    mvpView.onPlayStateChanged(resp.getResponseBean().isMyLike(), resp.getResponseBean().getBlackMy() == 1, hostId);
                }
            }

            @Override
            public void onCacheSuccess(ChatDetailResponse baseModelData) {
                super.onCacheSuccess(baseModelData);
                if (baseModelData.getResponseBean() != null) {
                    mvpView.onPlayStateChanged(baseModelData.getResponseBean().isMyLike(), baseModelData.getResponseBean().getBlackMy() == 1, hostId);
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {

            }

        });
    }
}
