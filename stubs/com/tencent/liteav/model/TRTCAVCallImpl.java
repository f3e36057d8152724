// Stand-in: the TRTC calling / live-room kit (TRTCAVCallImpl).
package com.tencent.liteav.model;

public class TRTCAVCallImpl {
}
