/*
 * Playback follows each item's play flag: refreshVisibleItems sets the flag for the visible range
 * and binds every row again. convert starts the cover video of a flagged row and stops it
 * otherwise. pause and resume switch a shared paused flag that overrides every item's flag, so a
 * paused grid plays nothing until resume works out the visible range again.
 */
package com.zy.gamapp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.utils.GlideImageLoader;

/** The home tab's two-column user grid: head, name, online state, a call button, and the cover video of the rows on screen playing. */
public class BeautyUserAdapter extends BaseQuickAdapter<UserBasesBean, BaseViewHolder> implements LoadMoreModule {
    private RecyclerView recyclerView;
    private boolean paused;

    public BeautyUserAdapter() {
        super(R.layout.item_beauty_user);
        addChildClickViewIds(R.id.ivVideo);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, UserBasesBean item) {
        holder.setText(R.id.tvName, item.getNickName());
        holder.setText(R.id.tvOnline, item.getOnline() == 0 ? "离线" : "在线");
        GlideImageLoader.loadPlaceholderImage(getContext(), holder.getView(R.id.iv_head), item.getHeadImgUrl());
        VideoView video = holder.getView(R.id.video_view);
        String url = item.getUserCoverVideo() == null ? null : item.getUserCoverVideo().getVideoUrl();
        // For example, a visible row whose user has no cover video stays hidden and stopped.
        boolean play = item.isPlay() && !paused && !TextUtils.isEmpty(url);
        holder.setGone(R.id.video_view, !play);
        if (play) {
            video.setVideoPath(url);
            video.start();
        } else {
            video.stopPlayback();
        }
    }

    /** Marks the rows on screen as playing and the others as stopped. */
    public void refreshVisibleItems(RecyclerView rv) {
        recyclerView = rv;
        // Stays -1 for any other layout manager, which leaves every row stopped; an empty grid
        // also reports -1.
        int first = -1, last = -1;
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) rv.getLayoutManager();
            first = lm.findFirstVisibleItemPosition();
            last = lm.findLastVisibleItemPosition();
        }
        for (int i = 0; i < getData().size(); i++) {
            // For example, first 2 and last 5 flag rows 2 to 5 and clear all others.
            getData().get(i).setPlay(i >= first && i <= last && first >= 0);
        }
        notifyDataSetChanged();
    }

    public void resume() {
        paused = false;
        // Nothing is worked out again before a RecyclerView has been given.
        if (recyclerView != null) refreshVisibleItems(recyclerView);
    }

    public void pause() {
        paused = true;
        // Binds every row again so bound rows stop their videos.
        notifyDataSetChanged();
    }
}
