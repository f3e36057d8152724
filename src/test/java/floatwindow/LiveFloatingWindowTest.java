/*
 * Minimises a room into the floating window over a plain activity through
 * AppInitializer.enterRoom, then checks the two ways out. Tapping the player reopens
 * ShowLiveAudienceActivity with the room's ids as extras. The close button drops the player
 * without starting or finishing anything. Either way the view leaves its parent and
 * FloatingWindowManager holds no view afterwards. Each test opens its screen with open(), which
 * tearDown relies on.
 */
package floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.ShowLiveAudienceActivity;
import com.zy.gamapp.ui.live.floatwindow.EnFloatingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import navigation.AppInitializer;

import static org.robolectric.Shadows.shadowOf;

/** A live room minimised into the floating window, reopened from it and closed from it. */
@RunWith(RobolectricTestRunner.class)
public class LiveFloatingWindowTest {

    /**
     * The reopen intent carries these back: roomId as the int extra group_id (8801), ownerId as
     * pusher_id and liveId as live_id.
     */
    private static RoomInfo room() {
        RoomInfo room = new RoomInfo();
        room.roomId = "8801";
        room.roomName = "夜聊";
        room.ownerId = "900";
        room.ownerAvatar = "http://img/a.png";
        room.streamUrl = "rtmp://127.0.0.1/live/8801";
        room.liveId = "live1";
        return room;
    }

    private ActivityController<AppCompatActivity> controller;

    /** The screen the room is minimised over, on top of the app's activity list (kept by this test's application). */
    private AppCompatActivity open() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy(); // leaves no screen of this test on top of the list for later tests
    }

    private static EnFloatingView minimise(AppCompatActivity screen) {
        // Confirms this screen is on top before entering the room, because the next lines expect
        // the window inside this screen's content frame.
        assertEquals(screen, com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        AppInitializer.enterRoom(screen, room());
        EnFloatingView view = FloatingWindowManager.getInstance().getView();
        FrameLayout content = screen.findViewById(android.R.id.content);
        assertEquals(content, view.getParent());
        assertNotNull(view.playerView);
        return view;
    }

    @Test
    public void tappingTheWindowReopensTheRoomWithItsExtras() {
        AppCompatActivity screen = open();
        EnFloatingView view = minimise(screen);
        view.playerView.performClick();
        // Runs what the click posted to the main looper before the started activity is read.
        ShadowLooper.idleMainLooper();

        Intent reopened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowLiveAudienceActivity.class.getName(), reopened.getComponent().getClassName());
        // Resolving the intent proves the package manager knows the target activity.
        assertNotNull(screen.getPackageManager().resolveActivity(reopened, 0));
        assertEquals(8801, reopened.getIntExtra("group_id", 0));
        assertEquals("900", reopened.getStringExtra("pusher_id"));
        assertEquals("live1", reopened.getStringExtra("live_id"));
        assertTrue(reopened.getBooleanExtra("is_float", false));
        assertNull(view.getParent());
        assertNull(FloatingWindowManager.getInstance().getView());
    }

    @Test
    public void theCloseButtonStopsThePlayerAndTakesTheWindowAway() {
        AppCompatActivity screen = open();
        EnFloatingView view = minimise(screen);
        view.findViewById(R.id.iv_close_float_window).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(view.playerView);
        assertNull(view.getParent());
        assertNull(FloatingWindowManager.getInstance().getView());
        // Closing must neither open the room nor finish the screen underneath.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
