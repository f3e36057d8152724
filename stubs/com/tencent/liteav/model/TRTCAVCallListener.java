// Stand-in: the TRTC calling / live-room kit (TRTCAVCallListener).
package com.tencent.liteav.model;

public interface TRTCAVCallListener {
}
