// Stand-in: the TUIKit chat UI kit (ReplyPreviewBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class ReplyPreviewBean {
}
