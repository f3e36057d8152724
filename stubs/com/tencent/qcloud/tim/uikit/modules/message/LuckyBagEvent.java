// Stand-in: the TUIKit chat UI kit (LuckyBagEvent: a lucky bag's state).
package com.tencent.qcloud.tim.uikit.modules.message;

public class LuckyBagEvent {
    private int state;
    private long helperUid;

    /** 0: open to take, 1: taken. */
    public int getState() { return state; }
    public long getHelperUid() { return helperUid; }
}
