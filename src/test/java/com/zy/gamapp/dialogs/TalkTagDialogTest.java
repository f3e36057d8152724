/*
 * Drives the topic-tag dialog against StandInServer, which the dialog queries for topics as it
 * shows. The test first feeds a local list and taps items to check the two-topic limit,
 * deselection and what confirm hands on. It then stores 25 topics on the server and loads pages 1
 * and 2 to check the paging. The dialog's adapter, selection map, page field and loadTopics are
 * used directly, and every wait idles the main looper so network answers posted there get applied.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TalkTagDialogTest {
    /**
     * Builds a topic by string concatenation with no escaping, so an id or title containing a
     * quote would produce broken JSON; only plain ids and titles are used here.
     */
    private static TopicBean topic(String id, String title) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"" + title + "\"}", TopicBean.class);
    }

    /**
     * Runs at most 500 rounds of idling the main looper and then sleeping 20 ms, about 10 s in
     * all, then fails through the assertion if the condition still does not hold.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void picksAtMostTwoTopicsHandsThemOnAndPagesTheServersTopics() throws Exception {
        StandInServer.start(); // the dialog asks the server for topics as it shows
        StandInServer.reset();
        // The server is given the app's device id as its encryption key so it can read and answer
        // the client's requests.
        StandInServer.setEncryptKey(App.getApplicationInstance().getModuleConfig().getDeviceId());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<List<TopicBean>> handed = new ArrayList<>();
        TalkTagDialog dialog = new TalkTagDialog(activity);
        dialog.setLifecycleOwner(activity);
        // The list holds four entries including a null, and the size of 3 asserted below shows the
        // dialog drops the null.
        dialog.setList(new ArrayList<>(Arrays.asList(topic("1", "a"), null, topic("2", "b"), topic("3", "c"))));
        dialog.setCallback(handed::add);
        new XPopup.Builder(activity).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, dialog.adapter.getData().size());

        // Three taps select topics 1 and 2, and the third tap is refused with the limit toast,
        // which leaves exactly two entries in the selection map.
        for (int i = 0; i < 3; i++) dialog.adapter.getOnItemClickListener().onItemClick(dialog.adapter, dialog, i);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选两个话题", ShadowToast.getTextOfLatestToast());
        assertEquals(2, dialog.topicIdsMap.size());
        // Tapping the first topic again deselects it and removes key "1" from the map.
        dialog.adapter.getOnItemClickListener().onItemClick(dialog.adapter, dialog, 0);
        assertFalse(dialog.topicIdsMap.containsKey("1"));

        // Confirm calls the callback once with the dialog's list of topics, and entry 0 is
        // expected not deleted while entry 1 is expected deleted.
        dialog.confirmBtn.performClick();
        assertEquals(1, handed.size());
        assertFalse(handed.get(0).get(0).isDeleted());
        assertTrue(handed.get(0).get(1).isDeleted());
        // Showing three topics made the dialog ask for page 2 itself; its answer is awaited, or it
        // could land just after page 1's below and, read as page 1 (page is the dialog's field), replace it.
        await(() -> dialog.adapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Loading);

        // Twenty-five topics go into the server's store, so a page of 20 leaves 5 for page 2.
        for (int i = 1; i <= 25; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", "t" + i);
            t.addProperty("title", "topic" + i);
            StandInServer.store().put("topics", StandInServer.store().newId(), t);
        }
        // The page field is set before each load because, as noted above, the dialog reads that
        // field when the answer arrives.
        dialog.page = 1;
        dialog.loadTopics(activity, 1);
        // Page 1 fills the adapter with 20 rows, and page 2 appends the remaining 5 for 25, so the
        // last row has to be topic25.
        await(() -> dialog.adapter.getData().size() == 20);
        dialog.page = 2;
        dialog.loadTopics(activity, 2);
        await(() -> dialog.adapter.getData().size() == 25);
        assertEquals("topic25", dialog.adapter.getData().get(24).getTitle());
    }
}
