// Stand-in: the TRTC SDK (TRTCCloud): no engine runs here; it keeps what is switched on.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TRTCCloudListener.TRTCVideoFrameListener frameListener;
    private boolean localAudio;
    /** The view the local camera previews into; null while no preview runs. */
    public TXCloudVideoView localPreview;
    private boolean customCapture;
    private boolean inRoom;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public TXBeautyManager getBeautyManager() { return beautyManager; }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        frameListener = listener;
        createGLContext();
        return 0;
    }

    /** Frames are processed in a GL context of their own, made once a preview runs with a process listener set. */
    private void createGLContext() {
        if (localPreview != null && frameListener != null) frameListener.onGLContextCreated();
    }

    public void enterRoom() { inRoom = true; }

    public void exitRoom() {
        inRoom = false;
        stopLocalAudio();
        stopLocalPreview();
    }

    public boolean isInRoom() { return inRoom; }

    public void startLocalAudio(int quality) { localAudio = true; }

    public void stopLocalAudio() { localAudio = false; }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localPreview = view;
        createGLContext();
    }

    public void stopLocalPreview() { localPreview = null; }

    public void stopAllRemoteView() {
    }

    public void enableCustomVideoCapture(boolean enable) { customCapture = enable; }

    /** Custom commands go to the room's other users; none is reachable here, so false. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) { return false; }
}
