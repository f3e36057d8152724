// Stand-in: the TRTC calling kit (ITRTCAVCall).
package com.tencent.liteav.model;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

public interface ITRTCAVCall {
    int TYPE_AUDIO_CALL = 1;
    int TYPE_VIDEO_CALL = 2;

    void addListener(TRTCAVCallListener listener);

    void removeListener(TRTCAVCallListener listener);

    void setOnGetServerRoomIdCallBack(TRTCAVCallImpl.OnGetServerRoomIdCallBack callBack);

    void call(String userId, int type, boolean firstCall, int roomId, String privateMapKey);

    void accept(String privateMapKey, int roomId, boolean videoEnabled, String sdkAppId, String userSig);

    void reject();

    void hangup();

    int getCurRoomID();

    TRTCCloud getTRTCCloud();

    void openCamera(boolean isFrontCamera, TXCloudVideoView txCloudVideoView);

    void closeCamera();

    void switchCamera(boolean isFrontCamera);

    void startRemoteView(String userId, TXCloudVideoView txCloudVideoView);

    void stopRemoteView(String userId);

    void setMicMute(boolean isMute);

    void setHandsFree(boolean isHandsFree);

    void setGSensorMode();

    void snapshotVideo(String userId, int streamType, com.tencent.trtc.TRTCCloudListener.TRTCSnapshotListener listener);
}
