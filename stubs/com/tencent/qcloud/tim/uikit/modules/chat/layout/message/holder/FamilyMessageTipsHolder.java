// Stand-in: the TUIKit chat UI kit (FamilyMessageTipsHolder).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

public class FamilyMessageTipsHolder {
}
