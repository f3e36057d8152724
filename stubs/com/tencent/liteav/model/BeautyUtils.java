// Stand-in: the TRTC calling / live-room kit (BeautyUtils).
package com.tencent.liteav.model;

public class BeautyUtils {
}
