// Stand-in: the TUIKit chat UI kit (ChatProvider).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/** The loaded messages of one chat, oldest first; the adapter it is set on shows them. */
public class ChatProvider implements IChatProvider {
    private final List<MessageInfo> dataSource = new ArrayList<>();
    private MessageListAdapter adapter;
    private final java.util.Set<Long> shownAtSeqs = new java.util.HashSet<>();

    @Override
    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public void setAdapter(MessageListAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) adapter.setDataSource(this);
    }

    public void addMessage(MessageInfo info) {
        dataSource.add(info);
        if (adapter != null) adapter.notifyItemInserted(dataSource.size() - 1);
    }

    public MessageInfo findMessage(String id) {
        for (MessageInfo m : dataSource) {
            if (id != null && id.equals(m.getId())) return m;
        }
        return null;
    }

    /** Stores the message's new cloud data (reward state, close number) and redraws its row. */
    public void updateRewardMessage(String msgId, CloudCustomDataBean bean) {
        for (int i = 0; i < dataSource.size(); i++) {
            MessageInfo m = dataSource.get(i);
            if (msgId != null && msgId.equals(m.getId()) && m.getTimMessage() != null) {
                m.getTimMessage().setCloudCustomData(GsonUtils.toJson(bean));
                if (adapter != null) adapter.notifyItemChanged(i);
            }
        }
    }

    /** Drops the @ notices already shown once; the rest count as shown from now on. */
    public void removeShowingList(ArrayList<V2TIMGroupAtInfo> atInfos) {
        atInfos.removeIf(at -> shownAtSeqs.contains(at.getSeq()));
        for (V2TIMGroupAtInfo at : atInfos) shownAtSeqs.add(at.getSeq());
    }

    /** Whether the @ notice's message is among the loaded messages. */
    public boolean existInShowMessageList(V2TIMGroupAtInfo atInfo) {
        return findInShowMessageList(atInfo.getSeq()) != null;
    }

    /** The loaded message with that seq, or null. */
    public MessageInfo findInShowMessageList(long seq) {
        for (MessageInfo m : dataSource) {
            if (m.getTimMessage() != null && m.getTimMessage().getSeq() == seq) return m;
        }
        return null;
    }
}
