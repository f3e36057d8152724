// Stand-in: the TUIKit chat UI kit (KtxBridgeKt).
package com.tencent.qcloud.tim.uikit.modules.message.ext;

public class KtxBridgeKt {
}
