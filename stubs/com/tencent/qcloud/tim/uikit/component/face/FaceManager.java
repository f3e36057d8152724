// Stand-in: the TUIKit chat UI kit (FaceManager).
package com.tencent.qcloud.tim.uikit.component.face;

public class FaceManager {
}
