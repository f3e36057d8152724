// Stand-in: the TUIKit core / live components (TUIPlayerViewListener).
package com.tencent.qcloud.tuikit.tuiplayer.view.listener;

import com.tencent.qcloud.tuicore.model.ExtInfo;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;

public interface TUIPlayerViewListener {
    enum TUIPlayerEvent { TUIPLAYER_EVENT_LINKMIC_START, TUIPLAYER_EVENT_LINKMIC_STOP }

    interface ResponseCallback {
        void response(boolean agree);
    }

    void onPlayStarted(TUIPlayerView playerView, String playUrl);
    void onPlayStopped(TUIPlayerView playerView, String playUrl);
    void onPlayEvent(TUIPlayerView playerView, TUIPlayerEvent event, String data);
    void onReceiveJoinUserRequest(TUIPlayerView playerView, ExtInfo joinInfo, ResponseCallback callback);
    void onRejectJoinAnchorResponse(TUIPlayerView playerView, int reason);
    void clickLinkUser(String userId, String name);
}
