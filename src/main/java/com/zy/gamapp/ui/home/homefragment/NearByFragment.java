/*
 * Fills a list one page at a time with users from the presenter, keyed by the extra_code argument.
 * Refresh and first display ask for page 1, load-more asks for the next page, and showNearbyUsers
 * replaces or appends. The page field records the request in flight, so the result and failure
 * handlers know whether page 1 was asked for. Row taps open the user's page, and the hi button
 * greets the user.
 */
package com.zy.gamapp.ui.home.homefragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.databinding.FragmentHomeBeautyUserBinding;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zy.gamapp.model.responseBean.NearByResponse;
import com.zy.gamapp.model.responseBean.UserBasesBean;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;

import java.util.Collections;

/** A home tab's user list (the tab's code picks the server's list): pull to refresh, paged on scroll. */
public class NearByFragment extends BaseFragment<FragmentHomeBeautyUserBinding, NearbyPresenter> implements NearbyView {
    public NearbyAdapter adapter;
    /**
     * The page last requested. load sets it before the request, so the response is read against
     * it, and onFailure steps it back after a failed later page.
     */
    public int page = 1;

    /**
     * Type and code travel as arguments so they survive recreation; only the code is read in this
     * class.
     */
    public static NearByFragment newInstance(int type, String code) {
        NearByFragment fragment = new NearByFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", type);
        bundle.putString("extra_code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_beauty_user;
    }

    @Override
    public void bindPresenter() {
        // An existing presenter is kept, so a recreated view reattaches the same one.
        if (presenter == null) presenter = new NearbyPresenter();
        presenter.onAttach(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NearbyAdapter(this);
        dataBinding.videoRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        dataBinding.videoRv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> openUser(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            if (v.getId() == R.id.ll_hi) sayHi(position);
            else if (v.getId() == R.id.iv_head) openUser(adapter.getItem(position));
        });
        // Load-more asks for page + 1. If that fails, page is stepped back, so the next attempt
        // asks for the same page again.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> load(page + 1));
        dataBinding.homeRefresh.setOnRefreshListener(layout -> load(1));
        load(1);
    }

    /** A user's row or head opens their page, as the beauty list's rows do. */
    private void openUser(UserBasesBean user) {
        // An item whose getUserGuide is non-null opens nothing. The user id string must parse as a
        // long, and 0 is passed as the call source.
        if (user != null && user.getUserGuide() == null) NewUserDetailActivity.launchWithSource(requireContext(), Long.parseLong(user.getUserId()), 0);
    }

    /** 搭讪 (action 56 sayHello, as a user's page greets); the row then shows the said-hi picture. */
    private void sayHi(int position) {
        UserBasesBean user = adapter.getItem(position);
        ArrayMap<String, Object> params = new ArrayMap<>();
        // toUserIds is a one-element list holding the user's numeric id, sent with type 1 and
        // empty content.
        params.put("toUserIds", Collections.singletonList(Long.parseLong(user.getUserId())));
        params.put("type", 1);
        params.put("content", "");
        NetUtils.requestLiveResponse(this, 56, "sayHello", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Setting firstSendMsg to 1 and rebinding the row switches it to the said-hi
                // picture.
                user.setFirstSendMsg(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    public void load(int page) {
        this.page = page;
        // Without arguments the presenter is asked with a null code.
        presenter.loadNearbyUsers(this, page, getArguments() == null ? null : getArguments().getString("extra_code"));
    }

    @Override
    public void showNearbyUsers(NearByResponse response) {
        dataBinding.homeRefresh.finishRefresh();
        // A null response, a null list and an empty list all count as empty.
        boolean empty = response == null || response.getUserBases() == null || response.getUserBases().isEmpty();
        // Page 1 replaces the list, and an empty first page clears it and shows the empty view;
        // later pages append only when they are not empty.
        if (page == 1) {
            adapter.setList(empty ? null : response.getUserBases());
            if (empty) adapter.setEmptyView(R.layout.item_empty_search);
        } else if (!empty) {
            adapter.addData(response.getUserBases());
        }
        // An empty page ends paging with the end footer hidden; otherwise more may follow.
        if (empty) adapter.getLoadMoreModule().loadMoreEnd(true);
        else adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void onFailure(String message) {
        // Example: a failed request for page 3 leaves page at 2, so the next load-more asks for 3
        // again; a failed page 1 stays at 1.
        if (page > 1) page--;
        dataBinding.homeRefresh.finishRefresh();
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void networkError(int code, String message) {
        // Network errors take the same path as other failures, and the error code is dropped.
        onFailure(message);
    }
}
