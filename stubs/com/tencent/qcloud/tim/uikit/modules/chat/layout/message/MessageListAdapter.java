// Stand-in: the TUIKit chat UI kit (MessageListAdapter).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

public class MessageListAdapter {
}
