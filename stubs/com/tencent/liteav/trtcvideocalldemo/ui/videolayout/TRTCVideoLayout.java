// Stand-in: the TRTC calling / live-room kit (TRTCVideoLayout).
package com.tencent.liteav.trtcvideocalldemo.ui.videolayout;

public class TRTCVideoLayout {
}
