// Stand-in: the TUIKit chat UI kit (AvatarPanel).
package com.tencent.qcloud.tim.uikit.component.svga;

public class AvatarPanel {
}
