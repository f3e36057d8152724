// Stand-in: the TUIKit chat UI kit (NewMemberTipsHolder).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

public class NewMemberTipsHolder {
}
