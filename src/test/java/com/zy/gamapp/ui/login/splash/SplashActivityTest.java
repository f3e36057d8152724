package com.zy.gamapp.ui.login.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zentetec.map.choose.MapSdkPreferences;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.login.NewLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import appserver.StandInServer;

/** The launcher screen opened through its launcher intent, as the system starts the app. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        SPUtils.getInstance().clear();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // tracks this test's screens, drops earlier tests' ones
        UserInfo.getInstance().setUserId(""); // earlier tests leave their user signed in
        com.zy.gamapp.ui.mine.bindphone.BindPhoneScreensTest.resetDoubleClick(); // and their last tap
    }

    @After
    public void tearDown() {
        // The splash is destroyed as it leaves: a request still on its way (the update check) is
        // cancelled with it and its answer dropped.
        if (controller != null) controller.pause().stop().destroy();
    }

    private org.robolectric.android.controller.ActivityController<SplashActivity> controller;

    private SplashActivity open() {
        controller = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        return controller.get();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    private static BaseXpopup shownPopup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog.findViewById(R.id.tv_confirm);
        while (!(v instanceof BaseXpopup)) v = (View) v.getParent();
        return (BaseXpopup) v;
    }


    /** What the README's start command shows: the screen's visible texts, printed, and a PNG of it. */
    private static List<String> printAndSave(View root, File png) throws IOException {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen texts: " + texts);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void declinedConsentClosesTheAppAndIsAskedAgainNextTime() {
        SplashActivity splash = open();
        shownPopup().cancelButton.performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("agree"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screenshot draws the real screen, texts included
    public void firstLaunchAsksConsentThenLeavesForLoginWithNoUser() throws IOException {
        SplashActivity splash = open();
        BaseXpopup consent = shownPopup();
        assertEquals("用户协议与隐私政策", consent.titleView.getText().toString());
        File png = new File("target/screens/splash.png");
        assertTrue(printAndSave(ShadowDialog.getLatestDialog().getWindow().getDecorView(), png).contains("用户协议与隐私政策"));
        assertTrue(png.length() > 0);

        consent.confirmButton.performClick();
        assertTrue(SPUtils.getInstance().getBoolean("agree"));
        assertTrue(MapSdkPreferences.getTencentLocationAgreePrivacy(splash));

        // The update timer (2 s) moves on; no user is signed in, so login opens.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserWhoAgreedBeforeGoesStraightHome() throws InterruptedException {
        SPUtils.getInstance().put("agree", true);
        UserInfo.getInstance().setUserId("701");
        SPUtils.getInstance("701").put("sp_bind_phone", 0);
        SplashActivity splash = open();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Closing runs the consent branch once more, which sends the update check again: that
        // request goes with the closed splash and its answer reaches no screen.
        controller.pause().stop().destroy();
        controller = null;
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** SplashPresenter's update check finds a newer version: the splash offers it and goes no further. */
    @Test
    public void aNewerVersionIsOfferedAndTheSplashWaits() throws InterruptedException {
        SPUtils.getInstance().put("agree", true);
        com.google.gson.JsonObject info = new com.google.gson.JsonObject();
        info.addProperty("latestVersionCode", 100000);
        info.addProperty("downloadUrl", "http://127.0.0.1:1/app.apk");
        info.addProperty("updateContent", "修复若干问题");
        StandInServer.store().put("appInfo", "0", info);
        SplashActivity splash = open();
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        BaseXpopup update = shownPopup();
        assertEquals("版本更新", update.titleView.getText().toString());
        assertEquals("修复若干问题", update.contentView.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /** Five seconds into the start the device log goes to the server, which takes it (no error toast over login). */
    @Test
    public void theDeviceLogIsTakenByTheServer() throws InterruptedException {
        SPUtils.getInstance().put("agree", true);
        open();
        for (int i = 0; i < 250 && StandInServer.store().table("deviceLogs").isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the clock runs on: the start's timers wait for the splash's answers
        }
        assertEquals("com.zy.gamapp", StandInServer.store().table("deviceLogs").values().iterator().next().get("pkg").getAsString());
    }
}
