// Stand-in: the TUIKit chat UI kit (LuckyBagEvent).
package com.tencent.qcloud.tim.uikit.modules.message;

public class LuckyBagEvent {
}
