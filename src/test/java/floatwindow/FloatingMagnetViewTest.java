/*
 * Drags the floating room window with hand-built touch events. It checks that the window moves by
 * the finger's offset, then slides to the right-hand margin on release. The content frame is first
 * measured and laid out at 1080 by 1920, so the view has a width and the snap has a screen to
 * measure against. Afterwards the window is removed from FloatingWindowManager and the activity is
 * destroyed, so no window carries into later tests.
 */
package floatwindow;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.zy.gamapp.ui.live.floatwindow.EnFloatingView;
import com.zy.gamapp.ui.live.floatwindow.FloatingMagnetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import navigation.AppInitializer;

/** The minimised room's floating window follows a drag and snaps to the nearer screen edge. */
@RunWith(RobolectricTestRunner.class)
public class FloatingMagnetViewTest {

    /**
     * Builds a one-pointer event with the current uptime as both down and event time, dispatches
     * it straight to the view and recycles it back to the pool.
     */
    private static void touch(EnFloatingView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theWindowFollowsADragAndSnapsToTheNearerEdge() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RoomInfo room = new RoomInfo();
        room.roomId = "8801";
        room.ownerId = "900";
        room.streamUrl = "rtmp://127.0.0.1/live/8801";
        room.liveId = "live1";
        AppInitializer.enterRoom(controller.get(), room);
        EnFloatingView view = FloatingWindowManager.getInstance().getView();
        FrameLayout content = controller.get().findViewById(android.R.id.content);
        content.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        view.setX(FloatingMagnetView.EDGE_MARGIN);
        view.setY(300);
        // Largest left edge that keeps the view inside the 1080-pixel frame.
        int maxX = 1080 - view.getWidth();

        touch(view, MotionEvent.ACTION_DOWN, 40, 320);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // held long enough to be a drag
        touch(view, MotionEvent.ACTION_MOVE, 300, 500);
        touch(view, MotionEvent.ACTION_MOVE, 600, 520);
        // Offsets count from the down point (40, 320) to the last move (600, 520), so x =
        // EDGE_MARGIN + 560 and y = 300 + 200 = 500. The first move is only a step on the way.
        assertEquals(FloatingMagnetView.EDGE_MARGIN + 560, view.getX(), 0.5f);
        assertEquals(500, view.getY(), 0.5f);

        touch(view, MotionEvent.ACTION_UP, 600, 520);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(maxX - FloatingMagnetView.EDGE_MARGIN, view.getX(), 0.5f); // past the middle: the right edge
        assertEquals(500, view.getY(), 0.5f);
        FloatingWindowManager.getInstance().remove();
        controller.pause().stop().destroy();
    }
}
