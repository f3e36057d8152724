/*
 * Plays the PlayerState role in which the StateContext's borrow manager is driven with argument 2,
 * alongside setting the surface holder on SurfaceController. startPreview, restorePreview and
 * cancel each finish by setting the context's default state, so the state is left after any one of
 * them. zoom writes a log line tagged with stateName and the other operations are empty.
 */
package zentevel;

import logging.AppLogger2;

import surface.SurfaceController;
import surface.SurfaceController.SurfaceListener;

import android.view.Surface;
import android.view.SurfaceHolder;

import photo.PlayerState;
import photo.StateContext;

public class BorrowVideoState implements PlayerState {

    public StateContext context;
    public final String stateName = "BorrowVideoState";

    public BorrowVideoState(StateContext stateContext) {
        this.context = stateContext;
    }

    @Override
    public void zoom(float maxScaleValue, int changeSurfaceSizeStateFlag) {
        AppLogger2.log(stateName, "zoom");
    }

    @Override
    public void startPreview(SurfaceHolder holder, float maxScaleValue) {
        // The holder goes to SurfaceController before the borrow starts, so the borrow finds the
        // surface already set. Borrow 2 is started here and ended with the same argument in cancel().
        SurfaceController.getInstance().setSurfaceHolder(holder, maxScaleValue);
        context.getBorrowManager().startBorrow(2);
        context.setState(context.getDefaultState());
    }

    @Override
    public void restorePreview(SurfaceHolder holder, float maxScaleValue) {
        // Only the holder is rebound here; no borrow is started, so this path needs no matching
        // endBorrow.
        SurfaceController.getInstance().setSurfaceHolder(holder, maxScaleValue);
        context.setState(context.getDefaultState());
    }

    @Override
    public void setScaleRange(float maxScaleValue, float minScaleValue, SurfaceListener surfaceListener) {

    }

    @Override
    public void bindHolder(SurfaceHolder holder, float maxScaleValue) {

    }

    @Override
    public void seek(boolean channel1Open, long seekTime) {

    }

    @Override
    public void cancel() {
        // Ends borrow 2 whether or not startPreview ran in this state, then returns to the default
        // state.
        context.getBorrowManager().endBorrow(2);
        context.setState(context.getDefaultState());
    }

    @Override
    public void bindSurface(Surface surface, float maxScaleValue) {

    }

    @Override
    public void play(String url) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }
}
