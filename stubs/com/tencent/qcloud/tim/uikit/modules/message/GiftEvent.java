// Stand-in: the TUIKit chat UI kit (GiftEvent).
package com.tencent.qcloud.tim.uikit.modules.message;

public class GiftEvent {
}
