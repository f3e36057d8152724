/*
 * Relays call SDK events to one TCVideoCallActivity, reading and changing its fields. When the
 * peer joins, ringing stops, the shared CallConfig flags change and the screen enters the in-call
 * state. Video changes start or stop the peer's remote view. Cancel, timeout, error and end all
 * finish the call, while refuse, busy and no answer only show a toast.
 */
package com.zy.gamapp.ui.chat.videocall;

import com.tencent.liteav.model.TRTCAVCallListener;
import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.TRTCVideoLayout;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/** What the call tells the video call screen: the peer joined, refused, left, or showed video. */
public class VideoCallListener implements TRTCAVCallListener {
    private final TCVideoCallActivity activity;

    public VideoCallListener(TCVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEnter(String userId) {
        activity.stopCallAlerts();
        // CallConfig's flags are static and shared; they now record an active call with nothing
        // left to answer.
        CallConfig.isCalling = true;
        CallConfig.isToAnswer = false;
        activity.runOnUiThread(activity::enterCallingState);
        ToastUtil.toastShortMessage("通话已接通");
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
        activity.runOnUiThread(() -> {
            TRTCVideoLayout layout = activity.binding.trtcLayoutManager.findCloudViewView(userId);
            // A user with no video layout on screen is skipped, so no remote view is started
            // without a view to draw into.
            if (layout == null) {
                return;
            }
            layout.setVideoAvailable(isVideoAvailable);
            if (isVideoAvailable) {
                activity.avCall.startRemoteView(userId, layout.getVideoView());
            } else {
                activity.avCall.stopRemoteView(userId);
            }
        });
    }

    @Override
    public void onReject(String userId) {
        ToastUtil.toastShortMessage("对方拒绝通话");
    }

    @Override
    public void onLineBusy(String userId) {
        ToastUtil.toastShortMessage("对方忙碌中,请稍后再试");
    }

    @Override
    public void onNoResp(String userId) {
        // Only the inviting side sees this toast, and the call is not finished here.
        if (activity.callType == TCVideoCallActivity.CALL_TYPE_INVITING) {
            ToastUtil.toastShortMessage("呼叫超时，对方可能不在手机旁边");
        }
    }

    @Override
    public void onCallingCancel() {
        ToastUtil.toastShortMessage("对方已取消了通话");
        activity.finishCall();
    }

    @Override
    public void onCallingTimeout() {
        // Only the called side is told of the timeout, but both sides finish the call.
        if (activity.callType == TCVideoCallActivity.CALL_TYPE_BEING_CALLED) {
            ToastUtil.toastShortMessage("长时间未接听，通话取消");
        }
        activity.finishCall();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        activity.finishCall();
    }

    @Override
    public void onCallEnd() {
        activity.finishCall();
    }
}
