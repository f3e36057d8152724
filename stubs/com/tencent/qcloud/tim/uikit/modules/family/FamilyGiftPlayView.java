// Stand-in: the TUIKit chat UI kit (FamilyGiftPlayView: plays the group's gift effects one after another).
package com.tencent.qcloud.tim.uikit.modules.family;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

import java.util.ArrayDeque;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Gifts wait in a queue; each one's effect file is fetched through the download listener when it plays. */
public class FamilyGiftPlayView extends FrameLayout {
    private final ArrayDeque<FamilyGiftModel> queue = new ArrayDeque<>();
    private final AnimView animView;
    private final SVGAImageView svgaPlayer;
    private Function2<FamilyGiftModel, String, Unit> downloadListener;
    private String groupId;
    private boolean group;
    private boolean paused;

    public FamilyGiftPlayView(Context context) { this(context, null); }

    public FamilyGiftPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animView = new AnimView(context);
        addView(animView);
        svgaPlayer = new SVGAImageView(context);
        addView(svgaPlayer);
    }

    public void setDownloadListener(Function2<FamilyGiftModel, String, Unit> listener) { downloadListener = listener; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public void setGroup(boolean group) { this.group = group; }

    public AnimView getAnimView() { return animView; }

    public SVGAImageView getSvgePlayer() { return svgaPlayer; }

    /** A gift joins the end of the queue. */
    public void receiveGift(FamilyGiftModel model) {
        if (model == null) return;
        queue.addLast(model);
        playNext();
    }

    /** A gift plays before the waiting ones. */
    public void addToFirst(FamilyGiftModel model) {
        if (model == null) return;
        queue.addFirst(model);
        playNext();
    }

    private void playNext() {
        while (!paused && downloadListener != null && !queue.isEmpty()) downloadListener.invoke(queue.pollFirst(), groupId);
    }

    /** Stops playing and drops the waiting gifts; new gifts wait until resumed. */
    public void stopAndClearAnimations() {
        paused = true;
        queue.clear();
    }

    public void resumeReceiveAnimations() {
        paused = false;
        playNext();
    }
}
