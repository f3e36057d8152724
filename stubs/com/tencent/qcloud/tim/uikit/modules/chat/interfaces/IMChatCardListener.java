// Stand-in: the TUIKit chat UI kit (IMChatCardListener).
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

public interface IMChatCardListener {
}
