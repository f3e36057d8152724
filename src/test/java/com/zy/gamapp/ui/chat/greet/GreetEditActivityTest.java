package com.zy.gamapp.ui.chat.greet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zy.gamapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The greeting presets from the mine tab's entry: a word, a voice and a photo added, the voice renamed, each deleted. */
@RunWith(RobolectricTestRunner.class)
public class GreetEditActivityTest {
    /**
     * Holds every controller enter builds, the hub and the screen it opened alike, so tearDown can
     * close all of them after each test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
    }

    @After
    public void tearDown() {
        // Closes the screens in the order they were opened: each hub first, then the screen it
        // started.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    /**
     * Polls up to 300 rounds, idling the main looper and sleeping 10 ms in each, so a reply
     * handled off the main thread has about three seconds plus idle time to post its result. The
     * final assert fails if the condition is still false after the last round.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** The hub's entry opens the screen it names. */
    @SuppressWarnings("unchecked")
    private <A extends FragmentActivity> A enter(int entry) {
        // Builds and sets up the hub with the intent from its own newIntent, then taps the entry
        // view given as entry.
        ActivityController<GreetEditActivity> hub = Robolectric.buildActivity(GreetEditActivity.class,
                GreetEditActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        screens.add(hub);
        hub.get().findViewById(entry).performClick();
        // The intent the tap started is read from the hub's shadow and rebuilt by its class name,
        // so the returned screen gets exactly the extras the app sent. The cast to A is unchecked,
        // so a wrong type only surfaces as a ClassCastException at the caller's assignment.
        Intent next = shadowOf(hub.get()).getNextStartedActivity();
        try {
            ActivityController<A> c = Robolectric.buildActivity((Class<A>) Class.forName(next.getComponent().getClassName()), next).setup();
            screens.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void menu(Activity screen, int item) {
        // Without a measure and a layout the RecyclerView creates no child views and getChildAt(0)
        // would be null. The 1000 by 2000 box gives the first row room to be created.
        RecyclerView list = screen.findViewById(R.id.rv_greet);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the menu item whose id is item. The tests pass
        // 0 to rename and 1 to delete.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /**
     * Collects the stored presets of one messageType. The tests look up words as 2, voices as 1
     * and photos as 3.
     */
    private static List<JsonObject> presets(int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : StandInServer.store().all("greetPresets")) {
            if (e.getAsJsonObject().get("messageType").getAsInt() == type) out.add(e.getAsJsonObject());
        }
        return out;
    }

    @Test
    public void aWordIsAddedAndDeleted() {
        GreetWordEditActivity words = enter(R.id.tv_greet_word);
        ((EditText) words.findViewById(R.id.et_greet_word)).setText("你好呀");
        words.findViewById(R.id.tv_greet_add).performClick();
        // The adapter fills only after the add request's reply has been handled, hence the wait
        // before reading item 0.
        await(() -> words.adapter.getData().size() == 1);
        assertEquals("你好呀", words.adapter.getItem(0).getMessageContent());
        menu(words, 1);
        await(() -> words.adapter.getData().isEmpty());
        assertTrue(presets(2).isEmpty());
    }

    @Test
    public void aVoiceIsRecordedRenamedAndDeleted() {
        GreetAudioActivity voices = enter(R.id.tv_greet_audio);
        // The add tap brings up the recorder. The test then sets its name and duration by hand and
        // calls uploadAudio directly with a local address, so no microphone is involved.
        voices.findViewById(R.id.tv_greet_add).performClick();
        voices.recorder.setFileName("语音1");
        voices.recorder.recordDuration = 7800;
        voices.recorder.uploadAudio("http://127.0.0.1/a.mp3");
        await(() -> voices.adapter.getData().size() == 1);
        assertEquals("语音1", voices.adapter.getItem(0).getMessageName());

        menu(voices, 0);
        // The rename item opens an AlertDialog whose view is an EditText; the positive button
        // submits the new name.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("早安");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "早安".equals(voices.adapter.getItem(0).getMessageName()));
        // The new name is checked both in the adapter, through the await, and in the stored preset
        // of type 1.
        assertEquals("早安", presets(1).get(0).get("messageName").getAsString());

        menu(voices, 1);
        await(() -> voices.adapter.getData().isEmpty());
        assertTrue(presets(1).isEmpty());
    }

    @Test
    public void aPickedPhotoIsUploadedAddedAndDeleted() throws IOException {
        GreetPhotoActivity photos = enter(R.id.tv_greet_photo);
        // A three-byte file in the cache directory is what the album answers with; only its name
        // is checked below.
        File picture = new File(photos.getCacheDir(), "greet.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        photos.findViewById(R.id.tv_greet_add).performClick();
        // The add tap starts an activity for result. Answering that request with RESULT_OK and the
        // file's Uri hands the screen the picked photo, which it uploads and then adds to the
        // list.
        Intent album = shadowOf(photos).getNextStartedActivityForResult().intent;
        shadowOf(photos).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> photos.adapter.getData().size() == 1);
        assertTrue(photos.adapter.getItem(0).getMessageContent().endsWith("greet.jpg"));

        menu(photos, 1);
        await(() -> photos.adapter.getData().isEmpty());
        assertTrue(presets(3).isEmpty());
    }
}
