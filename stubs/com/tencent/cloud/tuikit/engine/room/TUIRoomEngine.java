// Stand-in: the TUIKit core / live components (TUIRoomEngine).
package com.tencent.cloud.tuikit.engine.room;

/** The room engine; with no engine here, leaving a room always succeeds. */
public class TUIRoomEngine {
    private static final TUIRoomEngine INSTANCE = new TUIRoomEngine();

    public static TUIRoomEngine sharedInstance() {
        return INSTANCE;
    }

    public void exitRoom(boolean syncWaiting, TUIRoomDefine.ActionCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
