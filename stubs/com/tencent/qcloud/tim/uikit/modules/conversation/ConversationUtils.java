// Stand-in: the TUIKit chat UI kit (ConversationUtils).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationUtils {

    /** The IM SDK's conversations as the kit's list rows (id: the peer user or group). */
    public static List<ConversationInfo> convertV2TIMConversationList(List<V2TIMConversation> conversations) {
        List<ConversationInfo> infos = new ArrayList<>();
        if (conversations == null) return infos;
        for (V2TIMConversation c : conversations) {
            ConversationInfo info = new ConversationInfo();
            boolean group = c.getType() == V2TIMConversation.V2TIM_GROUP;
            info.setGroup(group);
            info.setId(group ? c.getGroupID() : c.getUserID());
            info.setConversationId(c.getConversationID());
            info.setTitle(c.getShowName().isEmpty() ? info.getId() : c.getShowName());
            if (!c.getFaceUrl().isEmpty()) info.setIconUrlList(java.util.Collections.<Object>singletonList(c.getFaceUrl()));
            info.setUnRead(c.getUnreadCount());
            infos.add(info);
        }
        return infos;
    }
}
