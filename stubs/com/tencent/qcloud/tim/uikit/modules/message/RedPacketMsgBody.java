// Stand-in: the TUIKit chat UI kit (RedPacketMsgBody).
package com.tencent.qcloud.tim.uikit.modules.message;

public class RedPacketMsgBody {
}
