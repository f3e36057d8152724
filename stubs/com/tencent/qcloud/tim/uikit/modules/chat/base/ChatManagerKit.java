// Stand-in: the TUIKit chat UI kit (ChatManagerKit).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class ChatManagerKit {
}
