// Stand-in: the TRTC calling / live-room kit (ITRTCAVCall).
package com.tencent.liteav.model;

public class ITRTCAVCall {
}
