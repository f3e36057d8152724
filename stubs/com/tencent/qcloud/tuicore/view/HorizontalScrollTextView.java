// Stand-in: the TUIKit core / live components (HorizontalScrollTextView).
package com.tencent.qcloud.tuicore.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line text that scrolls for a given number of seconds, then tells its listener; closing the view while it scrolls cancels. */
public class HorizontalScrollTextView extends AppCompatTextView {
    public interface MarqueeListener {
        void onMarqueeFinished();

        void onMarqueeCancel();
    }

    private MarqueeListener listener;
    private final Runnable finish = () -> {
        MarqueeListener l = listener;
        listener = null;
        if (l != null) l.onMarqueeFinished();
    };

    public HorizontalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void startScroll(int seconds, MarqueeListener listener) {
        removeCallbacks(finish);
        this.listener = listener;
        postDelayed(finish, seconds * 1000L);
    }

    public void stopScroll() {
        removeCallbacks(finish);
        listener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        MarqueeListener l = listener;
        stopScroll();
        if (l != null) l.onMarqueeCancel();
        super.onDetachedFromWindow();
    }
}
