// Stand-in: the TUIKit chat UI kit (OfflineMessageBean).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
}
