// Stand-in: the TUIKit chat UI kit's event-bus event (MessageEvent).
package com.tencent.qcloud.tim.uikit.eventbus;

public class MessageEvent {
    private final int type;
    private int intValue;
    private String stringValue;
    private Object objValue;
    /** Set by the handler that consumed the event. */
    public boolean isUsed;

    public MessageEvent(int type) { this.type = type; }

    public MessageEvent(int type, int value) {
        this.type = type;
        this.intValue = value;
        this.objValue = value;
    }

    public MessageEvent(int type, String value) {
        this.type = type;
        this.stringValue = value;
        this.objValue = value;
    }

    public MessageEvent(int type, Object value) {
        this.type = type;
        this.objValue = value;
    }

    public int getType() { return type; }

    public int getIntValue() { return intValue; }

    public String getStringValue() { return stringValue; }

    public Object getObjValue() { return objValue; }
}
