/*
 * Starts the login activity on an 800dp by 1280dp configuration with StandInServer running. It
 * idles the main looper so pending window-layout callbacks are delivered, then checks that
 * FoldScreenHelper sees the activity as foldable and that the screen recorded 800 as its window
 * width.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zy.gamapp.ui.login.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import appserver.StandInServer;

/** On a wide two-pane display the login screen's fold listener takes the window's width from androidx.window's layout info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp")
public class FoldScreenHelperTest {
    @Test
    public void theLoginScreenOnAFoldableTakesTheMaximumWindowWidth() {
        // The server is started and reset before the activity is built, because setup runs the
        // screen's creation at once.
        StandInServer.start();
        StandInServer.reset();
        ActivityController<NewLoginActivity> login = Robolectric.buildActivity(NewLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(FoldScreenHelper.isFoldable(login.get()));
        assertEquals(800, login.get().windowWidthDp);
        // The activity is taken through the rest of its lifecycle so it does not outlive the test.
        login.pause().stop().destroy();
    }
}
