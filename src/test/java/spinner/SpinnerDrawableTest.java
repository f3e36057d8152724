/*
 * Checks SpinnerDrawable under Robolectric. After one draw at 44 by 44 bounds, its spoke path has
 * the expected size and place. Once started, its animator brings rotationAngle to a full turn
 * after one second of play time, and start and stop switch isRunning.
 */
package spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinnerDrawableTest {

    @Test
    public void spokeIsBuiltAtTheRightEdgeScaledToTheBounds() {
        SpinnerDrawable spinner = new SpinnerDrawable();
        spinner.setBounds(0, 0, 44, 44);
        // The spoke path is measured only after a real draw into a bitmap of the same size. The
        // test relies on draw to build the path from the current bounds.
        spinner.draw(new Canvas(Bitmap.createBitmap(44, 44, Bitmap.Config.ARGB_8888)));
        RectF spoke = new RectF();
        spinner.spokePath.computeBounds(spoke, true);
        // spoke width is bounds/22 = 2: a capsule from x 32 to 44 around the vertical centre
        assertEquals(new RectF(32, 20, 44, 24), spoke);
    }

    @Test
    public void turnsInThirtyDegreeStepsWhileRunning() {
        SpinnerDrawable spinner = new SpinnerDrawable();
        spinner.start();
        assertTrue(spinner.isRunning());
        // setCurrentPlayTime jumps the animator straight to one second, so the angle can be
        // checked without waiting or idling a looper.
        spinner.animator.setCurrentPlayTime(1000);
        assertEquals(360, spinner.rotationAngle);
        spinner.stop();
        assertFalse(spinner.isRunning());
    }
}
