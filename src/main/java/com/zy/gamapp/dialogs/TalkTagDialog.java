/*
 * Shows a paged, pull-to-refresh list of topics in a popup and lets the user mark at most two of
 * them. The caller supplies the first list through setList, plus a lifecycle owner, an id map and
 * a callback, before the popup is created. onCreate wires the adapter, and refresh or load-more
 * then call loadTopics, whose response flows into onTopicsLoaded. Selection is kept in two places
 * that stay in step: the id map counts picks, and each topic's deleted flag is flipped for
 * display. Closing by either button goes through dismiss, which reports the topic list.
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
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.TalkTagResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.ui.adapter.TalkTagAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class TalkTagDialog extends BasePopupView {
    public RecyclerView topicRecycler;
    public ImageView backBtn;
    public TextView confirmBtn;
    public LifecycleOwner lifecycleOwner;
    public List<TopicBean> topics;
    public SmartRefreshLayout refreshLayout;
    public TalkTagAdapter adapter;
    public TopicSelectCallback callback;
    //话题是否被选中的map
    public Map<String, Object> topicIdsMap = new HashMap<>();
    /**
     * Page currently shown or being fetched; load-more raises it before the request, and a failed
     * later page lowers it back.
     */
    public int page = 1;//页码

    public TalkTagDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_talktag;
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.dialog_talktag;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        topicRecycler = findViewById(R.id.talk_topic_rcv);
        backBtn = findViewById(R.id.back_iv);
        confirmBtn = findViewById(R.id.confirm_btn);
        refreshLayout = findViewById(R.id.smartRefreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new TalkTagAdapter(R.layout.item_talktag);
        topicRecycler.setLayoutManager(layoutManager);
        adapter.setSelectable(true);
        topicRecycler.setAdapter(adapter);
        // Shows whatever setList stored before creation; later setList calls push straight into
        // the adapter instead.
        adapter.setList(topics);
        adapter.setItemColor("#000000");
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            toggleTopicSelection(adapter, view, position);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The field is raised first, so the request asks for the next page; e.g. after
                // page 2 is shown this asks for page 3.
                loadTopics(lifecycleOwner, ++page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts from the first page, which onTopicsLoaded treats as a full
                // replacement of the list.
                page = 1;
                loadTopics(lifecycleOwner, page);
            }
        });
        backBtn.setOnClickListener(v -> {
            dismiss();
        });
        // Confirm and back both dismiss, so the callback fires whichever button is used.
        confirmBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * 切换话题选中状态
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void toggleTopicSelection(BaseQuickAdapter adapter, View view, int position) {
        // Only key presence in the map counts as a pick; e.g. with two ids already in the map,
        // tapping a third shows a toast and changes nothing, while tapping one of the two removes
        // it and leaves room for another.
        String k = ((TopicBean) adapter.getData().get(position)).getId();
        boolean deleted = ((TopicBean) adapter.getData().get(position)).isDeleted();
        if (topicIdsMap.get(k) == null && topicIdsMap.size() >= 2) {
            ToastUtil.toastShortMessage("最多选两个话题");
            return;
        }
        if (topicIdsMap.get(k) != null) {
            topicIdsMap.remove(k);
        } else {
            topicIdsMap.put(k, !deleted);
        }
        ((TopicBean) adapter.getData().get(position)).setDeleted(!deleted);
        // Assumes topics is non-null and lines up with the adapter data by position; after a
        // page-1 load both name the same list, so this second write stores the same value again.
        topics.get(position).setDeleted(!deleted);
        adapter.notifyItemChanged(position, "select");
    }

    @Override
    public void dismiss() {
        if (callback != null) {
            // Hands over the whole topics list, picked and unpicked alike; picked topics differ
            // only by their deleted flag.
            callback.onTopicsChanged(topics);
        }
        super.dismiss();
    }

    public void onTopicsLoaded(TalkTagResponse responseBean) {
        // Branches on the page field, not on the page this particular request was sent for.
        if (page == 1) {
            refreshLayout.finishRefresh();
            //处理空
            if (responseBean == null || responseBean.getTopics() == null || responseBean.getTopics().isEmpty()) {
                // An empty or missing first page clears the list and shows the empty layout.
                adapter.setList(null);
                adapter.setEmptyView(R.layout.item_list_null);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.setList(responseBean.getTopics());
                // topics is the adapter's own list from here on, so later pages reach it too.
                topics = adapter.getData();
                // Turns load-more off when the first page does not fill the screen.
                adapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
            }
        } else {
            //处理空页面
            if (responseBean == null || responseBean.getTopics() == null || responseBean.getTopics().isEmpty()) {
                // An empty later page ends paging; the page field is not rolled back, e.g. it
                // stays at 4 if page 4 came back empty, until a refresh resets it.
                adapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
            adapter.addData(responseBean.getTopics());
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public void loadTopics(LifecycleOwner lifecycleOwner, int page) {
        ArrayMap<String, Object> data = new ArrayMap<>();
        data.put("page", page);
        // Each request asks for 20 rows per page.
        data.put("rows", 20);
        NetUtils.requestRechargeData(lifecycleOwner, 117, "topic", data, TalkTagResponse.class, new HttpCallback<TalkTagResponse>() {
            @Override
            public void onSuccess(TalkTagResponse response) {
                onTopicsLoaded(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
                // Here page is the parameter, the page this request asked for. The field is
                // lowered below so the next load-more retries that page; e.g. a failed page 3
                // leaves the field at 2, and the next scroll asks for 3 again.
                if (page == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    TalkTagDialog.this.page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    public void setTopicIdsMap(Map<String, Object> topicIdsMap) {
        this.topicIdsMap = topicIdsMap;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setList(List<TopicBean> topics) {
        // Removes null entries from the caller's own list through the iterator, before it is
        // stored and shown.
        if (topics != null) {
            Iterator<TopicBean> iterator = topics.iterator();
            while (iterator.hasNext()) {
                TopicBean topic = iterator.next();
                if (topic == null) {
                    iterator.remove();
                }
            }
        }
        this.topics = topics;
        // Before onCreate the adapter is still null; onCreate applies the stored list then.
        if (adapter != null) {
            adapter.setList(this.topics);
        }
    }

    public void setCallback(TopicSelectCallback callback) {
        this.callback = callback;
    }

    /**
     * 添加回调接口
     */
    public interface TopicSelectCallback {
        void onTopicsChanged(List<TopicBean> selectedTopics);
    }
}
