// Stand-in: the TUIKit chat UI kit (Emoji).
package com.tencent.qcloud.tim.uikit.component.face;

public class Emoji {
}
