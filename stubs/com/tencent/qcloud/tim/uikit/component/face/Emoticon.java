// Stand-in: the TUIKit chat UI kit (Emoticon).
package com.tencent.qcloud.tim.uikit.component.face;

public class Emoticon {
}
