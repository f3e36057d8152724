// Stand-in: the TRTC calling / live-room kit (PkGroupAttributeBean).
package com.tencent.liteav.showlive.ui.bean;

public class PkGroupAttributeBean {

    /** One step of a PK's play schedule, as the room's group attributes carry it. */
    public static class LivePKPlayConfig {
    }
}
