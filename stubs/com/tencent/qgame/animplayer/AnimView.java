// Stand-in: the VAP animation player (AnimView); no decoder here: a started file plays as done.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class AnimView extends FrameLayout {
    private IAnimListener animListener;
    private OnResourceClickListener resourceClickListener;
    private File playing;
    private int loop = 1;

    public AnimView(Context context) { this(context, null); }

    public AnimView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setAnimListener(IAnimListener listener) { this.animListener = listener; }

    public void setOnResourceClickListener(OnResourceClickListener listener) { this.resourceClickListener = listener; }

    /** The file last started, until it is stopped or done. */
    public File getPlayingFile() { return playing; }

    public void startPlay(File file) {
        playing = file;
        post(() -> {
            if (playing != file) return;
            playing = null;
            if (animListener != null) animListener.onVideoComplete();
        });
    }

    public void stopPlay() { playing = null; }

    /** How many times a started file plays (the stand-in plays it as done at once). */
    public void setLoop(int loop) { this.loop = loop; }
}
