// Stand-in: the voice room engine's manager (room SDK), which opens rooms here with no engine.
package com.zentetec.trtc.talk.room.manager

/** Opens a voice room; with no room engine here, a room with an id and a name opens at once. */
class VoiceRoomManager {
    /** callback gets (code, desc): 0 when the room opened. */
    fun createVoiceRoom(roomId: String, roomName: String, callback: (Int?, String?) -> Unit) {
        if (roomId.isEmpty()) callback(-1, "no room id") else callback(0, roomName)
    }
}
