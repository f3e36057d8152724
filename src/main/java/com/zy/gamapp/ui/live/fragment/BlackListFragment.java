/*
 * Shows the blacklisted users in a pull-to-refresh, paged list and lets each row unblock its user.
 * onViewCreated wires the refresh listener and, through initAdapter, the load-more listener, then
 * starts a refresh. Both listeners call BlacklistPresenter.loadUsers with a page number, and
 * showUsers receives the result. pageIndex is shared state: refresh sets it to 1, load-more adds
 * 1, and showUsers reads it to replace or append rows. A row click stores the row and asks the
 * presenter to delete that blacklist entry, and removeSelectedItem then drops the stored row.
 */
package com.zy.gamapp.ui.live.fragment;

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
import com.tencent.liteav.showlive.LiveBlacklistDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;
import com.zy.gamapp.ui.mine.blacklist.BlacklistAdapter;

import blacklist.BlacklistView;
import blacklist.BlacklistPresenter;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BlackListFragment extends BaseFragment<LiveBlacklistDataBinding, BlacklistPresenter> implements BlacklistView {
    public BlacklistAdapter blacklistAdapter;
    public int selectedPosition = -1; // 当前选中的位置
    /**
     * Holds the row whose unblock request is pending, so removeSelectedItem removes that object
     * rather than whatever now sits at the clicked position.
     */
    private GetTargetUsersResponse.UserListBean selectedItem;
    /**
     * Page number of the latest request, beginning at 1 so the first refresh and the first reply
     * agree.
     */
    public int pageIndex = 1;

    /**
     * Needs no arguments, because every load call passes only a page number and a fixed true flag.
     */
    public static BlackListFragment newInstance() {
        return new BlackListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.showlive_black_list_fragment;
    }

    @Override
    public void bindPresenter() {
        // Creates the presenter only if none exists, but attaches this view on every call.
        if (presenter == null) {
            presenter = new BlacklistPresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paging is left to the adapter's load-more module, so the refresh layout's own load-more
        // stays off.
        dataBinding.smartRefreshLayout.setEnableLoadMore(false);
        dataBinding.smartRefreshLayout.setEnableAutoLoadMore(false);
        dataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before requesting page 1 makes showUsers replace the rows instead
                // of appending.
                pageIndex = 1;
                presenter.loadUsers(BlackListFragment.this, true, 1);
            }
        });
        // The adapter has to exist before autoRefresh, because the resulting reply is rendered
        // through blacklistAdapter.
        initAdapter();
        dataBinding.smartRefreshLayout.autoRefresh();
    }

    /**
     * 显示黑名单数据
     *
     * @param response 黑名单数据响应
     */
    @Override
    public void showUsers(GetTargetUsersResponse response) {
        // Ends the refresh animation whichever page the reply belongs to.
        dataBinding.smartRefreshLayout.finishRefresh();
        // Reads pageIndex at reply time: for example, a refresh after three load-mores (pageIndex
        // 4) resets it to 1, so the reply replaces the list.
        if (pageIndex == 1) {
            if (response == null || response.getUserList() == null || response.getUserList().isEmpty()) {
                // With the rows cleared, the adapter shows the empty view built below, with a
                // black title saying nobody is blacklisted and a hint to use the profile card's
                // menu.
                blacklistAdapter.setList(null);
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_search, null);
                TextView tv_null = (TextView) emptyView.findViewById(R.id.tv_null);
                tv_null.setText("你暂未拉黑任何用户");
                tv_null.setTextColor(Color.parseColor("#000000"));
                TextView tv_desc = (TextView) emptyView.findViewById(R.id.tv_desc);
                tv_desc.setText("点击用户资料卡的“···”项即可进行设置");
                blacklistAdapter.setEmptyView(emptyView);
            } else {
                blacklistAdapter.setList(response.getUserList());
                blacklistAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            if (response == null || response.getUserList() == null || response.getUserList().isEmpty()) {
                // A later page with no users tells the load-more module that no more data remains.
                blacklistAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                blacklistAdapter.getLoadMoreModule().loadMoreComplete();
                blacklistAdapter.addData(response.getUserList());
            }
        }
    }

    public final void initAdapter() {
        blacklistAdapter = new BlacklistAdapter(R.layout.showlive_item_blacklist);
        // The adapter is given the pattern it uses for dates on the rows.
        blacklistAdapter.setDateFormat("yyyy.MM.dd");
        dataBinding.bankRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.bankRcv.setAdapter(blacklistAdapter);
        blacklistAdapter.setOnItemChildClickListener((adapter, view, position) -> onUnblockItemClick(adapter, view, position));
        blacklistAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request so showUsers appends the reply as a later page.
                pageIndex += 1;
                presenter.loadUsers(BlackListFragment.this, true, pageIndex);
            }
        });
    }

    /**
     * 解除拉黑按钮点击事件
     */
    private void onUnblockItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        // The row is stored because removeSelectedItem later removes that row, wherever it now
        // sits.
        selectedItem = blacklistAdapter.getItem(position);
        // The presenter gets this fragment as its view together with the target user's ID.
        presenter.deleteBlacklist(BlackListFragment.this, blacklistAdapter.getItem(position).getTargetUserId());
    }

    /**
     * 从列表中移除选中的用户
     */
    @Override
    public void removeSelectedItem() {
        // Skips when nothing was chosen or the chosen row is no longer in the list, e.g. after a
        // refresh replaced the rows.
        if (selectedItem != null && blacklistAdapter.getData().contains(selectedItem)) {
            blacklistAdapter.remove(selectedItem);
        }
        // Always cleared, so a repeated call cannot remove the same row again.
        selectedItem = null;
    }
}
