/*
 * Opens the about page against StandInServer with different appInfo records and checks what it
 * shows and what its items start. setUp resets the server and sets the device id as its key. Each
 * test calls open, which stores the record, starts the activity and waits until request 535 is
 * recorded and downloadUrl has been set. The first test uses a version code far above the app's
 * and fills every field. The second uses the app's own version, 101, and leaves fields out, so
 * items end hidden and the update tap only toasts. The third checks the privacy entry.
 */
package com.zy.gamapp.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The about page, opened through its intent, with its info from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * The Robolectric application, used to build start intents and to read started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AboutActivity> controller;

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
        // Skipped when no activity was opened and when the activity is already destroyed, so
        // tearDown never destroys it twice.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) {
        // At most 250 checks, each idling the main looper and then sleeping 20 ms, about 5 seconds
        // of waiting before the assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private AboutActivity open(JsonObject info) {
        // Stored under key 0 before the activity starts, so the page's first request reads this
        // record.
        StandInServer.store().put("appInfo", "0", info);
        controller = Robolectric.buildActivity(AboutActivity.class, AboutActivity.getStartIntent(app)).setup();
        AboutActivity activity = controller.get();
        // Both conditions are needed: the request must be recorded and the reply applied. Applying
        // the reply sets downloadUrl, to an empty string when there is no newer version.
        await(() -> StandInServer.last(535) != null && activity.downloadUrl != null);
        // One more idle, so work still queued on the main looper runs before the checks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Contact, record and a newer version are shown; tapping the update offers it. */
    @Test
    public void showsTheServersInfoAndOffersTheNewerVersion() {
        JsonObject info = new JsonObject();
        info.addProperty("hiddenServicePhone", false);
        info.addProperty("customerServicePhone", "400-100-200");
        info.addProperty("customerServiceTime", "9:00-18:00");
        info.addProperty("appRecord", "备案号 123");
        info.addProperty("appRecordUrl", "https://record.example/123");
        // 100000 is far above the app's version code 101, so the page reports a new version and
        // keeps the download address.
        info.addProperty("latestVersionCode", 100000);
        info.addProperty("downloadUrl", "https://download.example/app.apk");
        info.addProperty("updateContent", "修复若干问题");
        AboutActivity activity = open(info);

        assertEquals(View.VISIBLE, activity.binding.kefuPhoneTv.getVisibility());
        assertEquals("400-100-200", activity.binding.kefuPhoneTv.rightText.getText().toString());
        // The service time is shown with a fixed label in front of the stored value.
        assertEquals("客服时间：9:00-18:00", activity.binding.serverTimeTv.getText().toString());
        assertEquals("备案号 123", activity.binding.appRecordItem.rightText.getText().toString());
        assertEquals("发现新版本", activity.binding.updateTv.rightText.getText().toString());

        activity.binding.updateTv.performClick();
        // The dialog opened by the update tap shows updateContent in tv_content.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("修复若干问题", content.getText().toString());

        activity.binding.appRecordItem.performClick();
        // The record item opens WebActivity with appRecordUrl as its URL extra.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://record.example/123", web.getStringExtra(WebActivity.EXTRA_URL));
    }

    /** The current version (the manifest's) gets no update; a hidden phone hides the phone and service time; no record item. */
    @Test
    public void theLatestVersionIsSaidAndHiddenItemsStayHidden() {
        JsonObject info = new JsonObject();
        info.addProperty("customerServicePhone", "400-100-200");
        // 101 equals the app's own version, shown as 1.0.1, so there is nothing newer.
        info.addProperty("latestVersionCode", 101);
        info.addProperty("downloadUrl", "https://download.example/app.apk");
        AboutActivity activity = open(info);
        assertEquals("版本：1.0.1", activity.binding.versionTv.getText().toString());

        // hiddenServicePhone is left out of this record, and the phone item and the service time
        // still end up hidden; with no appRecord, the record item is hidden too.
        assertEquals(View.GONE, activity.binding.kefuPhoneTv.getVisibility());
        assertEquals(View.GONE, activity.binding.serverTimeTv.getVisibility());
        assertEquals(View.GONE, activity.binding.appRecordItem.getVisibility());
        // When the version is current, downloadUrl is empty rather than null, which is also what
        // lets open stop waiting.
        assertEquals("", activity.downloadUrl);

        activity.binding.updateTv.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** The policy entries open the web page with the channel's policy address. */
    @Test
    public void thePrivacyPolicyOpensInTheWebPage() {
        // An empty record is enough here, since the policy address does not come from appInfo;
        // only its path part is checked.
        AboutActivity activity = open(new JsonObject());
        activity.findViewById(R.id.privacy_policy_tv).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertNotNull(web);
        assertTrue(web.getStringExtra(WebActivity.EXTRA_URL).contains("protocol/privacy"));
        assertEquals("隐私协议", web.getStringExtra(WebActivity.EXTRA_TITLE));
    }
}
