/*
 * Starts TrackingManager with a callback that records results, then reports a touch and an ad
 * click. The test checks the last string handed to DnaBridge and what getEvent returns. The touch
 * is reported first with the same page and ad id, so the click event can carry the touch's
 * coordinates.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.reyun.dna.DnaBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingManagerTest {

    @Test
    public void adEventsCarryTheirTouchAndAreSentToTheSdk() throws Exception {
        List<String> results = new ArrayList<>();
        TrackingCallback callback = new TrackingCallback() {
            @Override public void onError(ErrorInfo errorInfo) { }
            @Override public void onResult(String result) { results.add(result); }
            @Override public void onEvent(String key, String value) { }
        };
        // Only the first start returns true; the repeated start is refused, and onResult receives
        // the app id just once.
        assertTrue(TrackingManager.startTracking(RuntimeEnvironment.getApplication(), "key", "app1", "ch", callback));
        assertFalse(TrackingManager.startTracking(RuntimeEnvironment.getApplication(), "key", "app1", "ch", callback));
        assertEquals(List.of("app1"), results);

        // An ACTION_UP touch at (12, 34); the click event sent afterwards is expected to carry x =
        // 12.
        MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 12f, 34f, 0);
        TrackingManager.trackTouch("home", "7", touch);
        TrackingManager.trackAdEvent("banner", 7, "home", "x", TrackingManager.AdEvent.CLICK);

        // Takes the last string in DnaBridge's sent list. It is expected to be "10:" followed by
        // JSON, hence substring(3) before parsing.
        String sent = DnaBridge.lMl11().sent.get(DnaBridge.lMl11().sent.size() - 1);
        assertTrue(sent.startsWith("10:"));
        JSONObject event = new JSONObject(sent.substring(3));
        assertEquals("ad_click", event.getString("event"));
        assertEquals(12.0, event.getDouble("x"), 0.01);
        // getEvent must reflect the same click: its event name and the ad id "7" passed to
        // trackTouch.
        EventParams params = TrackingManager.getEvent(RuntimeEnvironment.getApplication());
        assertEquals("ad_click", params.eventName);
        assertEquals("7", params.adId);
    }
}
