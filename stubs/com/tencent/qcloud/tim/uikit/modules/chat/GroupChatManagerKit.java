// Stand-in: the TUIKit chat UI kit (GroupChatManagerKit).
package com.tencent.qcloud.tim.uikit.modules.chat;

public class GroupChatManagerKit {
}
