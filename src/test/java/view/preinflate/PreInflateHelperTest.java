/*
 * Checks that PreInflateHelper inflates layouts ahead of time into its cache, and that inflate
 * hands out a cached view before inflating anew. Two rows are preloaded asynchronously, the test
 * waits until both are cached, and then takes them one at a time. A layout with nothing cached is
 * inflated on the spot and leaves its cache empty.
 */
package view.preinflate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreInflateHelperTest {

    @Test
    public void preloadedViewsAreHandedOutBeforeInflatingAgain() throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        PreInflateHelper helper = new PreInflateHelper();
        int layout = R.layout.item_blacklist_layout;
        helper.preloadAsyncCount(parent, layout, 2);
        long deadline = System.currentTimeMillis() + 10000;
        // The loop sleeps and idles the main looper in case the preload delivers its views there.
        // It stops once two views are cached or ten seconds pass, and the assertion after it
        // reports a timeout.
        while (helper.cache.countCached(layout) < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, helper.cache.countCached(layout));

        // acquire takes one preloaded view out of the cache directly, so the count drops from 2 to
        // 1.
        View cached = helper.cache.acquire(layout);
        assertNotNull(cached.findViewById(R.id.nickname_tv));
        assertEquals(1, helper.cache.countCached(layout));
        // With one view left, inflate takes it instead of inflating, which empties the cache for
        // this layout.
        View second = helper.inflate(parent, layout, 0);
        assertNotNull(second);
        assertEquals(0, helper.cache.countCached(layout));

        // nothing cached for another layout: it is inflated on the spot
        View direct = helper.inflate(parent, R.layout.showlive_item_live_room_manager, 0);
        assertNotNull(direct.findViewById(R.id.tv_item_name));
        assertNull(helper.cache.acquire(R.layout.showlive_item_live_room_manager));
    }
}
