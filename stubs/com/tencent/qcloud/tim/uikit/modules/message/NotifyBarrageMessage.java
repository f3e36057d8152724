// Stand-in: the TUIKit chat UI kit (NotifyBarrageMessage).
package com.tencent.qcloud.tim.uikit.modules.message;

/** A notice shown as a scrolling barrage line; key names its kind (e.g. "recruit_create"). */
public class NotifyBarrageMessage {
    private String key;
    private String content;

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }
}
