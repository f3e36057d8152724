// Stand-in: the TUIKit chat UI kit (ChatLayout).
package com.tencent.qcloud.tim.uikit.modules.chat;

public class ChatLayout {
}
