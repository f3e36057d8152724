// Stand-in: the TUIKit chat UI kit (ConversationUtils).
package com.tencent.qcloud.tim.uikit.modules.conversation;

public class ConversationUtils {
}
