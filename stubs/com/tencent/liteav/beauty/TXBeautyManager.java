// Stand-in: the TRTC calling / live-room kit (TXBeautyManager).
package com.tencent.liteav.beauty;

public class TXBeautyManager {
}
