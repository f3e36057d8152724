// Stand-in: the TUIKit chat UI kit (EmoticonWrapper).
package com.tencent.qcloud.tim.uikit.component.face;

public class EmoticonWrapper {
}
