// Stand-in: the TRTC calling kit (TRTCVideoLayoutManager: the call screen's big and small video tiles).
package com.tencent.liteav.trtcvideocalldemo.ui.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps one tile per user id; the first tile is the big one, later ones are small. */
public class TRTCVideoLayoutManager extends FrameLayout {
    private final Map<String, TRTCVideoLayout> layouts = new LinkedHashMap<>();
    private String selfUserId;

    public TRTCVideoLayoutManager(Context context) { super(context); }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMySelfUserId(String userId) { selfUserId = userId; }

    public TRTCVideoLayout allocCloudVideoView(String userId) { return allocCloudVideoView(userId, false); }

    public TRTCVideoLayout allocCloudVideoView(String userId, boolean showGender) {
        if (userId == null) return null;
        TRTCVideoLayout layout = layouts.get(userId);
        if (layout == null) {
            layout = new TRTCVideoLayout(getContext());
            layouts.put(userId, layout);
            addView(layout);
        }
        return layout;
    }

    public TRTCVideoLayout findCloudViewView(String userId) { return userId == null ? null : layouts.get(userId); }

    public boolean getBigLayoutIsSelf() {
        return !layouts.isEmpty() && layouts.keySet().iterator().next().equals(selfUserId);
    }

    public int getSmallVideoX() { return getWidth() / 2; }

    public int getSmallVideoY() { return 0; }

    /**
     * This stub does nothing here; the kit's manager hides the volume bar on each user's tile.
     */
    public void hideAllAudioVolumeProgressBar() {
    }
}
