// Stand-in: the TUIKit chat UI kit (ChatLayoutEventListener).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public interface ChatLayoutEventListener {
}
