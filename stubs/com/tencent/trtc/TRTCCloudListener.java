// Stand-in: the TRTC SDK (TRTCCloudListener).
package com.tencent.trtc;

public class TRTCCloudListener {
}
