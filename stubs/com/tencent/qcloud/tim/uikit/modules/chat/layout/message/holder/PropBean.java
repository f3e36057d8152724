// Stand-in: the TUIKit chat UI kit (PropBean).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

public class PropBean {
}
