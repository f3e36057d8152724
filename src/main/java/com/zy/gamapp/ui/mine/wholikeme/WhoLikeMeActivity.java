/*
 * Shows the users who like the current user in a paged, pull-to-refresh list, with a switch that
 * filters to mutual likes. Every request passes the current eachLike flag and page to the
 * presenter. Results come back to showUsers, which replaces the list on page 1 and appends later
 * pages. Tapping a row's like icon sends likeUser or blockUser depending on its myLike state, and
 * the matching callback flips that flag, redraws the icon and posts the change on EventBus.
 */
package com.zy.gamapp.ui.mine.wholikeme;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.gamapp.R;
import com.zy.gamapp.WhoLikeDataBinding;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.utils.PointReporter;

import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import blacklist.BlacklistView;
import blacklist.BlacklistPresenter;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import annotations.NonNull2;

public class WhoLikeMeActivity extends BaseActivity<WhoLikeDataBinding, BlacklistPresenter> implements BlacklistView {
    /**
     * Page of the last request: reset to 1 on refresh or filter change, and incremented before
     * each load-more request.
     */
    public int page = 1;
    public WhoLikeAdapter adapter;
    /**
     * Mirrors the mutual-like switch so paging and refresh keep the same filter.
     */
    public boolean eachLike;
    public GetTargetUsersResponse response;
    public GetTargetUsersResponse.UserListBean clickedUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_who_like;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new BlacklistPresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public void onLikeSuccess(int position) {
        // Result of likeUser, sent when the row was already liked. The position comes from the
        // child click, so it must still index the same row when the response arrives.
        GetTargetUsersResponse.UserListBean user = adapter.getData().get(position);
        user.setMyLike(false);
        adapter.getData().set(position, user);
        // The "wholike" payload routes the rebind to the adapter's payload overload, which only
        // swaps the like icon.
        adapter.notifyItemChanged(position, "wholike");
        Map map = new HashMap();
        map.put("targetId", "" + adapter.getItem(position).getUserId());
        map.put("like", false);
        // Broadcasts a MessageEvent with code 54 carrying targetId as a string and the new like
        // state.
        EventBus.getDefault().post(new MessageEvent(54, map));

    }

    @Override
    public void onBlockSuccess(int position) {
        GetTargetUsersResponse.UserListBean user = adapter.getData().get(position);
        // Mirror of onLikeSuccess for blockUser: the row becomes liked and the event carries like
        // set to true.
        user.setMyLike(true);
        adapter.getData().set(position, user);
        adapter.notifyItemChanged(position, "wholike");
        Map map = new HashMap();
        map.put("targetId", "" + adapter.getItem(position).getUserId());
        map.put("like", true);
        EventBus.getDefault().post(new MessageEvent(54, map));
    }

    @Override
    public void showUsers(GetTargetUsersResponse response) {
        // Both indicators are stopped because this one callback serves the first load, refresh,
        // load more and filter changes.
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        hideLoading();
        if (response != null && response.getUserList() != null) {
            // Later pages append, while a first page replaces the list, so a refresh or filter
            // change drops earlier pages.
            if (page > 1) {
                adapter.addData(response.getUserList());
            } else {
                PointReporter.INSTANCE.recordSimpleResult("msg_friend_fans_fetch");
                // An empty first page installs the empty-state view so the list shows that message
                // instead of blank space.
                if (response.getUserList() == null || response.getUserList().size() == 0) {
                    adapter.setList(null);
                    View view = LayoutInflater.from(this).inflate(R.layout.item_empty_search, null);
                    TextView empty_text = view.findViewById(R.id.tv_null);
                    empty_text.setText("还没有粉丝哟~");
                    adapter.setEmptyView(view);
                }
                adapter.setList(response.getUserList());
            }

        } else {
            // A null response or user list is shown as empty whatever page was requested.
            adapter.setList(null);
            View view = LayoutInflater.from(this).inflate(R.layout.item_empty_search, null);
            TextView empty_text = view.findViewById(R.id.tv_null);
            empty_text.setText("还没有粉丝哟~");
            adapter.setEmptyView(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.likeRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WhoLikeAdapter();
        mBinding.likeRv.setAdapter(adapter);
        setupRefresh();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            clickedUser = (GetTargetUsersResponse.UserListBean) adapter.getData().get(position);
            NewUserDetailActivity.launch(this, clickedUser.getUserId());
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                clickedUser = WhoLikeMeActivity.this.adapter.getData().get(position);
                // The presenter hands the position back to onLikeSuccess or onBlockSuccess.
                if (clickedUser.isMyLike()) {
                    // 取消喜欢请求
                    presenter.likeUser(WhoLikeMeActivity.this, clickedUser.getUserId(), position);
                } else {
                    presenter.blockUser(WhoLikeMeActivity.this, clickedUser.getUserId(), position);
                }
            }
        });

        // Changing the filter restarts at page 1 and shows loading until showUsers hides it.
        mBinding.eachLikeSw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            eachLike = isChecked;
            page = 1;
            presenter.loadUsers(this, eachLike, page);
            showLoading();
        });

        page = 1;
        presenter.loadUsers(this, eachLike, page);
        mBinding.backBtn.setOnClickListener(v -> onBackPressed());
    }

    public final void setupRefresh() {
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NonNull2 RefreshLayout refreshLayout) {
                // Because page is incremented first, a load more after page 1 requests page 2,
                // which showUsers appends.
                presenter.loadUsers(WhoLikeMeActivity.this, eachLike, ++page);
                // The indicator closes after 1000 ms even if showUsers has not finished it yet.
                mBinding.refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull @NonNull2 RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadUsers(WhoLikeMeActivity.this, eachLike, page);
                mBinding.refreshLayout.finishRefresh(1000);
            }
        });
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WhoLikeMeActivity.class);
        return intent;
    }
}
