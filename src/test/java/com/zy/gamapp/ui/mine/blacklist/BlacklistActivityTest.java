/*
 * Checks that BlacklistActivity loads the users that user 501 blocked from StandInServer and
 * removes one after its confirm dialog. The test seeds two blocked users and builds the screen
 * from getStartIntent. It waits until the adapter holds both, lays the RecyclerView out by hand to
 * reach the first row's remove button, and confirms the dialog. It then checks the adapter and the
 * server's blacklist table.
 */
package com.zy.gamapp.ui.mine.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.mine.bindphone.BindPhoneScreensTest;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The blacklist screen, opened through its start intent: the users this user blocked, one taken off after confirming. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {
    private ActivityController<BlacklistActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) {
        // Each round advances the main looper by 20 ms as well as sleeping 20 ms, so delayed posts
        // inside the screen also run; after 250 rounds the final assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets the lists lay out
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Lays the list out so its rows exist (the test window draws no frames). */
    private static androidx.recyclerview.widget.RecyclerView laidOut(androidx.recyclerview.widget.RecyclerView list) {
        // Measures and lays out at exactly 480 by 800 pixels, so the adapter binds rows and
        // findViewHolderForAdapterPosition(0) returns a holder rather than null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void block(String target, String nick) {
        JsonObject user = new JsonObject();
        user.addProperty("nickName", nick);
        StandInServer.store().put("users", target, user);
        JsonObject row = new JsonObject();
        row.addProperty("likeType", 4);
        // Keys join blocker and target with a colon, so 501 blocking 777 is stored as 501:777; the
        // test reads the same keys back at its end.
        StandInServer.store().put("blacklist", "501:" + target, row);
    }

    @Test
    public void listsTheBlockedUsersAndRemovesOneAfterConfirming() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        // User 501 must match the blocker part of the keys written by block.
        UserInfo.getInstance().setUserId("501");
        // Reuses the tap-guard reset from BindPhoneScreensTest, so the remove click is not ignored
        // as a repeat of an earlier test's tap.
        BindPhoneScreensTest.resetDoubleClick();
        block("777", "Al");
        block("778", "Bo");
        controller = Robolectric.buildActivity(BlacklistActivity.class,
                BlacklistActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        BlacklistActivity activity = controller.get();
        await(() -> activity.adapter.getData().size() == 2);
        // Row order comes from the server, so the test records which id sits at each position
        // instead of assuming 777 is first.
        long removed = activity.adapter.getData().get(0).getTargetUserId();
        long kept = activity.adapter.getData().get(1).getTargetUserId();

        laidOut(activity.binding.blackListRv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove_btn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the user reads the question
        // Clicking the confirm button of the newest dialog sends the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> activity.adapter.getData().size() == 1);
        assertEquals(kept, activity.adapter.getData().get(0).getTargetUserId());
        // Only the removed row's key is gone from the store; the other row's key stays.
        assertNull(StandInServer.store().get("blacklist", "501:" + removed));
        assertNotNull(StandInServer.store().get("blacklist", "501:" + kept));
    }
}
