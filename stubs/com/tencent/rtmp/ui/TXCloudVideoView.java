// Stand-in: the TRTC SDK (TXCloudVideoView: where a video stream is drawn).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private final TextureView videoView;

    public TXCloudVideoView(Context context) { this(context, null); }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TextureView(context);
        addView(videoView);
    }

    public TextureView getVideoView() { return videoView; }

    /** Takes the video surface back from wherever it was shown (e.g. a float window). */
    public void addVideoView(TextureView view) {
        if (view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) view.getParent()).removeView(view);
        addView(view);
    }

    /** Takes the video surface out of this view. */
    public void removeVideoView() {
        removeView(videoView);
    }

    /** Lets go of what the view shows. */
    public void onDestroy() {
        removeAllViews();
    }
}
