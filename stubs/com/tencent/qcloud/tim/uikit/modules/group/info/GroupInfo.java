// Stand-in: the TUIKit chat UI kit (GroupInfo: a group chat's info).
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache;

public class GroupInfo extends ChatInfo {
    /** The family the group belongs to, read from its group id. */
    public int getFamilyId() { return ChatSquareMemoryCache.INSTANCE.extractTgsNumber(getId()); }
}
