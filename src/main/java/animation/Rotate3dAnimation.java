/*
 * Rotates a view in 3D as an Animation. For each frame it interpolates the angle, moves a Camera
 * along z, turns it about X or Y, and copies the camera's matrix into the frame's transformation.
 * initialize must run before applyTransformation, because it creates the Camera.
 */
package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D about an axis through (centerX, centerY) from fromDegrees to toDegrees,
 * moving it depthZ away from the viewer (towards it again when reverse).
 */
public class Rotate3dAnimation extends Animation {
    public static final int ROTATE_X_AXIS = 0;
    public static final int ROTATE_Y_AXIS = 1;

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    /**
     * Any value other than ROTATE_X_AXIS rotates about the Y axis.
     */
    private final int axis;
    private final boolean reverse;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, int axis, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.axis = axis;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in the interpolated time: going from 0 to 90 degrees, time 0.5 gives 45 degrees.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        // Without reverse, the depth shrinks from depthZ to 0; with reverse, it grows from 0 to
        // depthZ. With depthZ 300 at time 0.25, that is 225 forward and 75 reversed.
        camera.translate(0f, 0f, reverse ? depthZ * interpolatedTime : depthZ * (1f - interpolatedTime));
        if (axis == ROTATE_X_AXIS) {
            camera.rotateX(degrees);
        } else {
            camera.rotateY(degrees);
        }
        camera.getMatrix(matrix);
        // save and restore undo this frame's translate and rotate, so each frame starts from a
        // fresh camera.
        camera.restore();
        // The pre and post translations move the pivot to (centerX, centerY); without them the
        // turn would be about the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
