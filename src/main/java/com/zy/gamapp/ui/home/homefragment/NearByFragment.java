package com.zy.gamapp.ui.home.homefragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.databinding.FragmentHomeBeautyUserBinding;
import com.zy.gamapp.model.responseBean.NearByResponse;

/** A home tab's user list (the tab's code picks the server's list): pull to refresh, paged on scroll. */
public class NearByFragment extends BaseFragment<FragmentHomeBeautyUserBinding, NearbyPresenter> implements NearbyView {
    public NearbyAdapter adapter;
    public int page = 1;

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
        if (presenter == null) presenter = new NearbyPresenter();
        presenter.onAttach(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NearbyAdapter(this);
        dataBinding.videoRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        dataBinding.videoRv.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> load(page + 1));
        dataBinding.homeRefresh.setOnRefreshListener(layout -> load(1));
        load(1);
    }

    public void load(int page) {
        this.page = page;
        presenter.loadNearbyUsers(this, page, getArguments() == null ? null : getArguments().getString("extra_code"));
    }

    @Override
    public void showNearbyUsers(NearByResponse response) {
        dataBinding.homeRefresh.finishRefresh();
        boolean empty = response == null || response.getUserBases() == null || response.getUserBases().isEmpty();
        if (page == 1) {
            adapter.setList(empty ? null : response.getUserBases());
            if (empty) adapter.setEmptyView(R.layout.item_empty_search);
        } else if (!empty) {
            adapter.addData(response.getUserBases());
        }
        if (empty) adapter.getLoadMoreModule().loadMoreEnd(true);
        else adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void onFailure(String message) {
        dataBinding.homeRefresh.finishRefresh();
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void networkError(int code, String message) {
        onFailure(message);
    }
}
