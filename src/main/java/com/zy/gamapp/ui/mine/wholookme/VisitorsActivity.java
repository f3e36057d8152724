/*
 * Shows the users who viewed the current user's profile, loading them page by page through
 * VisitorsPresenter and drawing them with VisitorsAdapter. On create it sets a fixed ChatInfo as
 * the chat kit's current chat and, when online, marks that conversation read. Each onResume resets
 * to page 1 and reloads. The presenter answers through showVisitors, which replaces the list on
 * page 1 and appends on later pages. Row taps open a profile, the message button opens a chat, and
 * the buy button opens the VIP page.
 */
package com.zy.gamapp.ui.mine.wholookme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.zy.gamapp.R;
import com.zy.gamapp.VisitorsDataBinding;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.model.responseBean.NewGetTargetUsersResponse;
import com.zy.gamapp.model.responseBean.UserListBean;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.ui.mine.vip.BuyVipActivity;
import com.zy.gamapp.utils.PointReporter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class VisitorsActivity extends BaseActivity<VisitorsDataBinding,VisitorsPresenter> implements VisitorsView{


    /**
     * Page number sent as startRow. Page 1 replaces the list and any higher page appends. It is
     * set to 1 by onResume and onRefresh and raised by onLoadMore.
     */
    public int pageIndex;
    public VisitorsAdapter adapter;

    /**
     * Picks the screen from the current user's isMan flag: true returns an intent for
     * FemaleVisitorsActivity, false returns one for this activity.
     */
    public static Intent newIntent(Context context) {
        if (UserInfo.getInstance().isMan()) {
            return new Intent(context, FemaleVisitorsActivity.class);
        }
        return new Intent(context, VisitorsActivity.class);
    }

    @Override
    public void createPresenter() {
        // The guard keeps one presenter attached if this is called more than once.
        if (presenter == null) {
            presenter = new VisitorsPresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitors;
    }


    @Override
    public void showVisitors(NewGetTargetUsersResponse newGetTargetUsersResponse) {
       // Both indicators are stopped whatever started the load, so neither spinner is left
       // running.
       binding.refreshLayout.finishRefresh();
       binding.refreshLayout.finishLoadMore();

        // Later pages add to the shown data and redraw the whole list, so page 2 with 10 entries
        // after 20 shows 30.
        if (pageIndex > 1) {
            adapter.getData().addAll(newGetTargetUsersResponse.getViewList());
            adapter.notifyDataSetChanged();
        } else {
            // On page 1, a null response or an empty list swaps the list for the listNull
            // placeholder.
            if (newGetTargetUsersResponse == null || newGetTargetUsersResponse.getViewList().size() == 0) {
                binding.visitorsRv.setVisibility(View.GONE);
                binding.listNull.setVisibility(View.VISIBLE);
            } else {
                binding.visitorsRv.setVisibility(View.VISIBLE);
                binding.listNull.setVisibility(View.GONE);
            }
            // A null response passes null to setList, which leaves the list empty.
            adapter.setList(newGetTargetUsersResponse == null ? null : newGetTargetUsersResponse.getViewList());
        }
    }

    public final void setRefreshListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records a page view under the given event name.
        PointReporter.INSTANCE.recordSimpleEvent("whoseeme_page");

        // The chat id "-2" is also used below to build the conversation id that gets marked read.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId("-2");
        chatInfo.setChatName("谁看过我");
        chatInfo.setTopChat(false);
        chatInfo.setType(1);
        presenter.setCurrentChat(chatInfo);


        // Pull gestures are off, so the list is filled by the page-1 load in onResume rather than
        // by pulling.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        adapter = new VisitorsAdapter();
        binding.visitorsRv.setLayoutManager(new LinearLayoutManager(this));
        binding.visitorsRv.setAdapter(adapter);
        setRefreshListeners();

        // The adapter registers only btn_message as a child view, so child clicks open a chat and
        // other taps open a profile.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        // Marking read is only tried when connected, and a failure is only logged.
        if (NetworkUtils.isConnected()) {
            // The conversation id is "c2c_" followed by the chat id, giving "c2c_-2".
            ConversationManagerKit.getInstance().markConversationAsRead("c2c_" + chatInfo.getId(),
                new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    TUIKitLog.e("VisitorsActivity", "processHistoryMsgs setReadMessage failed, code = " +code + ", desc = " + desc);
                }

                @Override
                public void onSuccess() {
                    TUIKitLog.d("VisitorsActivity", "processHistoryMsgs setReadMessage success");
                }
            });
        }

        binding.backBtn.setOnClickListener(view -> onBackClick(view));
        binding.buyVipBtn.setOnClickListener(view -> onBuyVipClick(view));
    }


    @Override
    public void onPause() {
        super.onPause();
        // 界面退出
        if (isFinishing() && C2CChatManagerKit.getInstance() != null) {
            C2CChatManagerKit.getInstance().destroyChat();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1, so the list is fresh after coming back
        // from a profile or the VIP page.
        pageIndex = 1;
        presenter.loadVisitors(this, pageIndex);

    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, and a failed request does not lower it again.
        pageIndex+=1;
        presenter.loadVisitors(this, pageIndex);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        pageIndex=1;
        presenter.loadVisitors(this, pageIndex);
    }

    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        // this.adapter is named because the parameter shadows the field. The position indexes the
        // adapter's data list directly.
        UserListBean visitorObj = this.adapter.getData().get(position);
        // The user id is turned into a String by joining it to "", and the chat type is 1.
        ChatActivity.startChat(this, 1, "" + visitorObj.getUserId(), visitorObj.getNickName());
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Long.parseLong throws on a non-numeric userId. The catch then prints the error and no
        // profile opens.
        try {
            UserListBean visitorQueryResponse = adapter.getData().get(position);
            NewUserDetailActivity.launch(this, Long.parseLong(visitorQueryResponse.getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转充值会员页
     */
    public void openBuyVip() {
        Intent intent = BuyVipActivity.newIntent(this);
        startActivity(intent);
    }

    /**
     * 返回点击
     */
    private void onBackClick(View view) {
        closePage();
    }

    /**
     * 关闭页面
     */
    public void closePage(){
        finish();
    }

    /**
     * 购买VIP按钮点击
     */
    private void onBuyVipClick(View view){
        openBuyVip();
    }
}
