// Stand-in: the TRTC live-room kit (SlideContainerLayout: a layout whose views a swipe clears).
package com.tencent.liteav.showlive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Hides and restores the views handed to addClearViews; no swipe animation runs here. */
public class SlideContainerLayout extends FrameLayout {
    private final List<View> clearViews = new ArrayList<>();
    private SlideDirection direction = SlideDirection.RIGHT;
    private boolean cleared;

    public SlideContainerLayout(Context context) { super(context); }

    public SlideContainerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setSlideDirection(SlideDirection direction) { this.direction = direction; }

    public void addClearViews(View... views) { clearViews.addAll(Arrays.asList(views)); }

    public void clearWithoutAnim() { setCleared(true); }

    public void restoreWithoutAnim() { setCleared(false); }

    public boolean getIsCleared() { return cleared; }

    private void setCleared(boolean cleared) {
        this.cleared = cleared;
        for (View v : clearViews) if (v != null) v.setTranslationX(cleared ? getWidth() : 0);
    }
}
