// Stand-in: the TUIKit chat UI kit (GiftBean).
package com.tencent.qcloud.tim.uikit.component.gift;

public class GiftBean {
}
