/*
 * Shows the current user's invite binding records in a paged list. onCreate wires pull-to-refresh
 * to reload page 1 and starts a refresh, and the adapter's load-more module asks for the following
 * pages. Both kinds of request go through BindInvitePresenter, which answers with onRecordsLoaded
 * or showMessage. The page field is shared state: onRecordsLoaded replaces the list when page is 1
 * and appends otherwise, so a refresh and a next-page load must not run at the same time.
 */
package com.zy.gamapp.ui.mine.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.BindInviteDetailsDataBinding;
import com.zy.gamapp.model.responseBean.InviteBindRecordResponse;
import com.zy.gamapp.ui.adapter.BindInviteRecordAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import bindinvite.BindInviteView;
import bindinvite.BindInvitePresenter;

public class BindInviteDetailsActivity extends BaseActivity<BindInviteDetailsDataBinding, BindInvitePresenter> implements BindInviteView {
    public BindInviteRecordAdapter adapter;
    /**
     * Number of the last page requested. It is reset to 1 by a refresh, raised before each
     * next-page request and lowered again by showMessage when that request fails.
     */
    public int page = 1;

    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new BindInvitePresenter();
        }
        presenter.onAttach(this);
    }

    public void setupRecyclerView() {
        adapter = new BindInviteRecordAdapter();
        dataBinding.bindDetailsRcv.setLayoutManager(new LinearLayoutManager(this));

        // 添加分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.zentetec_bg_divider));
        dataBinding.bindDetailsRcv.addItemDecoration(divider);
        dataBinding.bindDetailsRcv.setAdapter(adapter);

        // 加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });
    }

    private void refreshList(RefreshLayout refreshLayout) {
        // A next-page reply still pending would be taken for page 1, so skip the refresh until it lands.
        if (adapter.getLoadMoreModule().isLoading()) {
            refreshLayout.finishRefresh();
            return;
        }
        page = 1;
        presenter.loadBindRecords(this, UserInfo.getInstance().getUserId(), 1);
    }

    private void loadNextPage() {
        // Pre-increment: with page at 1 this requests page 2 and leaves page at 2, so the reply
        // goes to the append branch of onRecordsLoaded.
        presenter.loadBindRecords(this, UserInfo.getInstance().getUserId(), ++page);
    }

    @Override
    public void onRecordsLoaded(InviteBindRecordResponse response) {
        // A page still at 1 means the reply answers a refresh, so it replaces the list rather than
        // appending to it.
        if (page == 1) {
            // 刷新
            dataBinding.smartRefreshLayout.finishRefresh();
            if (response.getList() == null || response.getList().isEmpty()) {
                adapter.setEmptyView(R.layout.item_empty_search);
                adapter.setList(null);
            } else {
                adapter.setList(response.getList());
            }
        } else {
            // 加载更多
            if (response.getList() != null && !response.getList().isEmpty()) {
                adapter.addData(response.getList());
            }
            // An empty or missing next page marks the end so the footer stops asking for more.
            // Otherwise the load completes and a further page may be requested.
            if (response.getList() == null || response.getList().isEmpty()) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        // A failed next page ends its load and gives its number back, so refresh is not skipped
        // for good.
        if (adapter != null && adapter.getLoadMoreModule().isLoading()) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding.include.toolbarTitle.setText("绑定记录");
        // The refresh layout's own load-more is off because paging comes from the adapter's
        // load-more module.
        dataBinding.smartRefreshLayout.setEnableLoadMore(false);
        // 刷新时重新加载第一页
        dataBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshList(refreshLayout));
        setupRecyclerView();
        // This runs after setupRecyclerView because refreshList reads the adapter's load-more
        // state.
        dataBinding.smartRefreshLayout.autoRefresh();
        findViewById(R.id.toolbar_back_all).setOnClickListener(this::onBackClick);
    }

    public static void start(Context context) {
        Intent i = new Intent(context, BindInviteDetailsActivity.class);
        context.startActivity(i);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_invite_details;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
