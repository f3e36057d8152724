/*
 * Declares a final class with no members; it cannot be subclassed.
 */
package com.zentetec.trtc.talk.room.api;

public final class RoomApi {
}
