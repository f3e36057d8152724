package surface;

import android.view.SurfaceHolder;

/** Keeps the surface holder the preview draws into and its maximum scale. */
public class SurfaceController {
    private static final SurfaceController INSTANCE = new SurfaceController();
    private SurfaceHolder surfaceHolder;
    private float maxScaleValue;

    public static SurfaceController getInstance() {
        return INSTANCE;
    }

    public void setSurfaceHolder(SurfaceHolder holder, float maxScaleValue) {
        this.surfaceHolder = holder;
        this.maxScaleValue = maxScaleValue;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public float getMaxScaleValue() {
        return maxScaleValue;
    }

    /** Listener a state is handed with a scale range. */
    public interface SurfaceListener {
    }
}
