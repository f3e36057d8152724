// Stand-in: the TUIKit chat UI kit (ChatProvider).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class ChatProvider {
}
