// Stand-in: the TUIKit chat UI kit (RecentEmojiManager).
package com.tencent.qcloud.tim.uikit.component.face;

public class RecentEmojiManager {
}
