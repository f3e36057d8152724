// Stand-in: the TUIKit chat UI kit (MessageLayout).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

public class MessageLayout {
}
