// Stand-in: the live-room kit's shared live state flags (LiveConstants).
package com.tencent.liteav.showlive.ui.common;

public class LiveConstants {
    public static boolean isInLive;
    public static boolean isShowing;
    public static boolean isLiving;
    public static boolean isPartyFloating;
}
