// Stand-in: the TRTC SDK (TRTCCloudListener).
package com.tencent.trtc;

public abstract class TRTCCloudListener {
    public interface TRTCVideoFrameListener {
        void onGLContextCreated();

        int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame src, TRTCCloudDef.TRTCVideoFrame dst);

        void onGLContextDestory();
    }
}
