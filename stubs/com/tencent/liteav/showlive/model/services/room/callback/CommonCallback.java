// Stand-in: the TRTC calling / live-room kit (CommonCallback).
package com.tencent.liteav.showlive.model.services.room.callback;

public interface CommonCallback {
    void onCallback(int code, String msg);

    default void onCallback(int code, Object result) {
    }
}
