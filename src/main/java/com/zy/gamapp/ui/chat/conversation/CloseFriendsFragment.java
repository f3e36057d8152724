/*
 * Shows the user's close friends in a paged list with pull-to-refresh, and lets the user filter to
 * online friends, change the sort order, open a chat or delete a friend. Every fetch sends the
 * current sortType and onlyOnline, and any change to either reloads from the first page (isRefresh
 * true); scrolling to the end asks for the next page with isRefresh false. Results come back
 * through onFriendsLoaded, onFriendRemoved and finishRefresh, which update the adapter and stop
 * the refresh spinner. The fragment registers on EventBus in onViewCreated and unregisters in
 * onDestroy, and it answers event types 31 and 125 by refreshing.
 */
package com.zy.gamapp.ui.chat.conversation;

import animation.AlbumItem;

import presenter.DateUtils2;
import presenter.ActivityDataCallback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseFragment;
import com.zy.gamapp.databinding.FragmentCloseFriendsBinding;
import com.zy.gamapp.dialogs.DeleteFriendDialog;
import com.zy.gamapp.dialogs.FriendFilterDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.CloseFriendsResponse;
import com.zy.gamapp.ui.adapter.CloseFriendsAdapter;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CloseFriendsFragment extends BaseFragment<FragmentCloseFriendsBinding, ActivityDataCallback> implements DateUtils2 {


    /**
     * Sort type sent with every fetch and preselected in the filter dialog; type 3 is only
     * accepted when the stored VIP flag is set.
     */
    public int sortType = 1;
    /**
     * Either 1 or 0, set from the online-only switch.
     */
    public int onlyOnline = 0;
    public CloseFriendsAdapter adapter;
    public DeleteFriendDialog deleteFriendDialog;
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_close_friends;
    }

    @Override
    public void bindPresenter() {
        // The presenter is created and attached only once, so binding again keeps the same
        // instance.
        if (presenter == null) {
            presenter = new ActivityDataCallback();
            presenter.onAttach(CloseFriendsFragment.this);
        }
    }

    @Override
    public void onFriendsLoaded(List<CloseFriendsResponse.UserNetizen> classicList, boolean isRefresh) {
        if (isRefresh) {
            // An empty first page clears the list and shows the empty-state layout in its place.
            if (classicList != null && classicList.size() == 0) {
                adapter.setList(null);
                adapter.setEmptyView(R.layout.item_close_friends_null);
            } else {
                adapter.setList(classicList);
                EventBus.getDefault().post(new MessageEvent(22));

                // A first page of fewer than 10 items means there is nothing more to load. For
                // example, 7 friends end load-more right away.
                if (classicList.size() < 10) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
            PointReporter.INSTANCE.recordSimpleResult("msg_friend_friend_fetch");
        } else {
            // For a later page, an empty result ends load-more. Otherwise the page is appended and
            // loading is marked complete, so the next page can be asked for.
            if (classicList.size() == 0) {
                //全部加载完成
                adapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.addData(classicList);
                EventBus.getDefault().post(new MessageEvent(22));
            }
        }
        // The refresh header is closed after a 100 ms delay, whatever branch ran.
        dataBinding.refreshLayout.finishRefresh(100);
    }

    @Override
    public void onFriendRemoved(int position) {
        // The index is the one deleteFriend passed to the presenter. The whole list is redrawn
        // after the removal.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void finishRefresh() {
        dataBinding.refreshLayout.finishRefresh(100);
        // A failed next page ends its load, so the user can load it again.
        if (adapter.getLoadMoreModule().isLoading()) adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check is needed because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CloseFriendsAdapter();

        dataBinding.recyclerView.setAdapter(adapter);
        // The first page is requested with the current filters before the load-more listener is
        // set.
        presenter.getFriendList(getActivity(), true, sortType, onlyOnline);
        // Load-more does not fire when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            presenter.getFriendList(getActivity(), false, sortType, onlyOnline);
        });
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            onItemClick(adapter, view1, position);
        });
        adapter.setOnItemLongClickListener((adapter1, view1, position) -> {
            return onItemLongClick(adapter1, view1, position);
        });

        dataBinding.onlyOnlineSw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onOnlyOnlineChanged(buttonView, isChecked);
        });

        dataBinding.ivSort.setOnClickListener(v -> {
            onSortClick(v);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.getFriendList(getActivity(), true, sortType, onlyOnline);
    }

    private void onOnlyOnlineChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggling the switch reloads from the first page with the new filter.
        if (isChecked) {
            onlyOnline = 1;
        } else {
            onlyOnline = 0;
        }
        presenter.getFriendList(getActivity(), true, sortType, onlyOnline);
    }

    private void onSortClick(View v) {
        showFilterDialog();
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showDeleteDialog(position);
        return true;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When checkCanEnter returns false, no chat is opened.
        if (!CommonUtils2.checkCanEnter(getContext())) {
            return;
        }

        this.position = position;
        CloseFriendsResponse.UserNetizen userNetizen = this.adapter.getData().get(position);

        // The chat is opened with type 1, the friend's id as text and the friend's name.
        ChatActivity.start(getActivity(), 1, String.valueOf(userNetizen.getToUserId()), userNetizen.getToUserName());
    }

    public void setSortType(int sortType) {
        // The new sort type is stored before the reload, so later pages use the same order.
        this.sortType = sortType;
        presenter.getFriendList(getActivity(), true, sortType, onlyOnline);
    }

    public void showDeleteDialog(int position) {
        deleteFriendDialog = new DeleteFriendDialog(getContext());
        // The callback keeps the long-pressed index, and deleteFriend checks it again when the
        // user confirms.
        deleteFriendDialog.setCallback(() -> {
            deleteFriend(position);
        });
        new XPopup.Builder(getContext()).mMlM1(0xFF000000).Mm1Mlm1m1(deleteFriendDialog).show();
    }

    private void deleteFriend(int position) {
        // The list may have shrunk before the user confirms. For example, with 5 items a stale
        // index of 5 returns without deleting anything.
        if (position >= adapter.getData().size()) {
            return;
        }

        CloseFriendsResponse.UserNetizen userNetizen = adapter.getData().get(position);
        String id = userNetizen.getToUserId();
        presenter.deleteFriend(this, id, position);
    }

    public void showFilterDialog() {
        // A fast second tap is ignored, so two filter dialogs cannot open.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        FriendFilterDialog filterDialog = new FriendFilterDialog(getContext());
        filterDialog.setSelectType(sortType).setOnFilterListener(new FriendFilterDialog.OnFilterListener() {
            @Override
            public void onFilter(int sortType, String sortName) {
                // The VIP flag is read from preferences stored under the current user's id. A
                // non-VIP choosing type 3 gets the buy-VIP dialog, and sortType and the label stay
                // unchanged.
                if (sortType == 3 && !SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_is_vip")) {
                    XPopup.MM1MlllM(Color.parseColor("#99000000"));
                    //没有开通vip
                    DialogHelper.getInstance().showBuyVipDialog(getContext(), "");
                    return;
                }
                setSortType(sortType);
                dataBinding.tvSort.setText(sortName);
            }

            @Override
            public void dismiss() {
                XPopup.MM1MlllM(Color.parseColor("#99000000"));
            }
        });
        // The XPopup call is made with a fully transparent colour before this dialog opens. It is
        // made again with #99000000 on dismiss and before the VIP dialog.
        XPopup.MM1MlllM(Color.argb(0, 0, 0, 0));
        new XPopup.Builder(getContext())
                .M1Mmlmlm1m(dataBinding.ivSort)
                .m1lMlmM1mm(new AlbumItem(null, 0))
                .mMlM1(0xFF000000)
                .Mm1Mlm1m1(filterDialog)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public boolean hasData() {
        // Returns false until onViewCreated has created the adapter, and also while the list is
        // empty.
        return adapter != null && adapter.getData().size() > 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only event types 31 and 125 are handled; every other type is ignored.
        if (event.getType() != 31 && event.getType() != 125) {
            return;
        }

        LogUtils.e("修改备注后重新拉取消息==============");
        // autoRefresh runs the refresh listener, which reloads the first page. Skipping it while a
        // refresh is already running avoids a second request.
        if (!dataBinding.refreshLayout.isRefreshing()) {
            dataBinding.refreshLayout.autoRefresh();
        }
    }
}
