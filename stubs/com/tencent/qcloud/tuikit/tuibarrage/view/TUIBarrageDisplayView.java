// Stand-in: the TUIKit core / live components (TUIBarrageDisplayView).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;

import org.greenrobot.eventbus.EventBus;

/** The room's message list: one line per message. */
public class TUIBarrageDisplayView extends LinearLayout implements ITUIBarrageDisplayView {
    public boolean atBottom = true;
    private String groupId;
    private final V2TIMAdvancedMsgListener roomMessages = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg.isSelf() || msg.getText() == null || groupId == null || !groupId.equals(msg.getGroupID())) return;
            TUIBarrageModel model = new TUIBarrageModel();
            model.message = msg.getText();
            model.extInfo.put("userId", msg.getSender());
            receiveBarrage(model);
            EventBus.getDefault().post(model); // the room screen hears of each message too
        }
    };

    public TUIBarrageDisplayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void receiveBarrage(TUIBarrageModel model) {
        TextView line = new TextView(getContext());
        line.setTextColor(android.graphics.Color.WHITE); // read over the room's video
        line.setText(model.message);
        addView(line);
    }

    /** Shows what the other members send to the room's IM group. */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(roomMessages);
    }

    public void scrollBottom() { atBottom = true; }

    public void destroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(roomMessages);
        removeAllViews();
    }
}
