/*
 * Checks that the system-backed provider maps the global animator duration scale to a Lottie
 * motion mode, with 0 giving reduced motion and 0.5 standard, and that a null context and the
 * standard provider both yield standard motion.
 */
package motion;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionProviderTest {

    @Test
    public void systemAnimationScaleOfZeroReducesMotion() {
        Context context = RuntimeEnvironment.getApplication();
        ReducedMotionProvider provider = new SystemMotionProvider();
        // Robolectric's settings are writable, so the test sets the global scale directly before
        // each resolveMode call reads it.
        Settings.Global.putFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        assertEquals(ReducedMotionMode.REDUCED_MOTION, provider.resolveMode(context));
        Settings.Global.putFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0.5f);
        assertEquals(ReducedMotionMode.STANDARD_MOTION, provider.resolveMode(context));
        assertEquals(ReducedMotionMode.STANDARD_MOTION, provider.resolveMode(null));
        assertEquals(ReducedMotionMode.STANDARD_MOTION, new StandardMotionProvider().resolveMode(context));
    }
}
