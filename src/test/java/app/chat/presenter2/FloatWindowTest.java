/*
 * Drives FloatWindow under Robolectric: building it with a Builder, showing it, moving it by
 * dispatched touch events or updatePosition, and hiding, attaching and destroying it. The tests
 * read the position back through getX and getY. They show that touch Y is offset by the status
 * bar, that snapping to an edge runs on the main looper, and that a vertical-only window ignores
 * X.
 */
package app.chat.presenter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /**
     * Builds one MotionEvent stamped with the current uptime, dispatches it and returns it to the
     * pool with recycle.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void showsDragsSnapsToTheNearEdgeAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        FloatWindow window = new FloatWindow.Builder(context, new View(context))
                .setDraggable(true).setSnapToEdge(true).setStartPosition(10, 20).build();
        window.show();
        assertTrue(window.isShowing());
        assertTrue(window.isAttached());
        assertEquals(10, window.getX());

        int statusBar = window.getStatusBarHeight();
        // A MOVE with no preceding DOWN still moves the window. The raw Y includes the status bar
        // height, which getY leaves out, so 200 plus the bar reads back as 200.
        touch(window.rootLayout, MotionEvent.ACTION_MOVE, 30, 200 + statusBar);
        assertEquals(30, window.getX());
        assertEquals(200, window.getY());

        touch(window.rootLayout, MotionEvent.ACTION_UP, 30, 200 + statusBar);
        // The snap runs through the main looper, so it only lands once a second of looper time has
        // passed; x 30 is near the left edge, so it snaps to 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, window.getX());

        window.hide();
        assertFalse(window.isShowing());
        // hide leaves the window attached; only destroy detaches it.
        window.destroy();
        assertFalse(window.isAttached());
    }

    @Test
    public void verticalOnlyWindowKeepsItsX() {
        Context context = RuntimeEnvironment.getApplication();
        FloatWindow window = new FloatWindow.Builder(context, new View(context))
                .setVerticalOnly(true).setStartPosition(10, 20).build();
        window.show();
        // With vertical-only set, only y moves: x stays at its start value 10.
        window.updatePosition(90, 60);
        assertEquals(10, window.getX());
        assertEquals(60, window.getY());
    }

    @Test
    public void aFreshlyBuiltWindowAttachesWithItsContent() {
        Context context = RuntimeEnvironment.getApplication();
        View content = new View(context);
        FloatWindow window = new FloatWindow.Builder(context, content).build();
        // attachWindow works without show, on a window that was only built.
        window.attachWindow();
        assertTrue(window.isAttached());
        // The content view is wrapped in rootLayout rather than attached on its own.
        assertSame(window.rootLayout, content.getParent());
        window.destroy();
    }
}
