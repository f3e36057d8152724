package com.zy.gamapp.ui.chat.greet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.FlirtResponse;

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

/** A man's quick greeting: guests and words from the server stand-in, and the greeting sent to the checked guests. */
@RunWith(RobolectricTestRunner.class)
public class GreetManDialogTest {
    private ActivityController<AppCompatActivity> controller;
    private GreetManDialog dialog;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        // The user id and isMan are set on the shared UserInfo before the dialog opens, so the
        // dialog sees a man signed in as 600.
        UserInfo.getInstance().setUserId("600");
        UserInfo.getInstance().isMan = true;
        JsonObject word = new JsonObject();
        word.addProperty("messageType", 2);
        word.addProperty("messageContent", "hello there");
        // The id 31 given here is what the first test expects in the sent greeting's
        // userSendVoiceIds.
        word.addProperty("id", "31");
        word.addProperty("status", 1);
        StandInServer.store().put("greetPresets", "31", word);
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<FlirtResponse.UserFates> guests = new ArrayList<>();
        for (int id : new int[]{801, 802}) {
            FlirtResponse.UserFates f = new FlirtResponse.UserFates();
            f.setUserId(id);
            guests.add(f);
        }
        dialog = new GreetManDialog();
        // The 2 passed here reappears in the remaining-count label that the first test checks.
        dialog.setUserFates(guests, 2);
        dialog.show(controller.get().getSupportFragmentManager(), "sayhello");
        // binding is null until the dialog has created its view, so it is checked before the word
        // label is read.
        await(() -> dialog.binding != null && "hello there".contentEquals(dialog.binding.wordNameTv.getText()));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) {
        // Waits up to 10 seconds of wall-clock time, idling the main looper every 20 ms, and fails
        // with a message on timeout.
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

    private CheckBox guest(int position) {
        RecyclerView rv = dialog.binding.rcvBoys;
        // Exact 480 by 2000 specs make the list bind its rows, so findViewHolderForAdapterPosition
        // returns a holder. Each row's itemView is the CheckBox.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return (CheckBox) rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void greetsTheCheckedGuestsWithTheChosenWord() {
        assertEquals("剩余2次免费搭讪", dialog.binding.lastSayhiNumTv.getText().toString());
        // After this tap on the second row, only guest 801 shows up in the stored greeting.
        guest(1).performClick();
        dialog.getDialog().findViewById(R.id.say_hello_btn).performClick();
        // The guests reload right after the greeting; their answer may toast after it.
        await(() -> StandInServer.store().all("greetings").size() > 0 && ShadowToast.showedToast("请静候佳音"));
        assertEquals(1, StandInServer.store().all("greetings").size());
        JsonObject sent = StandInServer.store().all("greetings").get(0).getAsJsonObject();
        // One stored greeting addressed to 801, carrying the seeded preset 31 as its first voice
        // id.
        assertEquals(801, sent.get("toUserId").getAsInt());
        assertEquals(31, sent.getAsJsonArray("userSendVoiceIds").get(0).getAsInt());
    }

    @Test
    public void withNoGuestCheckedNothingIsSent() {
        // Tapping both rows leaves no guest selected. sendGreeting is then called directly rather
        // than through the button, so it must stop at its own check with the toast.
        guest(0).performClick();
        guest(1).performClick();
        dialog.sendGreeting();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("嘉宾未选择成功，请重新选择", ShadowToast.getTextOfLatestToast());
        // StandInServer.last(56) stays null, which is the test's evidence that nothing was sent.
        assertEquals(null, StandInServer.last(56));
    }
}
