/*
 * Shows ChatGreetWomenDialog in a plain activity, with three presets seeded in the StandInServer
 * "greetPresets" store for user 701. setFastMessageSender collects each list of chosen ids in
 * sent. setUp waits until the word list holds the two type-2 presets and the voice list holds the
 * type-1 one. Tests tap rows laid out by row() and then check the chosen chips, the presenter's
 * map, toasts, and the defaults kept in SPUtils for 701.
 */
package com.zy.gamapp.ui.chat.greet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** A woman's greeting picker: presets from the server stand-in by kind, one picked, the chosen ids handed on and kept as defaults. */
@RunWith(RobolectricTestRunner.class)
public class ChatGreetWomenDialogTest {
    private ActivityController<AppCompatActivity> controller;
    private ChatGreetWomenDialog dialog;
    private final List<List<String>> sent = new ArrayList<>();

    /**
     * Stores one preset row keyed by its id; status 1 rows can be picked, and a status 0 row is
     * refused in the test below.
     */
    private static void preset(String id, int type, String name, String content, int status) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("messageType", type);
        row.addProperty("messageName", name);
        row.addProperty("messageContent", content);
        row.addProperty("status", status);
        StandInServer.store().put("greetPresets", id, row);
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("701");
        // 41 is type 1 and goes to the voice list; 42 and 43 are type 2 and go to the word list,
        // where 43 has status 0.
        preset("41", 1, "voice one", "http://127.0.0.1/v.mp3", 1);
        preset("42", 2, "", "nice to meet you", 1);
        preset("43", 2, "", "still under review", 0);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        dialog = new ChatGreetWomenDialog();
        dialog.setFastMessageSender(sent::add);
        dialog.show(controller.get().getSupportFragmentManager(), "greet");
        // wordAdapter is checked for null first and && short-circuits, so the sizes are read only
        // once it exists.
        await(() -> dialog.wordAdapter != null && dialog.wordAdapter.getData().size() == 2
                && dialog.audioAdapter.getData().size() == 1);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Clears the user's prefs so defaults saved by one test do not show up in the next.
        SPUtils.getInstance("701").clear();
    }

    /**
     * Same polling as elsewhere: idle the main looper, fail after ten seconds, sleep 20 ms between
     * passes.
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
     * Forces the list visible and lays it out at 480 by 2000 so view holders exist;
     * findViewHolderForAdapterPosition returns null for a position that was never laid out.
     */
    private View row(RecyclerView rv, int position) {
        rv.setVisibility(View.VISIBLE);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aPickedWordBecomesAChipAndItsIdIsSentAndKept() {
        // Row 0 is preset 42. Its chip's name is the preset's content, since 42 was seeded with an
        // empty name.
        row(dialog.wordRecyclerView, 0).performClick();
        assertEquals(1, dialog.chooseAdapter.getData().size());
        assertEquals("nice to meet you", dialog.chooseAdapter.getData().get(0).getMessageName());
        // The sender gets one list whose first id is "42". The word default is kept as the int 42,
        // and the voice default stays unset, so the -2 fallback comes back.
        dialog.sayHelloButton.performClick();
        assertEquals(1, sent.size());
        assertEquals("42", sent.get(0).get(0));
        assertEquals(42, SPUtils.getInstance("701").getInt("sp_is_greet_default_word", -2));
        assertEquals(-2, SPUtils.getInstance("701").getInt("sp_is_greet_default_voice", -2));
    }

    @Test
    public void aPresetUnderReviewCannotBePickedAndNothingIsSent() {
        // Row 1 is preset 43, status 0: the tap shows a toast and adds nothing, so the later send
        // only shows a toast and sent stays empty.
        row(dialog.wordRecyclerView, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("审核中，不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.presenter.getMessages().isEmpty());
        dialog.sayHelloButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择搭讪方式", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
    }

    @Test
    public void removingAChipUnpicksItsKind() {
        // Deleting the only chip removes the "key_word" entry and sets selectedWordId back to -2,
        // the same value the prefs fallback uses for no choice.
        row(dialog.wordRecyclerView, 0).performClick();
        View chip = row(dialog.chooseRecyclerView, 0);
        chip.findViewById(R.id.iv_choose_delete).performClick();
        assertNull(dialog.presenter.getMessages().get("key_word"));
        assertEquals(0, dialog.chooseAdapter.getData().size());
        assertEquals(-2, dialog.selectedWordId);
    }
}
