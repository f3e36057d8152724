// Stand-in: beauty SDK's render engine (no renderer here: frames pass through unchanged).
package beauty;

import android.content.Context;

import com.faceunity.core.enumeration.CameraFacingEnum;

public final class BeautyEngine {
    public interface InitCallback {
        void onInit(boolean registered);
    }

    private static final BeautyEngine INSTANCE = new BeautyEngine();
    private CameraFacingEnum cameraFacing;
    private boolean prepared;

    public static BeautyEngine getInstance() {
        return INSTANCE;
    }

    /** No licence can be had here: the callback is told the engine is not registered. */
    public void init(Context context, InitCallback callback) {
        callback.onInit(false);
    }

    public void prepare(Object config) {
        prepared = true;
    }

    public void setCameraFacing(CameraFacingEnum facing) {
        cameraFacing = facing;
    }

    public int processTexture(int textureId, int width, int height) {
        return textureId;
    }

    public void release() {
        prepared = false;
    }
}
