// Stand-in: the TRTC calling / live-room kit (MyTXCloudVideoView).
package com.tencent.liteav.trtcvideocalldemo.ui.videolayout;

public class MyTXCloudVideoView {
}
