// Stand-in: the TRTC calling / live-room kit (BeautyUtils).
package com.tencent.liteav.model;

/** The app is built with the beauty kit (its stand-ins: beauty.BeautyEngine, com.faceunity.*), so beauty is there. */
public class BeautyUtils {
    public static boolean isHasBeauty() { return true; }
}
