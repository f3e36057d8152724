/*
 * Checks ExposureActivity against settings seeded in the StandInServer "privacySettings" store
 * under user 700. setUp seeds the record, builds the activity and waits until the video price row
 * shows the seeded cost, so every test starts once the screen has loaded. Tests then click views
 * and poll the store through saved() until the written value appears. await keeps the main looper
 * idling while it polls, so callbacks posted there get to run.
 */
package com.zy.gamapp.ui.chat.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The exposure settings screen against the server stand-in: settings shown, a switch and the video price saved. */
@RunWith(RobolectricTestRunner.class)
public class ExposureActivityTest {
    private ActivityController<ExposureActivity> controller;
    private ExposureActivity screen;

    @Before
    public void setUp() {
        // The seed below is written after reset, so whatever reset does to the store cannot remove
        // it.
        StandInServer.start();
        StandInServer.reset();
        // The user id matches the store key used by the seed and by saved().
        UserInfo.getInstance().setUserId("700");
        // The seed has closeMatchVideo true and coverVideo false, and a current offer of 30 with
        // two choices, 30 and 50; the tests below depend on these values.
        StandInServer.store().put("privacySettings", "700", JsonParser.parseString(
                "{\"privacyConf\":{\"noDisturb\":false,\"coverVideo\":false,\"closeMatchVideo\":true,\"closeHighFace\":false},"
                        + "\"menuList\":[{\"menuCode\":\"closeHighFace\"}],"
                        + "\"callSetting\":{\"enableSpecialOffer\":true,\"videoOfferCost\":30,"
                        + "\"videoOfferCallList\":[{\"videoOfferCost\":30},{\"videoOfferCost\":50}]}}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExposureActivity.class);
        controller = Robolectric.buildActivity(ExposureActivity.class, intent).setup();
        screen = controller.get();
        // The price label only takes the seeded cost after the settings have been read, so this
        // wait marks the end of loading; await fails the test after ten seconds.
        await(() -> "30钻石/分钟".contentEquals(screen.binding.itemVideo.rightText.getText()));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Checks the condition before each pass, so a condition that is already true returns at once
     * without idling. Each pass runs the main looper's queued work and then sleeps 20 ms. The test
     * fails once 10,000 ms have passed, and an interrupt becomes an AssertionError.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in server");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Reads the store again on every call, so each call sees writes made since the last one.
     */
    private static JsonObject saved() {
        return StandInServer.store().get("privacySettings", "700");
    }

    @Test
    public void showsTheSettingsAndSavesASwitchAsItChanges() {
        assertEquals(View.VISIBLE, screen.binding.qualityVideo.getVisibility());
        assertEquals("丘比特牵线", ((TextView) ((ViewGroup) screen.binding.matcherAidesIv.getParent()).getChildAt(0)).getText().toString()); // the toggle's name
        assertFalse(screen.binding.matcherVideoSw.isChecked()); // closeMatchVideo true: matching off
        assertTrue(screen.binding.gratiaVideoSw.isChecked());
        // The click must write coverVideo as true; the later check on closeMatchVideo shows the
        // save left the other switches as seeded.
        screen.binding.recommendVideoSw.performClick();
        await(() -> saved().getAsJsonObject("privacyConf").get("coverVideo").getAsBoolean());
        assertTrue(saved().getAsJsonObject("privacyConf").get("closeMatchVideo").getAsBoolean());
    }

    @Test
    public void aPriceChosenInTheDialogIsSavedAndShown() {
        // The click opens the price dialog, and the idle lets it show before its views are
        // searched.
        screen.binding.itemVideo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findText returns null when no view has the label, so a missing option ends in a
        // NullPointerException on the click.
        TextView fifty = findText((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "50钻石/分钟");
        fifty.performClick();
        // Waits for the server copy to change first; only then must the row label show the same
        // price.
        await(() -> saved().getAsJsonObject("callSetting").get("videoOfferCost").getAsInt() == 50);
        assertEquals("50钻石/分钟", screen.binding.itemVideo.rightText.getText().toString());
        // Saving the chosen price keeps both entries of the offer list.
        JsonArray offers = saved().getAsJsonObject("callSetting").getAsJsonArray("videoOfferCallList");
        assertEquals(2, offers.size());
    }

    @Test
    public void thePriceRowOfAUserWithoutCallSettingsOpensNothing() {
        // Destroys the activity built in setUp before a second screen is built for user 701, whose
        // record has no callSetting.
        controller.pause().stop().destroy();
        UserInfo.getInstance().setUserId("701");
        StandInServer.store().put("privacySettings", "701", JsonParser.parseString(
                "{\"privacyConf\":{\"closeHighFace\":false},\"menuList\":[{\"menuCode\":\"closeHighFace\"}]}").getAsJsonObject());
        controller = Robolectric.buildActivity(ExposureActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExposureActivity.class)).setup();
        screen = controller.get();
        // setUp's wait on the price label would never succeed for this user, so the visible
        // quality row marks that loading is done.
        await(() -> screen.binding.qualityVideo.getVisibility() == View.VISIBLE);
        // Compares references: the test passes only if no new dialog became the latest after the
        // click.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        screen.binding.itemVideo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string, or null. contentEquals compares characters, so styled text counts as a match.
     */
    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
            if (v instanceof ViewGroup) {
                TextView found = findText((ViewGroup) v, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
