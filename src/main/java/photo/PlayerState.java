/*
 * Defines the operations every player state must handle: preview on a SurfaceHolder or Surface,
 * zoom and scale limits, seeking, and playback control. StateContext keeps one implementation as
 * current and swaps it through setState.
 */
package photo;

import android.view.Surface;
import android.view.SurfaceHolder;

import surface.SurfaceController.SurfaceListener;

/** One state of the player's state machine; StateContext forwards each operation to it. */
public interface PlayerState {
    void zoom(float maxScaleValue, int changeSurfaceSizeStateFlag);

    void startPreview(SurfaceHolder holder, float maxScaleValue);

    void restorePreview(SurfaceHolder holder, float maxScaleValue);

    void setScaleRange(float maxScaleValue, float minScaleValue, SurfaceListener surfaceListener);

    void bindHolder(SurfaceHolder holder, float maxScaleValue);

    void seek(boolean channel1Open, long seekTime);

    void cancel();

    void bindSurface(Surface surface, float maxScaleValue);

    void play(String url);

    void pause();

    void stop();

    void resume();
}
