// Stand-in: the TUIKit chat UI kit (FaceFragment).
package com.tencent.qcloud.tim.uikit.component.face;

public class FaceFragment {
}
