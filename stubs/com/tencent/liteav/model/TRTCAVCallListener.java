// Stand-in: the TRTC calling kit (TRTCAVCallListener: what a call tells its screens).
package com.tencent.liteav.model;

import java.util.List;
import java.util.Map;

public interface TRTCAVCallListener {
    default void onError(int errCode, String errMsg) {}

    default void onInvited(int callType, String inviter, List<String> userList, boolean isFirstCall, int callScenes, boolean isFromGroup) {}

    default void onGroupCallInviteeListUpdate(List<String> userList) {}

    default void onSelfEnter() {}

    default void onUserEnter(String userId) {}

    default void onUserAccept(boolean first, String userId) {}

    default void onUserLeave(String userId) {}

    default void onReject(String userId) {}

    default void onNoResp(String userId) {}

    default void onLineBusy(String userId) {}

    default void onCallingCancel() {}

    default void onCallingTimeout() {}

    default void onCallEnd() {}

    default void onUserVideoAvailable(String userId, boolean isVideoAvailable) {}

    default void onUserAudioAvailable(String userId, boolean isAudioAvailable) {}

    default void onUserVoiceVolume(Map<String, Integer> volumeMap) {}

    default void onNetWorkCalBack(boolean isCurrent, int quality) {}

    default void onWarning(int warningCode, String warningMsg) {}

    /** A custom command from the peer (e.g. 2: its microphone state). */
    default void onRecvCustomCmdMsg(int cmdID, com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage msg) {}
}
