// Stand-in: the TUIKit chat UI kit (VoiceRoomStatus).
package com.tencent.qcloud.tim.uikit.component.face;

public class VoiceRoomStatus {
}
