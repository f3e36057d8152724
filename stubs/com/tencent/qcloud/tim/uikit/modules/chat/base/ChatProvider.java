// Stand-in: the TUIKit chat UI kit (ChatProvider).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** The loaded messages of one chat, oldest first. */
public class ChatProvider implements IChatProvider {
    private final List<MessageInfo> dataSource = new ArrayList<>();

    @Override
    public List<MessageInfo> getDataSource() {
        return dataSource;
    }
}
