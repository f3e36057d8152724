// Stand-in: the TRTC SDK (TXCloudVideoView).
package com.tencent.rtmp.ui;

public class TXCloudVideoView {
}
