/*
 * Shows a paged list from which the user picks one person. onCreate binds the views, resets
 * pageNum to 1 and loads page 1, and each load-more after that requests the next page. Every
 * response goes through handleResponse, which replaces the list for page 1, appends rows for later
 * pages and drives the load-more state. Tapping a row stores selectedUser and passes its position
 * to the adapter. The confirm button hands that user to the UserSelectListener when both are set,
 * then dismisses.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.CloseFriendsResponse;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.ui.adapter.CloseFriendsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CloseFriendsDialog extends BasePopupView {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public CloseFriendsAdapter adapter;
    public UserSelectListener callback;
    public CloseFriendsResponse.UserNetizen selectedUser;
    public ImageView backButton;
    public TextView confirmButton;
    public TextView titleView;
    /**
     * These are sent as request parameters on every page load, and this class never reassigns
     * them.
     */
    public int sortType = 1;
    public int onLine = 0;
    /**
     * Holds the highest page requested: loadNextPage increments it before sending the request, and
     * a failed request for that page rolls it back.
     */
    public int pageNum = 1;
    public String userId;
    public List<CloseFriendsResponse.UserNetizen> users = new ArrayList<>();

    public CloseFriendsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_close_friends;
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.dialog_close_friends;
    }

    public final void initViews() {
        confirmButton = findViewById(R.id.confirm_btn);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        backButton = findViewById(R.id.toolbar_back_all);
        titleView = findViewById(R.id.toolbar_title);
    }

    /**
     * The pre-increment means the first load-more after page 1 asks for page 2.
     */
    private void loadNextPage() {
        loadPage(++pageNum);
    }

    public void loadPage(int page) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("pageNum", page);
        params.put("sortType", sortType);
        params.put("onLine", onLine);

        // The context is cast to LifecycleOwner, so the dialog must be built with a context that
        // implements it, or the cast throws ClassCastException.
        NetUtils.requestRechargeData((LifecycleOwner) getContext(), 50, "netizen", params,
                CloseFriendsResponse.class, new HttpCallback<CloseFriendsResponse>() {
                    @Override
                    public void onSuccess(CloseFriendsResponse response) {
                        handleResponse(response.getResponseBean(), page);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.toastShortMessage(message);
                        // Only a failure of the latest page request rolls pageNum back, so a
                        // retried load-more asks for the same page again. For example, if page 3
                        // fails while pageNum is 3, pageNum returns to 2 and the next load-more
                        // requests page 3. Page 1 never rolls back.
                        if (page > 1 && page == pageNum) {
                            pageNum--;
                        }
                        // A request failure calls loadMoreFail on the load-more module. A server
                        // failure only shows the message after base handling.
                        adapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onServerFailure(int code, String message) {
                        super.onServerFailure(code, message);
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    public final void handleResponse(CloseFriendsResponse response, int page) {
        // The refresh indicator is finished with a 100 ms delay on every response, whether or not
        // it holds any users.
        refreshLayout.finishRefresh(100);
        // A null response or a missing or empty user list ends loading. The empty view is shown
        // only when the adapter holds no rows yet, so an empty later page keeps the existing rows.
        if (response == null || response.getUserNetizen() == null || response.getUserNetizen().size() == 0) {
            if (adapter != null && adapter.getData().isEmpty()) {
                adapter.setEmptyView(R.layout.item_empty_search);
                adapter.setList(null);
            }
            adapter.getLoadMoreModule().loadMoreEnd();
            return;
        }

        adapter.getLoadMoreModule().loadMoreComplete();
        // Page 1 replaces the list and later pages append. A first page under 10 users, e.g. 7,
        // passes true to loadMoreEnd.
        if (page == 1) {
            adapter.setList(response.getUserNetizen());
            // A sticky MessageEvent with code 22 is posted whenever rows are set or appended, so
            // subscribers that register later still receive the latest one.
            EventBus.getDefault().postSticky(new MessageEvent(22));
            if (response.getUserNetizen().size() < 10) {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        } else {
            if (response.getUserNetizen().size() == 0) {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.addData(response.getUserNetizen());
                EventBus.getDefault().postSticky(new MessageEvent(22));
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        titleView.setText("亲密关系");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CloseFriendsAdapter();
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);

        pageNum = 1;
        loadPage(1);

        // Load-more does not trigger by itself when the rows do not fill the visible list.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        adapter.setOnItemClickListener((a, v, p) -> onItemClicked(a, v, p));

        refreshLayout.setEnableRefresh(false);

        confirmButton.setOnClickListener(v -> {
            if (callback != null && selectedUser != null) {
                callback.onUserSelected(selectedUser);
            }
            dismiss();
        });

        backButton.setOnClickListener(v -> dismiss());
    }

    /**
     * The adapter passed in by the listener is ignored, and the row is read from this.adapter at
     * the tapped position.
     */
    private void onItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedUser = this.adapter.getData().get(position);
        this.adapter.setPosition(position);
    }

    public void setCallback(UserSelectListener callback) {
        this.callback = callback;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // 回调接口
    public interface UserSelectListener {
        void onUserSelected(CloseFriendsResponse.UserNetizen user);
    }
}
