// Stand-in: the TRTC SDK (TRTCCloud).
package com.tencent.trtc;

public class TRTCCloud {
}
