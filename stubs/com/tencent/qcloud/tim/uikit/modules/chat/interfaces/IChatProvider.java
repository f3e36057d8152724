// Stand-in: the TUIKit chat UI kit (IChatProvider).
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

public class IChatProvider {
}
