/*
 * Lists the instant-messaging kit's conversations so the user can select some and delete them in
 * batches. onCreate reads the list type from the intent extra, loads and sorts that list, and
 * deep-copies it on a worker task. Must-show conversations and family or square entry items are
 * removed from the copy before it is shown. Selection is kept on each ConversationInfo. A delete
 * collects the selected items, asks for confirmation, splits them into batches of 100 and deletes
 * one batch at a time, with each success starting the next batch. finishDeleting ends a run,
 * whether it succeeds or fails.
 */
package com.zy.gamapp.ui.chat.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.ConversationManagerBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.ui.adapter.ConversationManagerAdapter;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamlib.base.utils.CollectionUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationManagerActivity extends BaseActivity<ConversationManagerBinding, BasePresenter> {
    /**
     * TYPE_ALL and TYPE_LONG_TIME are the values read from EXTRA_TYPE. Any other value matches no
     * case, so an empty list is shown.
     */
    public final int TYPE_ALL = 0;
    public final int TYPE_LONG_TIME = 1;
    public static String EXTRA_TYPE = "extra_data";
    public int conversationType;
    public ConversationManagerAdapter adapter;
    public boolean allChecked;
    public int deletedCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_manager;
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ConversationManagerActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, which is TYPE_ALL.
            conversationType = intent.getIntExtra(EXTRA_TYPE, 0);
        }
        initView();
        initListeners();
        loadConversations();
    }

    public final void initView() {
        binding.title.toolbarTitle.setText("会话管理");
        adapter = new ConversationManagerAdapter();
        binding.conversationRcv.setLayoutManager(new LinearLayoutManager(this));
        binding.conversationRcv.setAdapter(adapter);
    }

    public final void initListeners() {
        binding.title.toolbarBackAll.setOnClickListener(this::onBackClick);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });

        binding.checkAll.setOnClickListener(this::onCheckAllClick);
        binding.deleteBtn.setOnClickListener(this::onDeleteClick);
    }

    /**
     * Rebuilt from the selection flags on each delete click and read by deleteNextBatch.
     */
    public List<ConversationInfo> selectedList = new ArrayList<>();

    private void onDeleteClick(View v) {
        selectedList.clear();
        for (ConversationInfo conversationInfo : adapter.getData()) {
            if (conversationInfo.isSelect()) {
                selectedList.add(conversationInfo);
            }
        }

        // With nothing selected, a toast is shown and no confirmation dialog opens.
        if (selectedList.size() == 0) {
            ToastUtil.toastShortMessage("请选择要删除的对话");
            return;
        }

        showDeleteDialog();
    }

    /**
     * Shared between deleteNextBatch and the success callbacks. batchIndex points at the batch in
     * flight.
     */
    public List<List<ConversationInfo>> batches;
    public int batchIndex = 0;
    public int batchCount = 0;

    /**
     * Each slice is copied, so a batch does not depend on later changes to the source list. For
     * example, 250 items with a size of 100 give [0,100), [100,200) and [200,250), which is 3
     * batches. An empty list gives no batches.
     */
    public static <T> List<List<T>> partition(List<T> list, int batchSize) {
        List<List<T>> lists = new ArrayList<>();
        int totalSize = list.size();

        for (int start = 0; start < totalSize; start += batchSize) {
            int end = Math.min(totalSize, start + batchSize);
            lists.add(new ArrayList<>(list.subList(start, end)));
        }

        return lists;
    }

    public boolean deleting;

    /**
     * Resets the counters and sends only the first batch; the success callbacks chain the rest.
     */
    public final void deleteNextBatch() {
        if (selectedList.size() <= 0) {
            return;
        }

        showLoading("正在删除中");
        deletedCount = 0;
        deleting = false;
        batchIndex = 0;
        batchCount = 0;
        batches = partition(selectedList, 100);
        batchCount = batches.size();
        if (batchCount > 0 && !batches.isEmpty()) {
            deleteConversations(batches.get(0));
        }
    }

    public void deleteConversations(List<ConversationInfo> list) {
        ConversationManagerKit.getInstance().deleteMarkConversationList(list, false, new ConversationManagerKit.DeleteConversationCallBack() {
            @Override
            public void fail(int errorCode) {
                // A failure stops the chain. Batches already deleted stay removed from the data,
                // and the remaining batches are not tried.
                finishDeleting();
                ToastUtil.toastShortMessage("部分会话删除异常，请重新选择删除" + errorCode);
            }

            @Override
            public void success() {
                LogUtils.e("会话管理----删除成功" + list.size() + "===" + deletedCount + "===" + batchIndex);
                // The deleted items leave the adapter data here. The rows are redrawn only in
                // finishDeleting.
                adapter.getData().removeAll(list);

                batchIndex += 1;

                // With 3 batches, the third success brings batchIndex to 3, which equals
                // batchCount, so the run finishes.
                if (batchIndex == batchCount) {
                    finishDeleting();
                } else {
                    if (batches.size() > batchIndex) {
                        deleteConversations(batches.get(batchIndex));
                    }
                }
            }
        });
    }

    public final void finishDeleting() {
        hideLoading();
        // Runs after both success and failure: it hides loading, updates the kit's mark-unread
        // count, posts event type 81 and redraws the list.
        ConversationManagerKit.getInstance().updateMarkUnreadMessageCount();
        EventBus.getDefault().post(new MessageEvent(81));
        adapter.notifyDataSetChanged();
    }

    public void showDeleteDialog() {
        DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.setCallBack(() -> {
            deleteNextBatch();
        });
        new XPopup.Builder(this).mMlM1(0xFF000000).Mm1Mlm1m1(deleteDialog).show();
    }

    private void onCheckAllClick(View v) {
        // The button text and selected state follow the new value, and every loaded item gets the
        // same selection.
        allChecked = !allChecked;
        binding.checkAll.setText(allChecked ? "取消全选" : "全选");
        binding.checkAll.setSelected(allChecked);
        for (ConversationInfo conversationInfo : adapter.getData()) {
            conversationInfo.setSelect(allChecked);
        }
        adapter.notifyDataSetChanged();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ConversationInfo conversationInfo = this.adapter.getItem(position);
        // Toggles only the tapped item and redraws only that row.
        conversationInfo.setSelect(!conversationInfo.isSelect());
        this.adapter.notifyItemChanged(position);
    }

    private void onBackClick(View v) {
        finish();
    }

    public final void loadConversations() {

        List<ConversationInfo> conversations = new ArrayList<>();
        switch (conversationType) {
            case TYPE_ALL:
                conversations = ConversationManagerKit.getInstance().getUiShowConversationList();
                break;
            case TYPE_LONG_TIME:
                conversations = ConversationManagerKit.getInstance().getLongTimeConversationList();
                break;
        }
        // Sorts the returned list in place using ConversationInfo's natural order, before it is
        // copied.
        Collections.sort(conversations);
        setConversations(conversations);
    }

    public void setConversations(List<ConversationInfo> conversations) {
        ThreadUtils.ThreadTask<List<ConversationInfo>> task = new ThreadUtils.ThreadTask<List<ConversationInfo>>() {
            @Override
            public List<ConversationInfo> doInBackground() throws Throwable {
                // Work on a serialized deep copy so the kit's own list stays untouched
                List<ConversationInfo> list = new ArrayList<>();
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                    objectOutputStream.writeObject(conversations);
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                    // If serialization fails, the empty list is returned and the screen shows no
                    // conversations.
                    list = (List<ConversationInfo>) objectInputStream.readObject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return list;
            }

            @Override
            public void onSuccess(List<ConversationInfo> conversationInfos) {
                // Must-show conversations are never offered for deletion.
                conversationInfos.removeAll(ConversationManagerKit.getInstance().getMustShowConversationList());
                if (CollectionUtils.isNotEmpty(conversationInfos)) {
                    int size = conversationInfos.size();
                    // The loop walks backwards, so removing by index does not shift items not yet
                    // checked. For example, removing index 4 leaves 0 to 3 in place.
                    for (int i = size - 1; i >= 0; i--) {
                        ConversationInfo conversationInfo = conversationInfos.get(i);
                        if (conversationInfo.isFamilyEntryItem() || conversationInfo.isChatSquareEntryItem() || conversationInfo.isFamilyGroup()) {
                            //圈子和家族入口聊天室不可清除
                            conversationInfos.remove(i);
                            LogUtils.e("移除conversation:" + conversationInfo.getConversationId());
                        }
                    }
                }
                adapter.setList(conversationInfos);
            }
        };
        ThreadUtils.execute(task);
    }

    @Override
    public void initData() {

    }
}
