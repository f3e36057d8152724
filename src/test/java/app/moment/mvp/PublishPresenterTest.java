/*
 * Runs PublishPresenter's publish flow against StandInServer under Robolectric. Each test attaches
 * a view whose callbacks append short strings to told, calls publishMoment, then drains the main
 * looper until the expected number of callbacks has arrived. The first test checks the callback
 * order on success and reads back what the server stored. The second makes action 11 fail and
 * checks that the server's message reaches onError. tearDown calls DynamicActions.register after
 * every test, including the one that overrides action 11 through StandInServer.on.
 */
package app.moment.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zy.gamapp.model.responseBean.TalkTagResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import appserver.Action;
import appserver.StandInServer;
import appserver.actions.DynamicActions;

@RunWith(RobolectricTestRunner.class)
public class PublishPresenterTest {
    /**
     * Records view callbacks in arrival order, and the assertions compare the whole list, so
     * "hide" must come before the outcome; onError entries carry an "error " prefix.
     */
    private final List<String> told = new ArrayList<>();
    private PublishPresenter presenter;
    private FragmentActivity owner;

    @Before
    public void setUp() {
        // Both start and reset run before every test; the first test reads index 0 of the
        // "moments" store as its own moment.
        StandInServer.start();
        StandInServer.reset();
        presenter = new PublishPresenter();
        presenter.onAttach(new TalkTagView() {
            @Override public void showTags(TalkTagResponse responseBean) { }
            @Override public String getSelectedTag() { return null; }
            @Override public void onTagSelected(String tagName) { }
            @Override public void onPublishSuccess() { told.add("published"); }
            @Override public void hideLoading() { told.add("hide"); }
            @Override public void onError(String message) { told.add("error " + message); }
        });
        owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        DynamicActions.register();
    }

    /**
     * Polls until told holds n entries. Each round idles the main looper so posted callbacks run,
     * then sleeps 20 ms; after 10000 ms the test fails instead of hanging. For example, await(2)
     * returns once "hide" and the outcome are both recorded.
     */
    private void await(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (told.size() < n) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in server");
            Thread.sleep(20);
        }
    }

    @Test
    public void aPublishedMomentIsKeptAsOriginalAndTheScreenIsTold() throws InterruptedException {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("content", "first post");
        presenter.publishMoment(owner, params);
        // Two callbacks are expected on success: the loading is hidden, then the screen is told it
        // was published.
        await(2);

        assertEquals(List.of("hide", "published"), told);
        JsonObject kept = StandInServer.store().all("moments").get(0).getAsJsonObject();
        assertEquals("first post", kept.get("content").getAsString());
        // The stored moment has its "original" flag set to true as well as the sent content.
        assertTrue(kept.get("original").getAsBoolean());
    }

    @Test
    public void aRefusedPublishHidesTheLoadingAndShowsTheServersMessage() throws InterruptedException {
        // Overrides action 11, the request publishMoment sends here. The handler throws Fail(7,
        // "too often"), and only the message text is checked in the view.
        StandInServer.on(11, (body, store) -> {
            throw new Action.Fail(7, "too often");
        });
        // Empty params are enough, because the handler throws without reading the body.
        presenter.publishMoment(owner, new ArrayMap<>());
        await(2);
        assertEquals(List.of("hide", "error too often"), told);
    }
}
