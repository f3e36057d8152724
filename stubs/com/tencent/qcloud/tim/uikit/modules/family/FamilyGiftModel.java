// Stand-in: the TUIKit chat UI kit (FamilyGiftModel).
package com.tencent.qcloud.tim.uikit.modules.family;

public class FamilyGiftModel {
}
