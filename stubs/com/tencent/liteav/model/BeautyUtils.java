// Stand-in: the TRTC calling / live-room kit (BeautyUtils).
package com.tencent.liteav.model;

/** No beauty SDK runs here, so no beauty resources are ever installed. */
public class BeautyUtils {
    public static boolean isHasBeauty() { return false; }
}
