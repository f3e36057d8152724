// Stand-in: the TUIKit chat UI kit (TipMessage: a tip line's payload).
package com.tencent.qcloud.tim.uikit.modules.message;

public class TipMessage {
    private String content;
    private int dataType;
    private String userId;

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public int getDataType() { return dataType; }

    public void setDataType(int dataType) { this.dataType = dataType; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }
}
