// Stand-in: the voice room engine's manager (room SDK), which opens rooms here with no engine.
package com.zentetec.trtc.talk.room.manager;

import com.zentetec.trtc.talk.room.common.RoomDefine;
import com.zentetec.trtc.talk.room.state.RoomState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Opens a voice room; with no room engine here, a room with an id and a name opens at once. */
public class VoiceRoomManager {
    private final int channel;
    private final RoomState roomState = new RoomState();
    private final SeatManager seatManager = new SeatManager();
    private final VoiceRoom voiceRoom = new VoiceRoom();
    private String roomId;

    public VoiceRoomManager() {
        this(0);
    }

    public VoiceRoomManager(int channel) {
        this.channel = channel;
    }

    public int getChannel() { return channel; }

    public RoomState getRoomState() { return roomState; }

    public SeatManager getSeatManager() { return seatManager; }

    public VoiceRoom getVoiceRoom() { return voiceRoom; }

    public String getRoomId() { return roomId; }

    public void setRoomId(String roomId) { this.roomId = roomId; }

    /** The party this manager's room belongs to (kept in its room state). */
    public long getPartyId() { return roomState.partyId; }

    public void setPartyId(long partyId) { roomState.partyId = partyId; }

    /** callback gets (code, desc): 0 when the room opened. */
    public void createVoiceRoom(String roomId, String roomName, Function2<Integer, String, Unit> callback) {
        if (roomId.isEmpty()) callback.invoke(-1, "no room id");
        else callback.invoke(0, roomName);
    }

    /** Releases the room: its seats empty. */
    public void destroy() {
        seatManager.seats.clear();
    }

    /** The users on the room's seats, by user id. */
    public static class SeatManager {
        final List<String> seats = new ArrayList<>();

        public List<String> getSeatList() { return seats; }

        public boolean isOnSeat(String userId) { return seats.contains(userId); }
    }

    public class VoiceRoom {
        /** With no engine, leaving always succeeds; the seats empty. */
        public void exitRoom(RoomDefine.ActionCallback callback) {
            seatManager.seats.clear();
            if (callback != null) callback.onSuccess();
        }
    }
}
