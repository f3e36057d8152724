package livehelper;

/** Held by the live room; nothing is asked of it yet. */
public class LiveRoomHelper {
}
