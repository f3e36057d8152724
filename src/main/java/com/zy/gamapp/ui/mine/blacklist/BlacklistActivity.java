/*
 * Shows a paged list of blocked users and lets the user unblock one after a confirmation dialog.
 * onCreate sets up the list, the load-more hook and the dialog, then asks the presenter for page
 * 1. Each load-more event raises page and requests again, and showUsers either replaces the rows,
 * appends them or ends paging. Tapping a row's remove button records its position and opens the
 * shared dialog. Confirming stores that row as pendingItem and asks the presenter to delete it,
 * and removeSelectedItem later takes it out of the list. Tapping elsewhere on a row opens that
 * user's detail page.
 */
package com.zy.gamapp.ui.mine.blacklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.BlacklistDataBinding;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;

import blacklist.BlacklistPresenter;
import blacklist.BlacklistView;

public class BlacklistActivity extends BaseActivity<BlacklistDataBinding, BlacklistPresenter> implements BlacklistView {

    public BlacklistAdapter adapter;
    public BaseXpopup confirmDialog;
    /**
     * Row index picked by the remove button, read back when the user confirms; -1 means no row has
     * been picked yet.
     */
    public int selectedPosition = -1;
    /**
     * Row confirmed for removal, removed from the list after the server reply.
     */
    private GetTargetUsersResponse.UserListBean pendingItem;
    /**
     * Current page number. It starts at 1 and only loadNextPage raises it, so showUsers treats
     * page 1 as the load that replaces the whole list.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new BlacklistPresenter();
        }
        // onAttach runs even when the presenter already existed, so the view is bound again on
        // every call.
        presenter.onAttach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.toolBar.toolbarTitle.setText("黑名单");
        initRecyclerView();
        initLoadMore();
        // 初始化确认对话框
        initDialog();
        // The first request comes after initRecyclerView because showUsers writes straight into
        // the adapter.
        presenter.loadUsers(this, true, page);

        binding.toolBar.toolbarBackAll.setOnClickListener(v -> {
            closePage();
        });
    }

    public void closePage() {
        finish();
    }

    private void loadNextPage() {
        // The page is raised before the request, so after the first load the presenter is asked
        // for page 2, then 3, and so on.
        page++;
        presenter.loadUsers(this, true, page);
    }

    /**
     * 初始化确认对话框
     */
    public final void initDialog() {
        confirmDialog = new BaseXpopup(this);
        confirmDialog.setContent("是否移出黑名单");
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("确认");
        confirmDialog.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                // Skips the request if the list shrank below the picked row. For example, with 5
                // rows and selectedPosition 4 the request is sent, but with 3 rows it is skipped.
                if (adapter.getData() != null && adapter.getData().size() > selectedPosition) {
                    GetTargetUsersResponse.UserListBean item = adapter.getData().get(selectedPosition);
                    // The row object is kept instead of its index, so removeSelectedItem finds it
                    // again with indexOf even if rows moved in the meantime.
                    pendingItem = item;
                    presenter.deleteBlacklist(BlacklistActivity.this, item.getTargetUserId());
                }
            }

            @Override
            public void cancel() {
                // 用户取消操作 ，不做处理
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        binding.blackListRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlacklistAdapter();
        binding.blackListRv.setAdapter(adapter);
        // This layout shows in place of rows whenever the adapter holds no data.
        adapter.setEmptyView(R.layout.item_empty_search);
        // 设置移出按钮点击监听
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps closer together than 500 ms are ignored, so one burst of taps opens only one
            // dialog.
            if (!DoubleClickUtils.isFastDoubleClickL(500L)) {
                selectedPosition = position;
                // The same dialog from initDialog is reused for every row; only selectedPosition
                // tells it which row was picked.
                new XPopup.Builder(BlacklistActivity.this)
                        .mMlM1(0xFF000000)
                        .asCustom(confirmDialog)
                        .show();
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // this.adapter is needed because the lambda's own parameter named adapter hides the
            // field.
            NewUserDetailActivity.launch(this,  (this.adapter.getItem(position)).getTargetUserId());
        });
    }

    /**
     * 初始化加载更多
     */
    public final void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });
    }

    @Override
    public void showUsers(GetTargetUsersResponse response) {
        // With page 1 and 20 users, the list is replaced. With page 3 and an empty or null list,
        // nothing is added and loadMoreEnd is called.
        if (page == 1 && response.getUserList() != null && response.getUserList().size() > 0) {
            adapter.setList(response.getUserList());
            adapter.getLoadMoreModule().loadMoreComplete();
        } else if (response.getUserList() != null && response.getUserList().size() > 0) {
            adapter.addData(response.getUserList());
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void removeSelectedItem() {
        // indexOf relies on how UserListBean defines equality and gives -1 if the row is no longer
        // in the list.
        int index = pendingItem == null ? -1 : adapter.getData().indexOf(pendingItem);
        // Cleared before removing, so a repeated callback finds nothing and leaves the list alone.
        pendingItem = null;
        if (index != -1) {
            // The row leaves the list only after the presenter reports success, and the row
            // confirmed for removal is looked up again here.
            adapter.getData().remove(index);
            // Redraws the whole list, not just the removed row.
            adapter.notifyDataSetChanged();
        }
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BlacklistActivity.class);
    }
}
