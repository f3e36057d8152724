// Stand-in: the TUIKit chat UI kit (SystemEventMessage).
package com.tencent.qcloud.tim.uikit.modules.message;

public class SystemEventMessage {
}
