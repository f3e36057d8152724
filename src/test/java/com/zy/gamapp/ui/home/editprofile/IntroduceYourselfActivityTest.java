package com.zy.gamapp.ui.home.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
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

/** The introduce-yourself screen, opened with the profile as the edit screen hands it on. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceYourselfActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned inside the test, so tearDown assumes every test has opened the screen first.
     */
    private ActivityController<IntroduceYourselfActivity> controller;

    @Before
    public void setUp() {
        // Start, then reset, so each test begins with an empty store. The server is keyed with the
        // device id from the app's module config after the HTTP client is fetched.
        StandInServer.start();
        StandInServer.reset();
        HttpManager.getOkHttpClient();
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        // 501 is the key the assertions read from the store's profiles table.
        UserInfo.getInstance().setUserId("501");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Under 60 characters is refused; a longer text is saved and handed back to the edit screen. */
    @Test
    public void aShortTextIsRefusedAndALongerOneIsSaved() throws InterruptedException {
        // The profile comes from the same JSON shape the server returns, with userBase holding the
        // old introduction and its picture URL.
        UserProfileInfoResponse profile = new Gson().fromJson("{\"userBase\":{\"nickName\":\"阿月\","
                + "\"introduceContent\":\"旧的介绍\",\"introduceUrl\":\"http://127.0.0.1/i.png\"}}", UserProfileInfoResponse.class);
        controller = Robolectric.buildActivity(IntroduceYourselfActivity.class,
                IntroduceYourselfActivity.createIntent(app, profile)).setup();
        IntroduceYourselfActivity activity = controller.get();

        // Three characters, well under the 60 the screen asks for.
        activity.binding.contentEt.setText("太短了");
        activity.findViewById(R.id.toolbar_tv_menu).performClick();
        // Runs the posted main-thread work so the refusal toast can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("自我介绍不足60字", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The sentence is 9 characters, and 7 copies give only 63, so the loop stops at 8 copies,
        // which is 72 characters, over the 60 limit.
        StringBuilder text = new StringBuilder();
        while (text.length() < 70) text.append("我喜欢旅行和读书。");
        activity.binding.contentEt.setText(text.toString());
        activity.findViewById(R.id.toolbar_tv_menu).performClick();
        // The save answers asynchronously, so this polls up to 250 times, running the looper and
        // sleeping 20 ms, about 5 s in all, until the screen finishes.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(text.toString(), shadowOf(activity).getResultIntent().getStringExtra("introduceContent"));
        // The exact text must be both handed back and stored on the server, so a screen that only
        // returned it locally would fail here.
        assertEquals(text.toString(), StandInServer.store().get("profiles", "501").get("introduceContent").getAsString());
    }
}
