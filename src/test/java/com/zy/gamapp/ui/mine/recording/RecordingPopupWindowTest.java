/*
 * Shows the recording popup over a bare FragmentActivity and checks it against StandInServer.
 * setUp seeds one greeting preset with messageType 2 before showing the popup, so the popup's
 * first load has a line to display. One test skips the microphone by setting a duration and
 * calling uploadAudio with a URL, then finds the saved voice greeting among the presets. The other
 * test checks the 5000 ms boundary at which a take counts as long enough.
 */
package com.zy.gamapp.ui.mine.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The voice-greeting recorder shown over a screen, talking to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RecordingPopupWindowTest {
    private ActivityController<FragmentActivity> controller;
    private RecordingPopupWindow popup;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        JsonObject word = new JsonObject();
        word.addProperty("id", "w1");
        word.addProperty("messageType", 2);
        word.addProperty("messageContent", "你好呀");
        word.addProperty("status", 1);
        // This preset's content is what the first test waits to see as the example line; its
        // messageType 2 keeps it apart from the messageType 1 entry the upload adds.
        StandInServer.store().put("greetPresets", "w1", word);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        popup = new RecordingPopupWindow(controller.get());
        // XPopup shows the popup attached to the activity, so its binding exists before any test
        // reads it.
        new XPopup.Builder(controller.get()).asCustom(popup).show();
    }

    @After
    public void tearDown() {
        // The popup is dismissed before the activity it is shown over is destroyed.
        popup.dismiss();
        controller.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) {
        // Waits on wall-clock time rather than a pass count: ten seconds from the first call,
        // idling the main looper and sleeping 20 ms between checks.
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

    @Test
    public void showsAGreetingLineAndSavesTheRecordingAsAVoiceGreeting() {
        await(() -> "你好呀".contentEquals(popup.binding.includeAudioTip.greetExampleTv.getText()));

        boolean[] submitted = {false};
        // A one-element array lets the lambda set a flag that the test thread reads.
        popup.setOnSubmitListener(() -> submitted[0] = true);
        popup.setFileName("语音1");
        // 7800 ms is set directly instead of recording; the last assertion expects 7 as
        // voiceDuration, so the fraction of a second is dropped.
        popup.recordDuration = 7800;
        popup.uploadAudio("http://127.0.0.1/a.mp3");
        await(() -> submitted[0]);
        JsonObject saved = null;
        // Only the uploaded preset has messageType 1, since the seeded one is type 2, so the loop
        // ends with that entry.
        for (com.google.gson.JsonElement e : StandInServer.store().all("greetPresets")) {
            if (e.getAsJsonObject().get("messageType").getAsInt() == 1) saved = e.getAsJsonObject();
        }
        assertEquals(1, saved.get("messageType").getAsInt());
        assertEquals("语音1", saved.get("messageName").getAsString());
        assertEquals("http://127.0.0.1/a.mp3", saved.get("messageContent").getAsString());
        assertEquals(7, StandInServer.last(56).body.getAsJsonObject("userSendVoice").get("voiceDuration").getAsInt());
    }

    @Test
    public void aTakeUnderFiveSecondsGoesBackToTheStart() {
        // The static lastClickTime is cleared before each call, so both finishRecording calls run
        // from the same click-time state.
        RecordingPopupWindow.lastClickTime = 0;
        // 4999 ms is one millisecond short: the start button stays visible and the submit image
        // stays hidden, while 5000 below flips both.
        popup.recordDuration = 4999;
        popup.finishRecording();
        assertEquals(View.VISIBLE, popup.binding.includeRecord.startRecordBtn.getVisibility());
        assertEquals(View.INVISIBLE, popup.binding.includeRecord.submitRecordingImg.getVisibility());

        RecordingPopupWindow.lastClickTime = 0;
        popup.recordDuration = 5000;
        popup.finishRecording();
        assertEquals(View.INVISIBLE, popup.binding.includeRecord.startRecordBtn.getVisibility());
        assertEquals(View.VISIBLE, popup.binding.includeRecord.submitRecordingImg.getVisibility());
    }
}
