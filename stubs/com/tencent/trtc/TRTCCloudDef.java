// Stand-in: the TRTC SDK (TRTCCloudDef).
package com.tencent.trtc;

public class TRTCCloudDef {
}
