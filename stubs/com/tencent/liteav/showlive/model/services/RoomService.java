// Stand-in: the TRTC calling / live-room kit (RoomService).
package com.tencent.liteav.showlive.model.services;

import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;

/** Joins and leaves live rooms' groups; with no server behind it, every room can be joined. */
public class RoomService {
    private static final RoomService INSTANCE = new RoomService();
    public final Set<String> joined = new LinkedHashSet<>();

    public static RoomService getInstance() { return INSTANCE; }

    public void enterRoom(String roomId, CommonCallback callback) {
        joined.add(roomId);
        // The join is answered later, as the group join's round trip would be.
        if (callback != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onCallback(0, "success"));
    }

    public void exitRoom(String roomId, CommonCallback callback) {
        boolean was = joined.remove(roomId);
        if (callback != null) callback.onCallback(was ? 0 : -1, was ? "success" : "not in room");
    }
}
