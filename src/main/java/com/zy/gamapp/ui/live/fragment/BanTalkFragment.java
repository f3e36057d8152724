/*
 * Lists the users muted under one anchor in a pull-to-refresh list and lets each row cancel its
 * mute. newInstance puts the anchor ID into the arguments, and onViewCreated reads it back, wires
 * the refresh listener and, through initAdapter, the load-more listener, then starts a refresh.
 * Each refresh or load-more asks the EventBusHelper presenter for one page, and the reply arrives
 * in showBanTalkList. pageIndex is shared state: refresh resets it to 1, load-more adds 1, and
 * showBanTalkList reads it to choose between replacing and appending rows. A row click records
 * that row and asks the presenter to cancel the mute, and removeSelectedItem then drops the
 * recorded row.
 */
package com.zy.gamapp.ui.live.fragment;

import bantalk.EventBusHelper;
import bantalk.AlbumItem;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.showlive.BanTalkDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.ui.live.adapter.BanTalkAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class BanTalkFragment extends BaseFragment<BanTalkDataBinding, EventBusHelper> implements AlbumItem {
    public BanTalkAdapter banTalkAdapter;
    public String anchorId; // 主播ID
    public int selectedPosition = -1; // 当前选中的位置
    /**
     * Kept alongside selectedPosition so removeSelectedItem can remove the clicked row by
     * identity, even if rows have shifted since the click.
     */
    private LiveRoomResponse.BanTalk selectedItem;
    /**
     * Page number of the latest request, starting at 1 to match the first refresh.
     */
    public int pageIndex = 1;

    /**
     * The anchor ID travels in the fragment arguments under "anchorId", which Android restores
     * when the fragment is recreated.
     */
    public static BanTalkFragment newInstance(String anchorId) {
        BanTalkFragment fragment = new BanTalkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.showlive_ban_talk_fragment;
    }

    @Override
    public void bindPresenter() {
        // Builds a presenter only when none exists, then attaches this view to it on every call.
        if (presenter == null) {
            presenter = new EventBusHelper();
        }
        presenter.onAttach(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取主播ID
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getString("anchorId");
        }

        // The refresh layout's own load-more is switched off because paging is driven by the
        // adapter's load-more module set up in initAdapter.
        dataBinding.smartRefreshLayout.setEnableLoadMore(false);
        dataBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        dataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes showBanTalkList treat the reply as page 1 and
                // replace all rows.
                pageIndex = 1;
                presenter.loadBanTalkList(BanTalkFragment.this, anchorId, 1);
            }
        });
        // Must run before autoRefresh, because the refresh can lead to showBanTalkList, which uses
        // banTalkAdapter.
        initAdapter();
        dataBinding.smartRefreshLayout.autoRefresh();
    }

    /**
     * 显示禁言列表数据
     *
     * @param banTalkResp 禁言列表响应数据
     */
    @Override
    public void showBanTalkList(LiveRoomResponse banTalkResp) {
        // Stops the refresh indicator for first-page and later-page replies alike.
        dataBinding.smartRefreshLayout.finishRefresh();
        // Uses the page number current when the reply arrives: after two load-mores pageIndex is 3
        // and replies are appended, while a pull-to-refresh sets it back to 1 so the next reply
        // replaces everything.
        if (pageIndex == 1) {
            if (banTalkResp == null || banTalkResp.getList() == null || banTalkResp.getList().isEmpty()) {
                // Clearing the rows lets the adapter show the empty view set below, with a black
                // title saying no user is muted and a hint pointing to the profile card's menu
                // item.
                banTalkAdapter.setList(null);
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_search, null);
                TextView tv_null = (TextView) emptyView.findViewById(R.id.tv_null);
                tv_null.setText("你暂未禁言任何用户");
                tv_null.setTextColor(Color.parseColor("#000000"));
                TextView tv_desc = (TextView) emptyView.findViewById(R.id.tv_desc);
                tv_desc.setText("点击用户资料卡的“···”项即可进行设置");
                banTalkAdapter.setEmptyView(emptyView);
            } else {
                banTalkAdapter.setList(banTalkResp.getList());
                banTalkAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            if (banTalkResp == null || banTalkResp.getList() == null || banTalkResp.getList().isEmpty()) {
                // An empty or missing later page ends paging in the load-more module.
                banTalkAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                banTalkAdapter.getLoadMoreModule().loadMoreComplete();
                banTalkAdapter.addData(banTalkResp.getList());
            }
        }
    }

    public final void initAdapter() {
        banTalkAdapter = new BanTalkAdapter();
        dataBinding.bankRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.bankRcv.setAdapter(banTalkAdapter);
        banTalkAdapter.setOnItemChildClickListener((adapter, view, position) -> onBanItemClick(adapter, view, position));
        banTalkAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the reply is handled as a later page and
                // appended.
                pageIndex += 1;
                presenter.loadBanTalkList(BanTalkFragment.this, anchorId, pageIndex);
            }
        });
    }

    /**
     * 列表项点击事件
     */
    private void onBanItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        selectedItem = banTalkAdapter.getItem(position);
        // The target user ID is turned into a string by concatenation and sent together with the
        // anchor ID.
        presenter.cancelBanTalk(banTalkAdapter.getItem(position).getToUserId() + "", anchorId);
    }

    /**
     * 从列表中移除选中的用户
     */
    @Override
    public void removeSelectedItem() {
        // Skips when nothing was chosen or the chosen row is no longer in the list, e.g.
        // after a refresh replaced the rows.
        if (selectedPosition != -1 && selectedItem != null && banTalkAdapter.getData().contains(selectedItem)) {
            LiveRoomResponse.BanTalk item = selectedItem;
            banTalkAdapter.remove(item);
        }
        // The selection is cleared in every case, so a later call can never remove a stale row.
        selectedItem = null;
        selectedPosition = -1;
    }
}
