// Stand-in: the TRTC calling / live-room kit (ShowLiveLayoutManager).
package com.tencent.liteav.showlive.ui.swipeplayer;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Pages through live rooms one screen at a time and reports the page left and the page chosen. */
public class ShowLiveLayoutManager extends LinearLayoutManager {
    public interface OnViewPagerListener {
        void onPageRelease(boolean isNext, int position);
        void onPageSelected(int position, boolean isNext);
    }

    public OnViewPagerListener listener;
    public boolean canScroll = true;
    public int selected = RecyclerView.NO_POSITION;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    public ShowLiveLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener l) { listener = l; }
    public void setCanScroll(boolean can) { canScroll = can; }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (selected == RecyclerView.NO_POSITION && getItemCount() > 0) select(0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && snapHelper.findSnapView(this) != null) {
            select(getPosition(snapHelper.findSnapView(this)));
        }
    }

    private void select(int position) {
        if (position == selected) return;
        boolean isNext = position > selected;
        if (listener != null && selected != RecyclerView.NO_POSITION) listener.onPageRelease(isNext, selected);
        selected = position;
        if (listener != null) listener.onPageSelected(position, isNext);
    }
}
