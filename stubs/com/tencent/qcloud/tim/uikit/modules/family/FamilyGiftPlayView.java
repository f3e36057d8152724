// Stand-in: the TUIKit chat UI kit (FamilyGiftPlayView).
package com.tencent.qcloud.tim.uikit.modules.family;

public class FamilyGiftPlayView {
}
