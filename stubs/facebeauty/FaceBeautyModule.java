// Stand-in: beauty SDK's face-beauty processor (no renderer or resource bundles here: frames pass through unchanged).
package facebeauty;

import android.content.Context;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.zy.gamlib.base.download.DynamicFileCheck;

import listener.DynamicVideoPresenter;

public final class FaceBeautyModule {
    private static final FaceBeautyModule INSTANCE = new FaceBeautyModule();
    private DynamicVideoPresenter callback;
    private CameraFacingEnum cameraFacing;

    public static FaceBeautyModule getInstance() {
        return INSTANCE;
    }

    /** The SDK's resource bundles can't be had here, so the check reports them invalid. */
    public void checkFiles(Context context, DynamicFileCheck.CheckCallback callback) {
        callback.onCheckFinished(false);
    }

    public void setCallback(DynamicVideoPresenter callback) {
        this.callback = callback;
    }

    public void setCameraFacing(CameraFacingEnum facing) {
        cameraFacing = facing;
    }

    public int processTexture(int textureId, int width, int height) {
        return textureId;
    }

    public void release() {
        DynamicVideoPresenter c = callback;
        callback = null;
        if (c != null) c.onRelease();
    }
}
