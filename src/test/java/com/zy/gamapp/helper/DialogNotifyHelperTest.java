/*
 * Checks how DialogNotifyHelper queues FuTuDialog notices built from TipCustomMessage payloads.
 * Each enqueued message becomes one dialog in dialogQueue, and only the dialog at the head is
 * shown. After about five seconds that dialog leaves the queue and the next one shows; once all
 * notices have run, the chat messages are gone from history. setUp logs in, so sent() can send to
 * user 900 and history() can read that conversation back.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.zy.gamapp.dialogs.FuTuDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Pushed notices from chat messages, shown one after another by DialogNotifyHelper. */
@RunWith(RobolectricTestRunner.class)
public class DialogNotifyHelperTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        V2TIMManager.getInstance().login("501", "sig", null);
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // track this test's screens, so they leave the list when destroyed
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Builds the payload by parsing JSON, as the app receives it. expand is encoded again as a
     * JSON string, and the helper turns that string into the dialog's list.
     */
    private static TipCustomMessage tip(String title, String expand) {
        return GsonUtils.fromJson("{\"describe\":\"" + title + "\",\"content\":\"去看看\",\"url\":\"https://example.invalid/n\",\"expand\":"
                + GsonUtils.toJson(expand) + "}", TipCustomMessage.class);
    }

    private static V2TIMMessage sent() {
        V2TIMMessage m = V2TIMManager.getMessageManager().createCustomMessage("{}".getBytes());
        V2TIMManager.getMessageManager().sendMessage(m, "900", null, null);
        return m;
    }

    /**
     * Reads back up to ten messages exchanged with user 900; only an answer delivered before the
     * call returns is collected.
     */
    private static List<V2TIMMessage> history() {
        List<V2TIMMessage> out = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("900", 10, null, new com.tencent.imsdk.v2.V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                out.addAll(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return out;
    }

    @Test
    public void noticesShowInTurnForFiveSecondsEachAndTheirMessagesGo() {
        DialogNotifyHelper helper = DialogNotifyHelper.getInstance();
        V2TIMMessage first = sent();
        V2TIMMessage second = sent();
        helper.enqueueNotify(activity, first, tip("第一条", "[]"));
        shadowOf(Looper.getMainLooper()).idle();
        FuTuDialog shown = helper.dialogQueue.get(0);
        assertTrue(shown.isShow());
        assertEquals("第一条", shown.titleView.getText().toString());
        assertEquals("去看看", shown.btnView.getText().toString());

        helper.enqueueNotify(activity, second, tip("第二条", "[{}]"));
        shadowOf(Looper.getMainLooper()).idle();
        // A notice enqueued while another is showing waits behind it, and its expand of "[{}]"
        // gives one list entry.
        assertEquals(2, helper.dialogQueue.size());
        assertEquals(1, helper.dialogQueue.get(1).list.size());

        FuTuDialog next = helper.dialogQueue.get(1);
        assertFalse(next.isShow());
        // 5100 ms passes the five-second display time, so the first dialog leaves the queue and
        // the waiting one moves to the head and shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(1, helper.dialogQueue.size());
        assertSame(next, helper.dialogQueue.get(0));
        assertTrue(next.isShow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertTrue(helper.dialogQueue.isEmpty());
        // Both sent messages have been removed from the conversation by the time their notices
        // have run.
        assertTrue(history().isEmpty());
    }

    @Test
    public void aNoticeWhoseListIsNoJsonIsDroppedAndDestroyEmptiesTheQueue() {
        DialogNotifyHelper helper = DialogNotifyHelper.getInstance();
        helper.enqueueNotify(activity, sent(), tip("坏的", "not json"));
        // An expand that is not JSON makes enqueueNotify drop the notice without queuing anything.
        assertTrue(helper.dialogQueue.isEmpty());
        helper.enqueueNotify(activity, sent(), tip("好的", "[]"));
        assertEquals(1, helper.dialogQueue.size());
        controller.pause().stop().destroy();
        assertTrue(helper.dialogQueue.isEmpty());
        // Destroying the screen empties the queue and drops the singleton, so getInstance returns
        // a new helper.
        assertTrue(DialogNotifyHelper.getInstance() != helper);
        // Builds a fresh screen so that tearDown has a live controller to destroy.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }
}
