// Stand-in: the TUIKit chat UI kit (SystemEventMessage: a system event and its JSON data).
package com.tencent.qcloud.tim.uikit.modules.message;

public class SystemEventMessage {
    private int eventType;
    private String eventData;

    public int getEventType() { return eventType; }
    public String getEventData() { return eventData; }
}
