// Stand-in: the TUIKit chat UI kit (ChatDetailResponse).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class ChatDetailResponse {
}
