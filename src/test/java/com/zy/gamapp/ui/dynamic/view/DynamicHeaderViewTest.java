/*
 * Puts a DynamicHeaderView inside a bare AppCompatActivity, fills its talkTagAdapter with topics
 * and love stories, and calls its click listeners directly. It then reads the Intents the host
 * recorded to see which screen each tap starts. Some of those Intents are built into real
 * activities so the test can read the title each one shows. Every controller created goes into a
 * shared list that tearDown pauses, stops and destroys. The third test runs TopicCenterActivity
 * against StandInServer and polls the main looper until the server's three topics reach its
 * adapter.
 */
package com.zy.gamapp.ui.dynamic.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.model.responseBean.LoveStoryResponse;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicNotifyCenterActivity;
import com.zy.gamapp.ui.dynamic.loveStory.LoveStoryActivity;
import com.zy.gamapp.ui.dynamic.topic.TopicCenterActivity;
import com.zy.gamapp.ui.dynamic.topic.TopicDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appserver.StandInServer;

/** The feed header: hot topics (at most five, the love stories entry first), the unread tip, and where each leads. */
@RunWith(RobolectricTestRunner.class)
public class DynamicHeaderViewTest {
    /**
     * Filled by host() and title(); tearDown walks it so that no activity from one test stays
     * alive into the next.
     */
    private final List<ActivityController<? extends AppCompatActivity>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<? extends AppCompatActivity> c : opened) c.pause().stop().destroy();
    }

    private AppCompatActivity host() {
        // setup() runs create, start and resume, so the header is built on a resumed activity.
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Builds n topics titled in order, so topics(7) gives t1 to t7. Positions in the adapter can
     * then be checked by title.
     */
    private static List<TopicBean> topics(int n) {
        List<TopicBean> out = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            TopicBean t = new TopicBean();
            t.setTitle("t" + i);
            out.add(t);
        }
        return out;
    }

    /** The title a placeholder screen shows once it is up. */
    private String title(ActivityController<? extends AppCompatActivity> screen) {
        // Setting the controller up launches the screen with the Intent it was built from, and it
        // is registered for teardown.
        opened.add(screen.setup());
        android.view.ViewGroup content = screen.get().findViewById(android.R.id.content);
        // Takes the first child of the content root's first child as a TextView. A different
        // layout shape in the started screen ends in a cast error or a null here.
        return ((android.widget.TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static String nextStarted(AppCompatActivity activity) {
        // Each call removes the oldest recorded start, so repeated calls see the starts in the
        // order they happened.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsFiveHotTopicsAfterTheLoveStoriesEntryAndEachTapOpensItsScreen() {
        AppCompatActivity activity = host();
        DynamicHeaderView header = new DynamicHeaderView(activity);
        // Seven topics go in and the adapter keeps only five.
        header.setTalkTagData(topics(7));
        assertEquals(5, header.talkTagAdapter.getData().size());
        header.setCPData(Collections.singletonList(new LoveStoryResponse.LoveStory()));
        // Setting the love stories a second time still gives 5 + 1 = 6 items, so the entry is not
        // added twice.
        header.setCPData(Collections.singletonList(new LoveStoryResponse.LoveStory()));
        assertEquals(6, header.talkTagAdapter.getData().size());
        assertEquals("心动故事", header.talkTagAdapter.getItem(0).getTitle());

        // The listener is called directly, so no layout is needed; position 0 is the love stories
        // entry.
        header.talkTagAdapter.getOnItemClickListener().onItemClick(header.talkTagAdapter, header, 0);
        assertEquals("心动故事", title(Robolectric.buildActivity(LoveStoryActivity.class, shadowOf(activity).getNextStartedActivity())));
        // The entry sits at 0, so position 2 holds the second topic, t2, which the TOPIC extra
        // must carry.
        header.talkTagAdapter.getOnItemClickListener().onItemClick(header.talkTagAdapter, header, 2);
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t2", ((TopicBean) topic.getSerializableExtra(TopicDetailsActivity.TOPIC)).getTitle());
        // A real click on the header's topic text, which has to start the topic center.
        header.topicTextView.performClick();
        assertEquals(TopicCenterActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void theUnreadTipShowsTheCountAndLeadsToTheNoticesAndZeroHidesIt() {
        AppCompatActivity activity = host();
        DynamicHeaderView header = new DynamicHeaderView(activity);
        // A count of "3" with an empty second argument must show the tip group and its text.
        header.setUnreadMessage("3", "");
        assertEquals(View.VISIBLE, header.msgTipGroup.getVisibility());
        assertEquals("3条未读消息", header.msgTipText.getText().toString());
        header.msgTipBg.performClick();
        assertEquals("消息通知", title(Robolectric.buildActivity(DynamicNotifyCenterActivity.class, shadowOf(activity).getNextStartedActivity())));
        // A count of "0" hides the whole group again.
        header.setUnreadMessage("0", "");
        assertEquals(View.GONE, header.msgTipGroup.getVisibility());
    }

    @Test
    public void theTopicSquareListsTheServersTopics() {
        StandInServer.start();
        // Reset after start so rows stored by earlier tests do not change the count.
        StandInServer.reset();
        for (int i = 1; i <= 3; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("title", "话题" + i);
            // Three topics keyed "1" to "3", titled 话题1 to 话题3.
            StandInServer.store().put("topics", String.valueOf(i), t);
        }
        ActivityController<TopicCenterActivity> c = Robolectric.buildActivity(TopicCenterActivity.class).setup();
        opened.add(c);
        // A ten-second wall-clock deadline, because the answer comes from another thread. Each
        // round idles the main looper so a posted result can reach the adapter, then sleeps to
        // give the network thread time.
        long end = System.currentTimeMillis() + 10000;
        while (c.get().adapter.getData().size() < 3) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no topics from the stand-in server");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Index 2 holds 话题3, so the server's order is kept in the list.
        assertEquals("话题3", c.get().adapter.getItem(2).getTitle());
    }
}
