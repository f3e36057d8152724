/*
 * Shows topics in a plain RecyclerView whose rows come from TopicListPresenter through the
 * TopicListView callback showTopics. onCreate wires the adapter and its tap handler, attaches the
 * presenter and only then asks it to load. A tapped row hands its TopicBean to
 * TopicDetailsActivity.
 */
package com.zy.gamapp.ui.dynamic.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.ui.dynamic.adapter.FindTalkTagAdapter;

import java.util.List;

import app.topic.TopicListPresenter;
import app.topic.TopicListView;

/** The topic square: every topic, a page at a time (TopicListPresenter); a tap opens the topic. */
public class TopicCenterActivity extends AppCompatActivity implements TopicListView {
    public final FindTalkTagAdapter adapter = new FindTalkTagAdapter();
    public final TopicListPresenter presenter = new TopicListPresenter();

    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        adapter.setOnItemClickListener((a, v, position) -> TopicDetailsActivity.start(this, adapter.getItem(position)));
        // The presenter is given this view before the first load is asked for, so its answer can
        // reach showTopics.
        presenter.onAttach(this);
        presenter.loadTopics(this, true);
    }

    @Override
    public void showTopics(List<TopicBean> topics, boolean refresh) {
        // With refresh the whole list is swapped, for example after a reload; otherwise the new
        // topics are appended after the rows already shown.
        if (refresh) adapter.setList(topics);
        else adapter.addData(topics);
    }
}
