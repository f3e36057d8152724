// Stand-in: the TUIKit chat UI kit (EmoticonPackget).
package com.tencent.qcloud.tim.uikit.component.face;

public class EmoticonPackget {
}
