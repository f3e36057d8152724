/*
 * Seeds both of user 7's level records in StandInServer and opens LevelActivity on tab 1. It waits
 * until both fragments have bound their level numbers, then checks each fragment's exp text,
 * progress bar and next-level line. The rich fragment sits at index 0 of the activity's fragments
 * list and the charm fragment at index 1, and the test reads their bindings directly. The
 * controller is kept in a field so tearDown can destroy the activity.
 */
package com.zy.gamapp.ui.mine.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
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

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The level screen, opened on its charm tab: both tabs show the user's levels from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {
    /**
     * Assigned inside the test; tearDown relies on it being set.
     */
    private ActivityController<LevelActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Waits up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds. An
     * interrupt is rethrown as an AssertionError.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Builds one level record. The level, current exp and next level are strings, schedule is a
     * number and needExp is always "50". A null next leaves out nextLevel entirely.
     */
    private static JsonObject level(String level, String exp, double schedule, String next) {
        JsonObject o = new JsonObject();
        o.addProperty("level", level);
        o.addProperty("currentExp", exp);
        o.addProperty("schedule", schedule);
        o.addProperty("needExp", "50");
        if (next != null) o.addProperty("nextLevel", next);
        return o;
    }

    @Test
    public void bothTabsShowTheLevelsFromTheServer() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("7");
        JsonObject user = new JsonObject();
        // Rich level 12 with schedule 0.37 is expected to show progress 37, so schedule is scaled
        // by 100. Next level 13 shows as "Lv 13".
        user.add("richLevel", level("12", "1200", 0.37, "13"));
        // The charm record has no nextLevel, so despite its schedule of 0.5 the fragment must show
        // full progress and hide the next-level line.
        user.add("charmLevel", level("30", "9000", 0.5, null));
        StandInServer.store().put("users", "7", user);

        controller = Robolectric.buildActivity(LevelActivity.class,
                LevelActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        LevelActivity a = controller.get();
        RichLevelFragment rich = (RichLevelFragment) a.fragments.get(0);
        CharmLevelFragment charm = (CharmLevelFragment) a.fragments.get(1);
        // The bindings stay null until the fragments create their views, so they are checked
        // before their text is read.
        await(() -> rich.dataBinding != null && charm.dataBinding != null
                && "12".contentEquals(rich.dataBinding.levelTv.getText()) && "30".contentEquals(charm.dataBinding.levelTv.getText()));
        // Tab index 1, passed to createIntent, must leave the pager on the charm page.
        assertEquals(1, a.dataBinding.levelVp.getCurrentItem());
        assertEquals("1200", rich.dataBinding.richNumTv.getText().toString());
        assertEquals(37, rich.dataBinding.progressbar.getProgress());
        assertEquals("Lv 13", rich.dataBinding.nextLevelTv.getText().toString());
        assertEquals("9000", charm.dataBinding.charmNumTv.getText().toString());
        assertEquals(100, charm.dataBinding.progressbar.getProgress()); // the top level
        assertEquals(View.GONE, charm.dataBinding.nextLevelTv.getVisibility());
    }
}
