// Stand-in: the loader of the Zego room engine's native libraries (none ship here).
package com.zentetec.trtc.talk.room.zego.roomengine;

/** Whether the engine's native libraries are loaded: none are here, so never. */
public final class ZegoSoLoader {
    private ZegoSoLoader() {
    }

    public static boolean isLoaded() {
        return false;
    }
}
