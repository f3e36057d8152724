/*
 * Shows a two-column grid of users with autoplaying video previews, loaded page by page through
 * HomePresenter, which answers through the HomeView callbacks. Pull-to-refresh asks for the first
 * page and the adapter's load-more asks for the next one; the isRefresh flag in showVideoList
 * decides whether rows replace or extend the list. Tapping a row opens the detail screen with the
 * rest of the list, and tapping the video view starts a call. Playback follows the fragment's
 * pause and resume, and EventBus messages trigger refreshes or update like state.
 */
package com.zy.gamapp.ui.video;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.FragmentVideoListDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.TRTCCallHelper;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.MineResponse;
import com.zy.gamapp.model.responseBean.UserBaseInfoBean;
import com.zy.gamapp.model.responseBean.UserVideoListBean;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.widgets.BannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.user.presenter.HomePresenter;
import app.user.presenter.HomeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVideoListFragment extends BaseFragment<FragmentVideoListDataBinding, HomePresenter> implements HomeView {

    /**
     * vipChecked and couponNum are taken from each response that carries them and passed on to the
     * detail screen.
     */
    public boolean vipChecked;
    public int couponNum;

    /**
     * Set only when the header is added, which is also the only place banners are requested.
     */
    public BannerView bannerView;

    /**
     * Both flags are read back in onViewCreated, where missing arguments also skip the direct
     * first load.
     */
    public static UserVideoListFragment newInstance(boolean enableRefresh, boolean isAddHeadView) {
        UserVideoListFragment fragment = new UserVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableRefresh", enableRefresh);
        bundle.putBoolean("isAddHeadView", isAddHeadView);
        fragment.setArguments(bundle);
        return fragment;
    }

    public UserVideoListAdapter adapter;
    /**
     * Snapshot of the rows handed to the detail screen, null until one is opened; its elements are
     * the adapter's own objects, so like updates through it also change the grid's items.
     */
    public ArrayList<UserBaseInfoBean> videoList;

    public boolean hasHeadView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_video_list;
    }

    @Override
    public void bindPresenter() {
        // Guarded so repeated calls keep one presenter attached to this view.
        if (this.presenter == null) {
            this.presenter = new HomePresenter();
            this.presenter.onAttach(this);
        }
    }

    @Override
    public void showLoadError() {
        // Callbacks can arrive after the view is gone, so both guards skip work on a dead binding.
        if (isDetached() || dataBinding == null) return;
        dataBinding.smartRefreshLayout.finishRefresh();
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showVideoList(UserVideoListBean bean, boolean isRefresh) {
        if (isDetached() || dataBinding == null) return;
        dataBinding.smartRefreshLayout.finishRefresh();
        if (bean != null && bean.getUserBases() != null && bean.getUserBases().size() > 0) {
            if (isRefresh) {
                adapter.setList(bean.getUserBases());
                // Load-more fires once the user is within 10 rows of the end.
                adapter.getLoadMoreModule().setPreLoadNumber(10);
                adapter.getLoadMoreModule().loadMoreComplete();
                // Posted so playback starts after the grid has laid out the new rows.
                dataBinding.videoRecyclerView.post(this::playVisibleVideos);
                PointReporter.INSTANCE.recordSimpleResult("fun_call_fetch");
            } else {
                adapter.addData(bean.getUserBases());
                adapter.getLoadMoreModule().loadMoreComplete();
                PointReporter.INSTANCE.recordSimpleResult("fun_call_more_fetch");
            }
        } else {
            if (isRefresh) {
                // A refresh with no users empties the grid and shows an empty view instead of
                // keeping the old rows.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_search, null);
                TextView tv_null = emptyView.findViewById(R.id.tv_null);
                tv_null.setText("\u6682\u65e0\u5408\u9002\u7528\u6237");
                adapter.setEmptyView(emptyView);
                PointReporter.INSTANCE.recordSimpleResult("fun_call_fetch");
            } else {
                // An empty further page marks the end, so load-more stops asking.
                adapter.getLoadMoreModule().loadMoreEnd();
                PointReporter.INSTANCE.recordSimpleResult("fun_call_more_fetch");
            }
        }

        // Runs even when the page had no users, so VIP state and coupon count follow every
        // non-null response.
        if (bean != null) {
            MineResponse.UserBaseInfoBean mine = bean.getMine();
            if (mine != null) {
                vipChecked = mine.isVipChecked();
                adapter.setVip(vipChecked);
            }
            couponNum = bean.getVideoCouponNum();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // If the binding is gone, type 69 falls through and, not being 54, does nothing.
        if (event.getType() == 69) {
            if (dataBinding != null && dataBinding.smartRefreshLayout != null) {
                dataBinding.smartRefreshLayout.autoRefresh();
                return;
            }
        }

        // like state of a user changed
        if (event.getType() == 54) {
            Map<String, Object> value = (Map<String, Object>) event.getObjValue();
            String targetId = (String) value.get("targetId");
            boolean like = (Boolean) value.get("like");
            // A probe bean holding only the user ID; indexOf finds the entry through
            // UserBaseInfoBean's equals.
            UserBaseInfoBean userBaseInfoBean = new UserBaseInfoBean();
            userBaseInfoBean.setUserId(targetId);
            // Nothing to update before a detail screen has been opened, and in that case the
            // sticky event is left in place.
            if (videoList == null) return;
            int index = videoList.indexOf(userBaseInfoBean);
            if (index >= 0) {
                videoList.get(index).setMyLike(like);
            }
            // Removing the sticky event keeps it from being delivered again when a subscriber
            // registers later.
            EventBus.getDefault().removeStickyEvent(event);
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pausePlayback();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only while HomeActivity.selectedTab is 4.
        if (adapter != null && HomeActivity.selectedTab == 4) {
            adapter.resumePlayback();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);
        // Paging goes through the adapter's load-more module, not the refresh layout.
        dataBinding.smartRefreshLayout.setEnableLoadMore(false);
        if (getArguments() != null) {
            boolean enableRefresh = getArguments().getBoolean("enableRefresh", false);
            hasHeadView = getArguments().getBoolean("isAddHeadView", false);
            dataBinding.smartRefreshLayout.setEnableRefresh(enableRefresh);
            presenter.loadVideoList(getActivity(), true);
        }
        dataBinding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);

        dataBinding.videoRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Row taps from the item provider go to openVideoDetail.
        adapter = new UserVideoListAdapter(this::openVideoDetail);

        dataBinding.videoRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onCallItemClick);

        // Must come before any playback call, since it creates the adapter's player.
        adapter.bindRecyclerView(dataBinding.videoRecyclerView);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load-more stays off while the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

        dataBinding.smartRefreshLayout.autoRefresh();
        // The header shifts adapter positions by one, which openVideoDetail corrects for.
        if (hasHeadView) {
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_list_empty, null);
            bannerView = headerView.findViewById(R.id.bannerView);
            adapter.addHeaderView(headerView);
            presenter.loadBanners(this);
        }
    }


    private void onCallItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Calls are refused with a toast while LiveConstants.isInLive is set or the Router reports
        // a talk live room.
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("\u6b63\u5728\u89c2\u770b\u76f4\u64ad\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        } else if (Router.INSTANCE.isInTalkLiveRoom()) {
            ToastUtil.toastShortMessage("\u8bed\u97f3\u804a\u5929\u4e2d\uff0c\u65e0\u6cd5\u4f7f\u7528\u6b64\u529f\u80fd~");
            return;
        }

        // The adapter already subtracts the header count, so position is the data index.
        int index = position;
        UserBaseInfoBean userBaseInfoBean = adapter.getData().get(index);
        TRTCCallHelper.getInstance().startCallQuick(getActivity(), userBaseInfoBean.getUserId(), 1);
    }

    private void openVideoDetail(int position) {
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("\u6b63\u5728\u89c2\u770b\u76f4\u64ad\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return;
        } else if (Router.INSTANCE.isJoinTalkLiveRoom()) {
            ToastUtil.toastShortMessage("\u8bed\u97f3\u804a\u5929\u4e2d\uff0c\u65e0\u6cd5\u4f7f\u7528\u6b64\u529f\u80fd~");
            return;
        }


        // With a header, position 3 becomes data index 2; with 10 rows, the sublist then holds the
        // 8 rows from the tapped user onward, tapped user first.
        if (hasHeadView && position > 0) {
            position--;
        }

        int size = adapter.getData().size();
        List<UserBaseInfoBean> userBaseInfoBeans = adapter.getData().subList(position, size);
        // Copied because subList is only a view over the adapter's list, which later refreshes
        // change.
        videoList = new ArrayList<>(userBaseInfoBeans);
        UserVideoDetailsActivity.start(getContext(), videoList, presenter.getPage(), vipChecked, couponNum);
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("toUserId", adapter.getData().get(position).getUserId());
        PointReporter.INSTANCE.recordEventDetail("fun_call_click", map);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadVideoList(getActivity(), true);
    }

    /**
     * false makes showVideoList append the page instead of replacing the list.
     */
    private void onLoadMore() {
        presenter.loadVideoList(getActivity(), false);
    }


    private void playVisibleVideos() {
        adapter.startPlayback(dataBinding.videoRecyclerView);
    }


    @Override
    public void showBanners(List<BannerBean> data) {
        // bannerView is non-null only when the header was added.
        bannerView.setData(data);
    }
}
