package com.zy.gamapp.ui.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.LoveStoryResponse;
import com.zy.gamapp.ui.dynamic.adapter.FindTalkTagAdapter;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicNotifyCenterActivity;
import com.zy.gamapp.ui.dynamic.loveStory.LoveStoryActivity;
import com.zy.gamapp.ui.dynamic.topic.TopicCenterActivity;
import com.zy.gamapp.ui.dynamic.topic.TopicDetailsActivity;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.widgets.TVLoopView;

import java.util.ArrayList;
import java.util.List;

public class DynamicHeaderView extends FrameLayout {
    // 数据列表

    public RecyclerView topicRecycler;
    public List<TopicBean> topicList = new ArrayList<>();
    public FindTalkTagAdapter talkTagAdapter;
    public TextView msgTipText, topicTextView;
    public ImageView msgTipAvatar;
    public Group msgTipGroup;
    public View msgTipBg;
    public TVLoopView loopView;


    public DynamicHeaderView(Context context) {
        this(context, null);
    }

    public DynamicHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end up here. initViews must run first because setupTopicList uses
     * topicRecycler, which initViews assigns.
     */
    public DynamicHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setupTopicList();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_find_header_hot, this);
        topicRecycler = findViewById(R.id.rcvTopic);
        topicTextView = findViewById(R.id.tvTopic);
        msgTipText = findViewById(R.id.tvMsgTip);
        msgTipAvatar = findViewById(R.id.ivTipUserHead);
        msgTipGroup = findViewById(R.id.groupMsgTip);
        msgTipBg = findViewById(R.id.msgTipBg);
        loopView = findViewById(R.id.tvLoopView);
        msgTipBg.setOnClickListener(this::onMsgTipClick);
        topicTextView.setOnClickListener(this::onTopicTitleClick);
    }

    public final void setupTopicList() {
        topicRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        talkTagAdapter = new FindTalkTagAdapter();
        topicRecycler.setAdapter(talkTagAdapter);
        // 添加点击事件
        talkTagAdapter.setOnItemClickListener(this::onTopicItemClick);
    }

    public void setUnreadMessage(String msg, String img) {
        // "0" and empty both hide the whole tip group. Any other value is shown as a count, with
        // the avatar.
        if (msg.equals("0") || StringUtils.isEmpty(msg)) {
            // 隐藏群组
            msgTipGroup.setVisibility(View.GONE);
        } else {
            // 显示群组
            msgTipGroup.setVisibility(View.VISIBLE);
            // 设置消息内容
            msgTipText.setText(msg + "条未读消息");
            GlideKtxUtils.loadCircleImg(this, img, msgTipAvatar);
        }
    }


    /**
     * Puts one "心动故事" entry at the front, and only when CP data is non-empty. Because the first
     * item is checked, repeat calls add no second entry.
     */
    public void setCPData(List<LoveStoryResponse.LoveStory> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (!topicList.isEmpty()) {
            TopicBean topicBean = topicList.get(0);
            if (topicBean.getTitle().equals("心动故事")) {
                return;
            }
        }
        //添加第一个话题
        TopicBean topicService = new TopicBean();
        topicService.setTitle("心动故事");
        if (topicList.isEmpty()) {
            topicList.add(topicService);
        } else {
            topicList.add(0, topicService);
        }
        // Here the adapter shows the full topicList, including the entry just added.
        talkTagAdapter.setList(topicList);
    }

    public void setTalkTagData(List<TopicBean> tagData) {
        if (tagData == null || tagData.isEmpty()) {
            return;
        }
        // Skipped only when there are more than two items and the first is "心动故事". With two or
        // fewer, tags are appended again.
        if (topicList.size() > 2) {
            TopicBean topicBean = topicList.get(0);
            if (topicBean.getTitle().equals("心动故事")) {
                return;
            }
        }
        //只展示前5个话题
        List<TopicBean> tempList = new ArrayList<>();
        // Takes at most the first five tags. For example, 8 tags become indices 0 to 4.
        tempList.addAll(tagData.subList(0, tagData.size() <= 5 ? tagData.size() : 5));
        topicList.addAll(tempList);
        // The adapter gets only the new tags, while topicList keeps the earlier entries too.
        talkTagAdapter.setList(tempList);
    }

    /**
     * 话题item点击事件
     */
    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转到话题详情
        if (talkTagAdapter.getItem(position).getTitle().equals("心动故事")) {
            getContext().startActivity(LoveStoryActivity.createIntent(getContext()));
            return;
        }
        TopicDetailsActivity.start(getContext(), talkTagAdapter.getItem(position));
    }


    /**
     * 消息提示事件
     */
    private void onMsgTipClick(View view) {
        //跳转到通知中心
        DynamicNotifyCenterActivity.start(getContext());
    }

    /**
     * 话题标题 查看全部
     */
    private void onTopicTitleClick(View view) {
        //跳转话题广场
        TopicCenterActivity.start(getContext());
    }

    public TVLoopView getTvLoopView() {
        return loopView;
    }
}
