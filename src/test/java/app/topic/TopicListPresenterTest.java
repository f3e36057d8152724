/*
 * Seeds 25 topics into StandInServer's store and drives TopicListPresenter through a refresh, a
 * next-page load and a second refresh. The attached view callback records each page with its
 * refresh flag. The test expects pages of 20 and then 5 in insertion order, and a refresh that
 * starts again from the first topic. The presenter's page counter must read 2 at the end.
 */
package app.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import appserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TopicListPresenterTest {

    /**
     * Idles the main looper until n pages have arrived, so callbacks posted there can run. It
     * fails after ten seconds instead of hanging.
     */
    private static void awaitPages(List<?> pages, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (pages.size() < n) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in server");
            Thread.sleep(20);
        }
    }

    @Test
    public void topicsComePageByPageAndARefreshStartsOver() throws InterruptedException {
        StandInServer.start();
        // reset clears rows left by earlier tests, so the counts below start from exactly 25
        // topics.
        StandInServer.reset();
        for (int i = 1; i <= 25; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("title", "topic " + i);
            StandInServer.store().put("topics", StandInServer.store().newId(), t);
        }
        List<List<TopicBean>> pages = new ArrayList<>();
        List<Boolean> refreshes = new ArrayList<>();
        TopicListPresenter presenter = new TopicListPresenter();
        presenter.onAttach((topics, refresh) -> {
            pages.add(topics);
            refreshes.add(refresh);
        });
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        presenter.loadTopics(owner, true);
        // Each load waits for its own page before the next starts, so the page order and the
        // counter follow the order of the calls.
        awaitPages(pages, 1);
        presenter.loadTopics(owner, false);
        awaitPages(pages, 2);
        assertEquals(20, pages.get(0).size());
        assertTrue(refreshes.get(0));
        assertEquals(5, pages.get(1).size());
        // The second page continues where the first ended: 25 topics split as 20 + 5, so it starts
        // at topic 21.
        assertEquals("topic 21", pages.get(1).get(0).getTitle());
        assertFalse(refreshes.get(1));

        presenter.loadTopics(owner, true);
        awaitPages(pages, 3);
        assertEquals("topic 1", pages.get(2).get(0).getTitle());
        // After the second refresh the counter reads 2, so the refresh set it back rather than
        // continuing on from the page-two load.
        assertEquals(2, presenter.page);
    }
}
