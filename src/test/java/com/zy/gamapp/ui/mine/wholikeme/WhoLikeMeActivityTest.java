/*
 * Runs WhoLikeMeActivity against StandInServer over real HTTP. The server's store is seeded with
 * one fan who follows user 501, and the screen loads that fan. Clicks on the row's heart must then
 * make 501 follow back and unfollow, with each change showing both in the adapter and in the
 * store's follows table. Answers arrive off the main thread, so await() alternates idling the main
 * looper with short sleeps until a condition holds; VisitorsActivityTest reuses await().
 */
package com.zy.gamapp.ui.mine.wholikeme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** Who likes me, opened through its intent: the fans from the stand-in; the heart follows one back and takes it back. */
@RunWith(RobolectricTestRunner.class)
public class WhoLikeMeActivityTest {
    private ActivityController<WhoLikeMeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Polls up to 300 times, each time advancing the main looper by 20 ms and sleeping 20 ms of
     * real time, so it gives up after about 300 × 20 ms = 6 s of sleep plus the time spent on
     * checks. The condition is checked once more after the loop, so one that turns true on the
     * last step still passes.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void listsTheFansAndTheHeartFollowsBackThenUnfollows() {
        StandInServer.start();
        StandInServer.reset();
        // The HTTP client is given the app's OkHttpClient before any request is made.
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        JsonObject fan = new JsonObject();
        fan.addProperty("nickName", "粉丝");
        // Follows are keyed as follower:followed, so 701:501 means 701 follows 501, and the
        // follow-back is looked up below as 501:701.
        StandInServer.store().put("users", "701", fan);
        StandInServer.store().put("follows", "701:501", new JsonObject());
        controller = Robolectric.buildActivity(WhoLikeMeActivity.class, WhoLikeMeActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        WhoLikeMeActivity activity = controller.get();
        // Waits for the data and for a bound row, since the heart is clicked through the row's
        // view.
        await(() -> activity.adapter.getData().size() == 1 && activity.mBinding.likeRv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("粉丝", activity.adapter.getData().get(0).getNickName());
        assertFalse(activity.adapter.getData().get(0).isMyLike());

        activity.mBinding.likeRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like).performClick();
        await(() -> activity.adapter.getData().get(0).isMyLike());
        // The blacklist table stays empty: the click on the heart must not block the fan.
        assertEquals(0, StandInServer.store().table("blacklist").size());
        // The store is polled rather than read once, leaving time for the request to finish after
        // the flag changes.
        await(() -> StandInServer.store().get("follows", "501:701") != null);

        activity.mBinding.likeRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_like).performClick();
        await(() -> !activity.adapter.getData().get(0).isMyLike());
        // Once the flag is off again, the follow record must be gone; this is read directly,
        // without waiting.
        assertNull(StandInServer.store().get("follows", "501:701"));
    }
}
