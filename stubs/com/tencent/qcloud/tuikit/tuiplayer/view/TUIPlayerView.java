// Stand-in: the TUIKit core / live components (TUIPlayerView).
package com.tencent.qcloud.tuikit.tuiplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageButton;
import com.tencent.qcloud.tuikit.tuibarrage.view.TUIBarrageDisplayView;
import com.tencent.qcloud.tuikit.tuigift.view.TUIGiftPlayView;
import com.tencent.qcloud.tuikit.tuiplayer.view.listener.TUIPlayerViewListener;

/** A live stream player with no video engine: it keeps the play, audio, link and PK states and tells its listener. */
public class TUIPlayerView extends FrameLayout implements ITUIPlayerView {
    /** The layer over the video that holds the gift effects and follows the keyboard. */
    public static class ContainerView extends FrameLayout {
        public final TUIGiftPlayView giftPlayView;
        public int keyboardHeight;

        public ContainerView(Context context) {
            super(context);
            giftPlayView = new TUIGiftPlayView(context);
            addView(giftPlayView);
        }

        public TUIGiftPlayView getTuiGiftPlayView() { return giftPlayView; }

        public void keyboardChange(int height) { keyboardHeight = height; }
    }

    public TUIPlayerViewListener listener;
    public String playUrl, groupId, linkData;
    public String[] linkUrls;
    public boolean playing, audioPaused, videoPaused, pkMode, linking, linkMicOn, linkCameraOn;
    public TUIPlayerUIState uiState = TUIPlayerUIState.TUIPLAYER_UISTATE_DEFAULT;
    public ContainerView containerView;
    public TUIBarrageDisplayView barrageView;
    public TUIBarrageButton barrageButton;

    public TUIPlayerView(Context context) {
        this(context, null);
    }

    public TUIPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        containerView = new ContainerView(context);
        barrageView = new TUIBarrageDisplayView(context);
        barrageButton = new TUIBarrageButton(context);
        barrageButton.getSendView().displayView = barrageView; // a sent message shows in this list
        addView(containerView);
        float dp = getResources().getDisplayMetrics().density;
        addView(barrageView, below(Math.round(136 * dp)));
        addView(barrageButton, below(Math.round(88 * dp)));
    }

    /** Lower left, above the room's controls: the message list and the "say something" button. */
    private static LayoutParams below(int bottomMargin) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.START);
        lp.bottomMargin = bottomMargin;
        return lp;
    }

    public void setTUIPlayerViewListener(TUIPlayerViewListener listener) { this.listener = listener; }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        barrageView.setGroupId(groupId);
    }
    public ContainerView getContainerView() { return containerView; }
    public TUIBarrageDisplayView getBarrageView() { return barrageView; }
    public TUIBarrageButton getBarrageViewSend() { return barrageButton; }
    /** The video-only state (the float window) hides the room's messages and its "say something" button. */
    public void updatePlayerUIState(TUIPlayerUIState state) {
        uiState = state;
        int shown = state == TUIPlayerUIState.TUIPLAYER_UISTATE_VIDEOONLY ? GONE : VISIBLE;
        barrageView.setVisibility(shown);
        barrageButton.setVisibility(shown);
    }

    public void startPlay(String url) {
        playUrl = url;
        playing = true;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> { // the stream starts once connected, as a real player's first frames come
            if (playing && url.equals(playUrl) && listener != null) listener.onPlayStarted(this, url);
        });
    }

    public void stopPlay() {
        if (!playing) return;
        playing = false;
        if (listener != null) listener.onPlayStopped(this, playUrl);
    }

    public void pauseAudio() { audioPaused = true; }
    public void resumeAudio() { audioPaused = false; }
    public void resumeVideo() { videoPaused = false; }
    public void showPKMode(boolean pk) { pkMode = pk; }
    public void setLinkData(String data) { linkData = data; }

    public void setLinkClick(String rtcPlayUrl, String toRtcPlayUrl, String pushUrl, String micId, android.view.View linkView) {
        linkUrls = new String[]{rtcPlayUrl, toRtcPlayUrl, pushUrl, micId};
        linking = true;
        if (listener != null) listener.onPlayEvent(this, TUIPlayerViewListener.TUIPlayerEvent.TUIPLAYER_EVENT_LINKMIC_START, micId);
    }

    public void stopLink() {
        if (!linking) return;
        linking = false;
        if (listener != null) listener.onPlayEvent(this, TUIPlayerViewListener.TUIPlayerEvent.TUIPLAYER_EVENT_LINKMIC_STOP, null);
    }

    public void changeLinkMicState(boolean on) { linkMicOn = on; }
    public void changeLinkCameraState(boolean cameraOn, boolean micMute) { linkCameraOn = cameraOn; linkMicOn = !micMute; }

    public void destroy() {
        stopPlay();
        barrageView.destroy();
        listener = null;
    }
}
