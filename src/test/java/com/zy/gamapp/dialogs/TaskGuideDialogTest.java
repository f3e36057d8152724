/*
 * Shows the beginner task guide in a fragment dialog over a plain activity, with StandInServer
 * answering request 114 and the claim. Each test seeds the server's tasks store under
 * "userId:taskId" keys, passes an initial TaskResponse through show(), and waits for request 114
 * before it checks the adapter, the completion flag or the dialog's visibility. The claim test
 * measures and lays out the RecyclerView so it can tap a real row.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.TaskResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The beginner task guide, shown as the home tab shows it: the server's tasks, a finished one claimed, all done closes it. */
@RunWith(RobolectricTestRunner.class)
public class TaskGuideDialogTest {
    private ActivityController<AppCompatActivity> screen;
    /**
     * Set only by the dialog's complete callback, which the second test waits on.
     */
    private boolean allDone;

    /**
     * Waits up to 200 rounds of 20 ms (about 4 s), idling the main looper each round so network
     * callbacks posted there run.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(config.AppConfig2.safeKey); // the key the app's client encrypts with (ApiImpl's device id)
        // User id 1201 matches the "1201:" prefix of the task keys stored below.
        UserInfo.getInstance().setUserId("1201");
        Utils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /**
     * The JSON is parsed into the dialog's initial TaskResponse, and the idle after show() lets
     * the fragment transaction attach the dialog and build its views.
     */
    private TaskGuideDialog show(String tasksJson) {
        TaskGuideDialog dialog = new TaskGuideDialog();
        dialog.setTaskResponse(GsonUtils.fromJson(tasksJson, TaskResponse.class));
        dialog.setCompleteCallback(() -> allDone = true);
        dialog.show(screen.get().getSupportFragmentManager(), "task_guide");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void aFinishedTaskIsClaimedAndTheListReloads() {
        // The server holds task t1 with status 4 for user 1201; the row for that status shows the
        // claim label asserted below.
        StandInServer.store().put("tasks", "1201:t1", JsonParser.parseString("{\"taskId\":\"t1\",\"taskName\":\"完善资料\",\"status\":4}").getAsJsonObject());
        TaskGuideDialog dialog = show("{\"opaTasks\":[{\"taskId\":\"t1\",\"taskName\":\"完善资料\",\"status\":4}]}");
        await(() -> StandInServer.last(114) != null && dialog.adapter.getData().size() == 1);
        RecyclerView list = dialog.taskRecycler;
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        TextView action = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_action);
        assertEquals("领取", action.getText().toString());
        action.performClick();
        // The claim must move the server's stored status from 4 to 5, and the reloaded list must
        // then show 5 while the dialog stays open.
        await(() -> StandInServer.store().get("tasks", "1201:t1").get("status").getAsInt() == 5);
        await(() -> dialog.adapter.getData().get(0).getStatus() == 5);
        assertTrue(dialog.isVisible());
    }

    @Test
    public void noTasksLeftTellsTheHomeTabAndCloses() {
        // The server store is left empty, so the list fetched through request 114 has no tasks.
        // The dialog is then expected to call the complete callback and close.
        TaskGuideDialog dialog = show("{\"opaTasks\":[{\"taskId\":\"t1\",\"status\":1}]}");
        await(() -> StandInServer.last(114) != null && allDone);
        // One more idle lets the dismissal run before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isVisible());
    }
}
