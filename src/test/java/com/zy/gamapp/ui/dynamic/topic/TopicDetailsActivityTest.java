/*
 * One Robolectric test runs the topic page for topic 7 against StandInServer. It seeds moment 1
 * with topicIds "3,7", moment 2 with "17", and moment 3 with a topics array holding id 7, and
 * expects moments 1 and 3 listed in that order while moment 2 is left out. The test then follows
 * the publish button: it checks the intent for DynamicPublishActivity, builds that activity from
 * the same intent, waits for topic 7 to be preselected, publishes, and reads the new moment's
 * topicIds back from the store. await and moment are shared helpers from NewMyDynamicActivityTest.
 */
package com.zy.gamapp.ui.dynamic.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.dynamic.DynamicPublishActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.StandInServer;

import static com.zy.gamapp.ui.dynamic.NewMyDynamicActivityTest.await;
import static com.zy.gamapp.ui.dynamic.NewMyDynamicActivityTest.moment;

/** A topic's page against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivityTest {
    /** The page lists the topic's moments only (named by their topicIds or their topics), and its publish button starts publishing with the topic: the moment carries it. */
    @Test
    public void listsTheTopicsMomentsAndPublishesWithIt() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        // The server decodes bodies with the device id, the same key the app's client uses.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("701");
        moment("1", "601", "山顶看日出");
        // A comma-separated list in which topic 7 comes second, so a match must look past the
        // first id.
        StandInServer.store().get("moments", "1").addProperty("topicIds", "3,7");
        moment("2", "602", "别的话题");
        StandInServer.store().put("topics", "3", new Gson().fromJson("{\"id\":\"3\",\"title\":\"美食\"}", com.google.gson.JsonObject.class));
        StandInServer.store().put("topics", "7", new Gson().fromJson("{\"id\":\"7\",\"title\":\"旅行\"}", com.google.gson.JsonObject.class));
        // "17" contains the digit 7, so leaving moment 2 out of the list shows that matching works
        // on whole ids, not on substrings.
        StandInServer.store().get("moments", "2").addProperty("topicIds", "17");
        moment("3", "603", "湖边露营"); // carries the topic as the feed shows it: in its topics
        // Moment 3 has no topicIds and names the topic only inside its topics array.
        StandInServer.store().get("moments", "3").add("topics", new Gson().fromJson("[{\"id\":\"7\",\"title\":\"旅行\"}]", com.google.gson.JsonArray.class));
        TopicBean topic = new Gson().fromJson("{\"id\":\"7\",\"title\":\"旅行\"}", TopicBean.class);
        // The topic travels as a serializable extra under TOPIC.
        ActivityController<TopicDetailsActivity> controller = Robolectric.buildActivity(TopicDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailsActivity.class).putExtra(TopicDetailsActivity.TOPIC, topic)).setup();
        // The try/finally destroys the activity even when an assertion fails.
        try {
            TopicDetailsActivity screen = controller.get();
            // The title is checked at once after setup, before any server wait.
            assertEquals("旅行", ((TextView) screen.findViewById(R.id.tvTopicTitle)).getText().toString());
            // Two items: moments 1 and 3 match topic 7 and moment 2 does not.
            await(() -> screen.adapter.getData().size() == 2);
            assertEquals("山顶看日出", screen.adapter.getItem(0).getDescription());
            assertEquals("湖边露营", screen.adapter.getItem(1).getDescription());

            screen.findViewById(R.id.tvTopicPublish).performClick();
            // Robolectric records the started intent instead of launching it, so the test builds
            // the next screen itself.
            Intent publish = shadowOf(screen).getNextStartedActivity();
            assertEquals(DynamicPublishActivity.class.getName(), publish.getComponent().getClassName());
            assertEquals("旅行", ((TopicBean) publish.getSerializableExtra("topic")).getTitle());

            // The publish screen preselects the topic among its loaded topics, and the moment goes out with it.
            ActivityController<DynamicPublishActivity> publisher = Robolectric.buildActivity(DynamicPublishActivity.class, publish).setup();
            try {
                DynamicPublishActivity page = publisher.get();
                // selectedTopics is keyed by topic id as a string.
                await(() -> page.selectedTopics.containsKey("7"));
                page.binding.contentEt.setText("今天和朋友一起去山里旅行");
                page.findViewById(R.id.toolbar_tv_publish).performClick();
                // The publish screen finishing marks that the publish request has completed.
                await(page::isFinishing);
                // The new moment is found by the start of its description, which none of the
                // seeded moments share.
                assertEquals("7", StandInServer.store().table("moments").values().stream()
                        .filter(m -> m.get("description").getAsString().startsWith("今天")).findFirst().get().get("topicIds").getAsString());
            } finally {
                publisher.pause().stop().destroy();
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
