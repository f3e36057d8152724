package com.zy.gamapp.ui.dynamic.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.liteav.trtcvideocalldemo.ui.videolayout.MyTXCloudVideoView;

/**
 * A video view with no controls over the TX player: it shows the cover until playback starts and
 * keeps the player's state (url, looping, playing, paused). No media is decoded here.
 */
public class EmptyControlTxVideo extends FrameLayout {
    private final ImageView cover;
    /** Holds the player's video surface, beneath the cover. */
    protected final FrameLayout surfaceContainer;
    /** The TX player's surface view while one is attached (subclasses add and remove it). */
    protected MyTXCloudVideoView txCloudVideoView;
    private boolean mute;
    private String url;
    private boolean looping;
    private boolean playing;
    private boolean paused;
    private boolean canClickStop = true;
    private boolean fullscreen;
    private boolean radius;

    public EmptyControlTxVideo(Context context) { this(context, null); }

    public EmptyControlTxVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceContainer = new FrameLayout(context);
        addView(surfaceContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Told when the video is tapped. */
    public interface OnVideoClickListener {
        void onVideoClick();
    }

    /** Told each time playback starts (1) or stops (0). */
    public interface TXStateUiListener {
        void onStateChanged(int state);
    }

    private TXStateUiListener stateListener;

    /** Told the playback progress (0-100). */
    public interface TXVideoProgressListener {
        void onProgress(int progress);
    }

    private TXVideoProgressListener progressListener;

    public void setTXVideoProgressListener(TXVideoProgressListener listener) { this.progressListener = listener; }

    /** Pauses; with showCover the cover is shown over the paused frame. */
    public void pause(boolean showCover) {
        onVideoPause();
        if (showCover) cover.setVisibility(VISIBLE);
    }

    /** Shows the cover while not playing. */
    public void refreshUi() { cover.setVisibility(isPlaying() ? GONE : VISIBLE); }

    public void setVideoClickListener(OnVideoClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onVideoClick());
    }

    public void setTXStateUiListener(TXStateUiListener listener) { this.stateListener = listener; }

    private void notifyState() {
        if (stateListener != null) stateListener.onStateChanged(playing ? 1 : 0);
    }

    public void setUp(String url, boolean cache, String title) { this.url = url; }

    public void setUp(String url) { this.url = url; }

    /** Where the next startPlay begins (ms); no media is decoded, so it is also the position shown. */
    private long position;

    public void setSeekOnStart(long position) { this.position = position; }

    public long getCurrentPositionWhenPlaying() { return position; }

    public void startPlay() { playVideo(url); }

    public void pause() { onVideoPause(); }

    public void resume() { onVideoResume(); }

    public void setPlaying(boolean playing) { this.playing = playing; }

    public void loadCoverImage(String coverUrl, int placeholder) {
        Glide.with(cover).load(coverUrl).placeholder(placeholder).into(cover);
    }

    public void setCanClickStop(boolean canClickStop) { this.canClickStop = canClickStop; }

    public void setIfCurrentIsFullscreen(boolean fullscreen) { this.fullscreen = fullscreen; }

    public void setLooping(boolean looping) { this.looping = looping; }

    public void setMute(boolean mute) { this.mute = mute; }


    public void setIsRadius(boolean radius) { this.radius = radius; }

    public void startPlayLogic() { playVideo(url); }

    public void playVideo(String url) {
        this.url = url;
        playing = url != null;
        paused = false;
        cover.setVisibility(playing ? GONE : VISIBLE);
        notifyState();
    }

    public void onVideoPause() { if (playing) paused = true; }

    public void onVideoResume() { paused = false; }

    public void stopPlay() {
        playing = false;
        paused = false;
        cover.setVisibility(VISIBLE);
        notifyState();
    }

    public void release() { stopPlay(); }

    public void onDestroy() { stopPlay(); }

    public boolean isSameVideoUrl(String url) { return url != null && url.equals(this.url); }

    /** Drops the current video: stopped, cover shown, no url or start position. */
    public void resetPlayer() {
        playing = false;
        paused = false;
        url = null;
        position = 0;
        cover.setVisibility(VISIBLE);
        notifyState();
    }

    /** Readies the player for a new video: it starts from the beginning. */
    public void initPlayer() { position = 0; }

    public boolean isPlaying() { return playing && !paused; }

    public String getUrl() { return url; }

    public boolean isLooping() { return looping; }
}
