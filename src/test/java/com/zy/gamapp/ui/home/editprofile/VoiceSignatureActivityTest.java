package com.zy.gamapp.ui.home.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import appserver.StandInServer;

/** The voice signature screen, opened through its intent. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSignatureActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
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
    }

    /** Recording starts with the microphone granted; stopping it before 5 s is refused and the screen starts over. */
    @Test
    public void aRecordingUnderFiveSecondsIsRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(VoiceSignatureActivity.class, VoiceSignatureActivity.createIntent(app)).setup();
        VoiceSignatureActivity activity = controller.get();

        activity.findViewById(R.id.start_record_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recording_layout).getVisibility());

        activity.findViewById(R.id.recording_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("录制时间不足5秒，请重新录制"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_record_btn).getVisibility());
    }
}
