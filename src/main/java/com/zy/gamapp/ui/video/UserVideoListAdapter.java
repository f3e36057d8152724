/*
 * Feeds user rows to a RecyclerView and drives autoplay of video previews inside them.
 * bindRecyclerView must run before any playback call, because it creates the player; its scroll
 * listener then checks visibility while scrolling and plays once scrolling stops. Pause and resume
 * go to videoControl when one is set, and otherwise to the player.
 */
package com.zy.gamapp.ui.video;

import app.moment.UserItemProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserBaseInfoBean;
import com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo;

import java.util.List;

import autoplay.BlacklistView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import androidx.annotation.NonNull;

public class UserVideoListAdapter extends BaseProviderMultiAdapter<UserBaseInfoBean> implements LoadMoreModule {

    public BlacklistView player;

    public EmptyControlTxVideo videoControl;

    public boolean isVip = false;

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * Registers a single item provider and routes taps on R.id.ivVideo to the item-child click
     * listener.
     */
    public UserVideoListAdapter(UserItemProvider.OnItemClickListener listener) {
        addItemProvider(new UserItemProvider(isVip, listener));
        addChildClickViewIds(R.id.ivVideo);
    }

    public void pausePlayback() {
        if (videoControl != null) videoControl.pause();
        else player.pause();
    }

    public void resumePlayback() {
        if (videoControl != null) videoControl.resume();
        else player.resume();
    }

    public void startPlayback(RecyclerView recyclerView) {
        player.start(recyclerView, null);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        // Each call makes a new player and adds another scroll listener; every listener reads the
        // player field, so all of them use the newest player.
        player = new BlacklistView(60, BlacklistView.DEFAULT_MODE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.e("\u6ed1\u52a8\u505c\u6b62\u5f00\u59cb\u64ad\u653e===============");
                    // Clearing videoControl hands later pause and resume calls back to the player.
                    videoControl = null;
                    player.play(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                player.checkVisibility();
            }
        });
    }

    //加载更多
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        return new BaseLoadMoreModule(adapter);
    }

    @Override
    public int getItemType(@NonNull List<? extends UserBaseInfoBean> data, int position) {
        // Every position reports type 1, so all rows go to the provider registered for that type.
        return 1;
    }


}
