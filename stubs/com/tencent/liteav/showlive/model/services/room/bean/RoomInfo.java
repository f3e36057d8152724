// Stand-in: the TRTC calling / live-room kit (RoomInfo).
package com.tencent.liteav.showlive.model.services.room.bean;

import java.util.Objects;

/** A live room as the room list holds it; two entries with the same room id are the same room. */
public class RoomInfo {
    public String roomId;
    public String roomName;
    public String ownerId;
    public String ownerName;
    public String ownerAvatar;
    public String coverUrl;
    public String streamUrl;
    public String liveId;
    public int channel;
    /** When watching began (SystemClock.elapsedRealtime), 0 before. */
    public long startWatchTime;

    public RoomInfo() {
    }

    public RoomInfo(String roomId, String roomName, String ownerId, String coverUrl) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.ownerId = ownerId;
        this.coverUrl = coverUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoomInfo && Objects.equals(roomId, ((RoomInfo) o).roomId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(roomId);
    }
}
