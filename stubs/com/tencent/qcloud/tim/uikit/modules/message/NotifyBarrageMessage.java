// Stand-in: the TUIKit chat UI kit (NotifyBarrageMessage).
package com.tencent.qcloud.tim.uikit.modules.message;

public class NotifyBarrageMessage {
}
