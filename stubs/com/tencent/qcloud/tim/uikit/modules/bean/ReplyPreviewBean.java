// Stand-in: the TUIKit chat UI kit (ReplyPreviewBean: the message a reply quotes).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class ReplyPreviewBean {
    private int revokeState;

    /** 1: the quoted message was revoked. */
    public int getRevokeState() { return revokeState; }
}
