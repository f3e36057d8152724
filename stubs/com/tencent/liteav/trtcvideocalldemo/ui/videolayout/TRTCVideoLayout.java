// Stand-in: the TRTC calling / live-room kit (TRTCVideoLayout: one user's video tile).
package com.tencent.liteav.trtcvideocalldemo.ui.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** A tile holding one user's video view, with its face-closed mark and tip as plain flags. */
public class TRTCVideoLayout extends FrameLayout {
    private final TXCloudVideoView videoView;
    private boolean videoAvailable;
    private boolean tipShown;
    private boolean faceClose;

    public TRTCVideoLayout(Context context) { this(context, null); }

    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TXCloudVideoView(context);
        addView(videoView);
    }

    public TXCloudVideoView getVideoView() { return videoView; }

    public void setVideoAvailable(boolean available) {
        videoAvailable = available;
        videoView.setVisibility(available ? VISIBLE : GONE);
    }

    public boolean isVideoAvailable() { return videoAvailable; }

    public void setVideoAvailableAndShowTip(boolean showTip) { tipShown = showTip; }

    public void hideTip(boolean hide) { tipShown = !hide; }

    public boolean isTipShown() { return tipShown; }

    public void showFaceClose(boolean show) { faceClose = show; }

    /** The switch icon is the face-closed mark. */
    public boolean isSwitchIconVisibility() { return faceClose; }
}
