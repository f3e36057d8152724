package com.zy.gamapp.ui.home.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.zy.gamapp.helper.MediaPlayerHelper;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import appserver.StandInServer;

/** The voice signature screen, opened through its intent. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSignatureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set inside each test; tearDown assumes it was.
     */
    private ActivityController<VoiceSignatureActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        HttpManager.getOkHttpClient();
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Clearing the singleton makes the next test get a fresh player instead of one still
        // playing.
        MediaPlayerHelper.instance = null;
    }

    /** Robolectric decodes no audio: a stored file read back through its URL is a 6 s clip. */
    @Implements(MediaMetadataRetriever.class)
    public static class SixSecondClips extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected void setDataSource(String path) {
            // The path is read as a URI, and only when it names an existing file is a duration of
            // 6000 ms registered for it. Other paths pass through with no duration.
            if (new File(URI.create(path)).isFile()) addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
            super.setDataSource(path);
        }
    }

    /** Recording starts with the microphone granted; stopping it before 5 s is refused and the screen starts over. */
    @Test
    public void aRecordingUnderFiveSecondsIsRefused() {
        // With the permission granted, the record button starts recording instead of asking for
        // the microphone.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(VoiceSignatureActivity.class, VoiceSignatureActivity.createIntent(app)).setup();
        VoiceSignatureActivity activity = controller.get();

        activity.findViewById(R.id.start_record_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recording_layout).getVisibility());

        // Tapping the recording layout stops at once, under 5 s of looper time, so the refusal
        // toast is expected and the start button shows again.
        activity.findViewById(R.id.recording_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("录制时间不足5秒，请重新录制"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_record_btn).getVisibility());
    }

    /** A 6 s recording is played back, uploaded and published under review; the screen hands it back to its caller. */
    @Test
    @Config(shadows = SixSecondClips.class)
    public void aSixSecondRecordingIsPlayedBackAndPublished() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(VoiceSignatureActivity.class, VoiceSignatureActivity.createIntent(app)).setup();
        VoiceSignatureActivity activity = controller.get();
        activity.findViewById(R.id.start_record_btn).performClick();
        // Advances the main looper's clock by 6 seconds so the recording passes the 5 s minimum
        // before it is stopped.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // The microphone's bytes: Robolectric's MediaRecorder writes no file.
        String path = AudioPlayer.getInstance().getPath();
        // The file is written where the recorder was told to save, with three arbitrary bytes, so
        // later upload and delete steps have a real file.
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        // Playback of that file is given a 6000 ms length, so the media player can start and
        // report playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(6000, 0));

        activity.findViewById(R.id.recording_layout).performClick();
        // One second of looper time lets playback begin before its state is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowToast.showedToast("已录制，正在试听"));
        assertTrue(MediaPlayerHelper.getInstance(app).isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stop_img).getVisibility());

        activity.findViewById(R.id.submit_recording_img).performClick();
        // Publishing answers asynchronously, so this polls up to 250 times, about 5 s, until the
        // screen finishes.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        JsonObject saved = StandInServer.store().get("profiles", "501");
        assertEquals(saved.get("voiceSignUrl").getAsString(), result.getStringExtra(VoiceSignatureActivity.SIGN_URL_KEY));
        // Status "0" is what the server stores after the upload, and the same value is handed
        // back.
        assertEquals("0", saved.get("voiceSignStatus").getAsString());
        assertEquals("0", result.getStringExtra(VoiceSignatureActivity.SIGN_STATUS_KEY));
        // The duration is handed back in whole seconds: 6000 ms becomes 6.
        assertEquals(6L, result.getLongExtra(VoiceSignatureActivity.VOICE_DURATION_KEY, 0));
        assertTrue(new File(URI.create(saved.get("voiceSignUrl").getAsString())).isFile());
        // After publishing, the local recording no longer exists, and only the server's stored
        // copy remains.
        assertFalse(new File(path).exists());
    }

    /** The screen reads the server's first sample aloud; 换一换 turns to another, and on to every one. */
    @Test
    public void theServersSamplesShowAndChangeOnRequest() {
        // Three samples are stored under ids 1 to 3, each with its words and a file: gif URL, and
        // the screen is expected to show them in that order.
        for (String[] sample : new String[][]{{"1", "春眠不觉晓"}, {"2", "处处闻啼鸟"}, {"3", "夜来风雨声"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("words", sample[1]);
            row.addProperty("gifUrl", "file:///sample" + sample[0] + ".gif");
            StandInServer.store().put("voiceSamples", sample[0], row);
        }
        controller = Robolectric.buildActivity(VoiceSignatureActivity.class, VoiceSignatureActivity.createIntent(app)).setup();
        VoiceSignatureActivity activity = controller.get();
        // Reuses NewEditProfileActivityTest.await because the samples arrive from the server
        // asynchronously.
        NewEditProfileActivityTest.await(() -> "春眠不觉晓".equals(activity.recordExampleText.getText().toString()));
        activity.findViewById(R.id.record_random_iv).performClick();
        NewEditProfileActivityTest.await(() -> "处处闻啼鸟".equals(activity.recordExampleText.getText().toString()));
        // Changing samples must also switch the gif URL to the second sample's.
        assertEquals("file:///sample2.gif", activity.sampleGifUrl);
        activity.findViewById(R.id.record_random_iv).performClick();
        NewEditProfileActivityTest.await(() -> "夜来风雨声".equals(activity.recordExampleText.getText().toString()));
    }
}
