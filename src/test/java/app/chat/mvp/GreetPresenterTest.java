/*
 * Exercises the greeting presenters end to end against StandInServer under Robolectric. A preset
 * is saved through one presenter, then listed, picked, renamed, deleted or sent through others.
 * Each test polls the server store or a recording view until the asynchronous reply lands. The
 * recording views map each callback onto a field the tests wait on, so field names do not always
 * match callback names. All presenters in a test share the same server state, so setUp starts the
 * server and then empties it.
 */
package app.chat.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.gamapp.model.responseBean.FlirtResponse;
import com.zy.gamapp.model.responseBean.RecordResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** Greeting presets saved, listed, renamed and deleted, and a greeting sent, through the presenters and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GreetPresenterTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        // Reset after start so records from earlier tests, such as stored greetings, do not change
        // the counts asserted here.
        StandInServer.reset();
        // A fully set-up activity serves as the Context every presenter call below needs.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Polls the condition every 20 ms and fails after 10000 ms; between checks it drains the main
     * looper so replies posted there can set the fields being checked.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Under Robolectric the main looper only runs posted tasks when idled, so without this
            // step no callback would ever arrive and every wait would time out.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in server");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError so the test fails instead of looping on.
                throw new AssertionError(e);
            }
        }
    }

    /** Records what the greeting view is shown. */
    static class View implements ChatView {
        /**
         * Each list stays null until its callback runs: photos comes from showSearchResults,
         * voices from showTopFastMessages and words from showFastMessages.
         */
        List<FastMessageBean> voices, words, photos;
        boolean sent;
        int loadingHidden;
        String message;

        @Override public void showFastMessages(List<FastMessageBean> beans) { words = beans; }
        @Override public void showTopFastMessages(List<FastMessageBean> beans) { voices = beans; }
        @Override public void onLoadComplete() { }
        @Override public void showSearchResults(List<FastMessageBean> beans) { photos = beans; }
        /**
         * A successful greeting reports through showEmpty, so that callback is what flips sent.
         */
        @Override public void showEmpty() { sent = true; }
        /**
         * Keeps the id argument, which carries the refusal text the greeting test checks.
         */
        @Override public void showSendError(int position, String id) { message = id; }
        @Override public void showFlirt(FlirtResponse flirtResponse) { }
        /**
         * A counter rather than a flag, so a test can wait for the first and then the second
         * hideLoading.
         */
        @Override public void hideLoading() { loadingHidden++; }
    }

    @Test
    public void aSavedPhotoPresetIsListedAndAGreetingGoesOutWithIt() {
        // A one-element array lets the anonymous view write back into the test.
        boolean[] saved = {false};
        PhotoVoicePresenter upload = new PhotoVoicePresenter();
        upload.onAttach(new RecordSummaryView() {
            @Override public void showSummary(RecordResponse recordResponse) { }
            @Override public void setDefaultPhotoSetting(int setting) { }
            @Override public void showPhotosEmpty() { saved[0] = true; }
        });
        // Saving a photo preset reports completion through showPhotosEmpty, which sets saved.
        upload.sendPhotoMessage(activity, Collections.singletonList("p.png"), new ArrayList<>());
        await(() -> saved[0]);

        View view = new View();
        GreetPresenter presenter = new GreetPresenter();
        presenter.onAttach(view);
        presenter.loadUserSendData(activity);
        // Only photos is awaited; the assertions below assume voices and words were delivered by
        // then, or they would throw on null.
        await(() -> view.photos != null);
        assertEquals(1, view.photos.size());
        assertEquals(3, view.photos.get(0).getMessageType());
        assertTrue(view.voices.isEmpty());
        assertTrue(view.words.isEmpty());

        FastMessageBean photo = view.photos.get(0);
        // With a single usable preset, the random pick can only return that one.
        assertEquals(photo, presenter.getRandomMessage(view.photos));
        // Greets users 7 and 8 with the one preset id. The assertion below expects one stored
        // greeting per target, two in all.
        presenter.sayHello(activity, Arrays.asList(7, 8), Collections.singletonList(Integer.valueOf(photo.getId())), 3);
        await(() -> view.sent);
        assertEquals(2, StandInServer.store().all("greetings").size());
    }

    @Test
    public void greetingNobodyIsRefused() {
        View view = new View();
        GreetPresenter presenter = new GreetPresenter();
        presenter.onAttach(view);
        // An empty target list is refused before anything is stored, and the refusal comes back
        // through showSendError.
        presenter.sayHello(activity, new ArrayList<>(), Collections.singletonList(1), 2);
        await(() -> view.message != null);
        assertEquals("请选择搭讪对象", view.message);
        assertTrue(StandInServer.store().all("greetings").isEmpty());
    }

    @Test
    public void aBusyServerTakesTheGreetingsLoadingDown() {
        View view = new View();
        GreetPresenter presenter = new GreetPresenter();
        presenter.onAttach(view);
        StandInServer.setBusy(3); // the client's own three tries
        // With every try answered busy, loading must be hidden exactly once after the client gives
        // up.
        presenter.sayHello(activity, Arrays.asList(7, 8), Collections.singletonList(1), 3);
        await(() -> view.loadingHidden == 1);
        // Set again because the greeting call used up the previous busy answers; loadFlirtLines
        // must also fail for the count to reach 2.
        StandInServer.setBusy(3);
        presenter.loadFlirtLines(activity);
        await(() -> view.loadingHidden == 2);
        assertTrue(StandInServer.store().all("greetings").isEmpty());
    }

    @Test
    public void onlyUsablePresetsArePickedAndFoundById() {
        GreetPresenter presenter = new GreetPresenter();
        // pending never gets a status. The assertions show that only status 1 makes a preset
        // eligible for getRandomMessage and findById.
        FastMessageBean pending = new FastMessageBean();
        pending.setId("1");
        FastMessageBean usable = new FastMessageBean();
        usable.setId("2");
        usable.setStatus(1);
        List<FastMessageBean> list = Arrays.asList(pending, usable);
        assertEquals(usable, presenter.getRandomMessage(list));
        // findById returns null for an ineligible preset even though its id matches.
        assertEquals(null, presenter.findById(list, "1"));
        assertEquals(usable, presenter.findById(list, "2"));
    }

    /** Records what the preset screens are told. */
    static class Presets implements FastMessageView, RecordListView, RecordView, RecordSummaryView {
        /**
         * One object serves four presenters. Every callback overwrites told, so each wait below
         * checks only the latest report.
         */
        List<FastMessageBean> voices;
        RecordResponse records;
        String told;

        @Override public void showFastMessages(List<FastMessageBean> beans) { voices = beans; }
        @Override public void showError(int position, String id) { told = "deleted " + position + " " + id; }
        @Override public void showSelectedType(int type) { told = "renamed " + type; }
        @Override public void updateCounts(int duration, int id) { told = "deleted " + id; }
        @Override public void showEmptyState() { told = "saved"; }
        @Override public void showRecords(RecordResponse response) { records = response; }
        @Override public void showSummary(RecordResponse response) { records = response; }
        @Override public void setDefaultPhotoSetting(int setting) { }
        @Override public void showPhotosEmpty() { }
        @Override public void showMessage(String message) { told = message; }
    }

    @Test
    public void aVoicePresetIsSavedRenamedAndDeletedOnce() {
        Presets view = new Presets();
        VoiceSendPresenter send = new VoiceSendPresenter();
        send.onAttach(view);
        ArrayMap<String, Object> voice = new ArrayMap<>();
        voice.put("messageType", 1);
        voice.put("messageName", "早安");
        voice.put("messageContent", "v.aac");
        send.sendVoiceMessage(activity, voice);
        // sendVoiceMessage reports a successful save through showEmptyState.
        await(() -> "saved".equals(view.told));

        VoiceListPresenter list = new VoiceListPresenter();
        list.onAttach(view);
        list.loadVoiceList(activity);
        await(() -> view.voices != null);
        // The saved voice is the only preset, so it is first in the list.
        String id = view.voices.get(0).getId();
        // The rename also passes type 2, which the view gets back through showSelectedType.
        list.renameVoice(activity, id, "晚安", 2);
        await(() -> "renamed 2".equals(view.told));
        RecordPresenter records = new RecordPresenter();
        records.onAttach(view);
        records.loadRecords(activity);
        await(() -> view.records != null);
        // RecordPresenter reads back from the server the name set by the rename.
        assertEquals("晚安", view.records.getUserSendVoices().get(0).getMessageName());

        // Deleting at position 0 is reported through showError with that position and the id.
        list.resendVoiceById(activity, id, 0);
        await(() -> ("deleted 0 " + id).equals(view.told));
        // Cleared so the wait below sees the new summary and not the earlier load.
        view.records = null;
        PhotoVoicePresenter summary = new PhotoVoicePresenter();
        summary.onAttach(view);
        summary.loadRecords(activity);
        await(() -> view.records != null);
        assertTrue(view.records.getUserSendVoices().isEmpty());
        // Resending the deleted id must now come back as an error text through showMessage.
        send.resendVoice(activity, Integer.parseInt(id), 5);
        await(() -> "记录不存在".equals(view.told));
    }
}
