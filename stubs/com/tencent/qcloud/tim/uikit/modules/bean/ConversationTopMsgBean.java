// Stand-in: the TUIKit chat UI kit (ConversationTopMsgBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class ConversationTopMsgBean {
}
