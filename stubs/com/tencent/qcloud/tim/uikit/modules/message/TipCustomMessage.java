// Stand-in: the TUIKit chat UI kit (TipCustomMessage: a custom message's JSON payload).
package com.tencent.qcloud.tim.uikit.modules.message;

public class TipCustomMessage {
    private String id;
    private int customType;
    private String content;
    private String describe;
    private String url;
    private String expand;
    private String extra;
    private String extraTip;
    private String tipMessage;

    public String getId() { return id; }

    public int getCustomType() { return customType; }

    public String getContent() { return content; }

    public String getDescribe() { return describe; }

    public String getUrl() { return url; }

    public String getExpand() { return expand; }

    public String getExtra() { return extra; }

    public String getExtraTip() { return extraTip; }

    public String getTipMessage() { return tipMessage; }
}
