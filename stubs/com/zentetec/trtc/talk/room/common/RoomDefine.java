// Stand-in: the voice room engine's callback types.
package com.zentetec.trtc.talk.room.common;

public class RoomDefine {
    public interface ActionCallback {
        void onSuccess();

        void onError(CommonDefine.Error error, String message);
    }
}
