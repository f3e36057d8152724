/*
 * Opens the emoticon search sheet through the module config's showEmoticonSearchBottomSheet with
 * the keyword "cat". It waits for the search answer to fill the sheet's grid, taps the first cell,
 * and checks that the callback gets that emoticon and the sheet is removed. setUp stores two
 * emoticons, tagged "cat" and "dog", so only one should match.
 */
package com.zy.gamapp.ui.emoticon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zy.gamapp.App;
import com.zy.gamapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appserver.StandInServer;
import kotlin.Unit;

/** The emoticon search sheet as the app's bridge (ApiImpl) opens it with the input's text. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonSearchBottomSheetFragmentTest {
    /**
     * Built fresh in setUp; the activity the sheet is shown on.
     */
    private ActivityController<AppCompatActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        // The key the app's requests are encrypted with, so StandInServer can read them.
        StandInServer.setEncryptKey(App.getApplicationInstance().getModuleConfig().getDeviceId());
        emoticon("e1", "cat", false);
        emoticon("e2", "dog", true);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Each row goes under a fresh store id from newId(). The gif URL contains the dataId, so the
     * chosen string can be matched to the emoticon.
     */
    private static void emoticon(String id, String tags, boolean hot) {
        JsonObject o = new JsonObject();
        o.addProperty("dataId", id);
        o.addProperty("gif", "http://127.0.0.1/" + id + ".gif");
        o.addProperty("tags", tags);
        o.addProperty("hot", hot);
        StandInServer.store().put("emoticons", StandInServer.store().newId(), o);
    }

    /** The search's answer (delivered from the request's thread) fills the grid; a tap hands the emoticon back. */
    @Test
    public void theSheetSearchesTheKeywordAndHandsBackTheChosenEmoticon() throws InterruptedException {
        AppCompatActivity activity = controller.get();
        List<String> chosen = new ArrayList<>();
        // The Kotlin callback records every string handed back, and returns Unit.INSTANCE because
        // it is a function type that returns Unit.
        App.getApplicationInstance().getModuleConfig().showEmoticonSearchBottomSheet(activity, "cat", s -> {
            chosen.add(s);
            return Unit.INSTANCE;
        });
        // Runs the pending fragment transaction so the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        EmoticonSearchBottomSheetFragment sheet = (EmoticonSearchBottomSheetFragment)
                activity.getSupportFragmentManager().findFragmentByTag("EmoticonSearchBottomSheetFragment");
        RecyclerView grid = sheet.getView().findViewById(R.id.recyclerView);
        long end = System.currentTimeMillis() + 10000;
        // Each round moves the looper clock 700 ms so the delayed search can run, then sleeps so
        // the request's thread can answer. The deadline is ten seconds.
        while (grid.getAdapter().getItemCount() == 0) {
            if (System.currentTimeMillis() > end) fail("no emoticons");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the search waits 600 ms
            Thread.sleep(20);
        }
        // Only e1 carries the tag "cat".
        assertEquals(1, grid.getAdapter().getItemCount());
        // A grid that has never been laid out has no children, so it is measured and laid out
        // before the first cell is clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, chosen.size());
        // On failure the message shows the string that was actually handed back.
        assertTrue(chosen.get(0), chosen.get(0).contains("e1.gif"));
        // After the pick the sheet is no longer in the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EmoticonSearchBottomSheetFragment"));
    }
}
