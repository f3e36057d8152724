// Stand-in: the TUIKit chat UI kit (EmoticonCollectionManager).
package com.tencent.qcloud.tim.uikit.component.face;

public class EmoticonCollectionManager {
}
