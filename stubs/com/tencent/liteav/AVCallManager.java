// Stand-in: the TRTC calling / live-room kit (AVCallManager).
package com.tencent.liteav;

public class AVCallManager {
}
