// Stand-in: the TUIKit chat UI kit (ConversationCommonHolder).
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

public class ConversationCommonHolder {
}
