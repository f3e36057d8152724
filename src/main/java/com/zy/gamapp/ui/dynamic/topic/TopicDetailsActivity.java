/*
 * Shows the moments of one topic, passed in as a Serializable TopicBean extra, loaded through
 * DynamicPublishPresenter.getTopicList with the page number kept in page. onCreate asks for the
 * first page; each load-more raises page before asking, and the answers showDynamicCheck and
 * getDataFail replace, append or roll back from that number. Every other DynamicView callback here
 * is empty.
 */
package com.zy.gamapp.ui.dynamic.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.TopicDetailsBinding;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.UserDetailResponse;
import com.zy.gamapp.ui.dynamic.DynamicDetailActivity;
import com.zy.gamapp.ui.dynamic.DynamicPublishActivity;
import com.zy.gamapp.ui.dynamic.NewDynamicAdapter;

import java.util.List;

import app.ui.DynamicView;
import ui.DynamicPublishPresenter;

/**
 * A topic's screen, opened from a topic label with the topic: its title, its moments page by page
 * (a row opens its detail) and a publish button that starts publishing with the topic.
 */
public class TopicDetailsActivity extends AppCompatActivity implements DynamicView {
    /**
     * Extra key under which start puts the topic and onCreate reads it back.
     */
    public static final String TOPIC = "topic";

    public final DynamicPublishPresenter presenter = new DynamicPublishPresenter();
    public final NewDynamicAdapter adapter = new NewDynamicAdapter(false, null);
    public TopicBean topic;
    /**
     * The page last asked for: it starts at 1, is raised before each load-more request and lowered
     * again when that request fails, so showDynamicCheck can tell page 1 (replace) from later
     * pages (append).
     */
    public int page = 1;

    public static void start(Context context, TopicBean topic) {
        context.startActivity(new Intent(context, TopicDetailsActivity.class).putExtra(TOPIC, topic));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TopicDetailsBinding.inflate(getLayoutInflater()).getRoot());
        topic = (TopicBean) getIntent().getSerializableExtra(TOPIC);
        // A missing topic extra gives a null id and an empty title rather than a crash; the id is
        // fixed here, so every load-more call sends the same value.
        String topicId = topic == null ? null : topic.getId();
        ((TextView) findViewById(R.id.tvTopicTitle)).setText(topic == null ? "" : topic.getTitle());
        RecyclerView list = findViewById(R.id.rcvTopicDynamic);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> startActivity(DynamicDetailActivity.newIntent(this, adapter.getItem(position))));
        // ++page raises the counter before the request: page 1 becomes 2 and getTopicList asks for
        // page 2.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.getTopicList(this, ++page, topicId));
        // The topic, possibly null, is handed on so the new moment is published under it.
        findViewById(R.id.tvTopicPublish).setOnClickListener(v -> DynamicPublishActivity.startWithTopic(this, topic));
        presenter.onAttach(this);
        presenter.getTopicList(this, page, topicId);
    }

    /** Page 1 replaces the list, a later page is added; an empty or missing page ends loading. */
    @Override
    public void showDynamicCheck(CheckDynamicResponse response) {
        // On page 1 the list goes to setList whatever it holds, replacing any rows shown; on later
        // pages only a non-null list is appended.
        List<MomentData> list = response.getMomentList();
        if (page == 1) {
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // A page with rows completes this load so the next scroll can ask for page + 1; no rows
        // ends load-more.
        if (list == null || list.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getDataFail() {
        // Only a later page is rolled back: a failed load of page 3 returns page to 2, so the next
        // attempt asks for 3 again, while a failed first load keeps page at 1.
        if (page > 1) {
            page--;
        }
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * This and the callbacks below stay empty: this screen shows no loading, error, like, progress
     * or payment feedback.
     */
    @Override
    public void showLoading(boolean loading) {
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
    }

    @Override
    public void showUserDetail(UserDetailResponse response) {
    }

    @Override
    public void likeDynamicSuccess() {
    }

    @Override
    public void unLikeDynamicSuccess() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void moneyNotEnough() {
    }

    @Override
    public void showNoFreeDialog(String msg) {
    }

    @Override
    public void dismissDialog() {
    }
}
