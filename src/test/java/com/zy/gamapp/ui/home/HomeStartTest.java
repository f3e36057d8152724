/*
 * Starts HomeActivity as a signed-in man (user 1001, token t1001) and checks what StandInServer
 * received. The home start's requests must arrive encrypted, with a requestId header and the
 * user's Bearer token. A stored system notice must be shown and reported as read. setUp clears the
 * HTTP client and PopManager's queue and sets UserInfo. tearDown clears sticky EventBus events,
 * the token and HomeActivity.selectedTab, all of which are static and outlive the test.
 */
package com.zy.gamapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.ui.home.homefragment.ManHomeFragment;
import com.zy.gamlib.base.BaseApplication;
import com.zy.gamlib.base.popmanager.PopManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** A signed-in user's start at home: its requests go through the app's own client, and the system notices show. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(null); // as at a fresh start: nothing has handed a client in yet
        // StandInServer reads requests with the same device id the app encrypts with.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        PopManager.Companion.getInstance().reset(); // no pop of an earlier test holds the queue
        UserInfo.getInstance().setUserId("1001");
        UserInfo.getInstance().setToken("t1001");
        // The gender is man, so the home tab shows ManHomeFragment, which the first test casts to.
        UserInfo.getInstance().setGender("man");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
        UserInfo.getInstance().setToken("");
        HomeActivity.selectedTab = 0;
    }

    private static void await(BooleanSupplier done) {
        // Up to 250 rounds of idling and a 20 ms sleep, at least five seconds, before the
        // assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private HomeActivity open() {
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        return controller.get();
    }

    @Test
    public void homeRequestsGoEncryptedWithTheCommonHeadersAndTheUsersToken() {
        HomeActivity home = open();
        // Each action is awaited in turn, so the loop fails at the first one that never arrives.
        for (int action : new int[]{89, 195, 93, 57, 243}) {
            // Waits until at least one request with this action has been recorded.
            await(() -> StandInServer.last(action) != null);
            StandInServer.Received request = StandInServer.last(action);
            assertTrue("action " + action + " encrypted", request.encrypted);
            assertNotNull("action " + action + " requestId", request.headers.get("requestId"));
            // Header values are lists, so the first Authorization value is the one checked.
            assertEquals("Bearer t1001", request.headers.get("Authorization").get(0));
        }
        // no fate match yet: the home card gets the empty state, not a crash
        await(() -> ((ManHomeFragment) home.currentFragment).dataBinding.manTopPagerView.getFateData() != null);
    }

    @Test
    public void theSystemNoticesForTheHomeScreenShow() {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", 41);
        notice.addProperty("title", "公告");
        notice.addProperty("content", "系统维护");
        notice.addProperty("popupPositions", ",1,3,");
        StandInServer.store().put("announcements", "41", notice);
        StandInServer.store().put("notices", "41", new JsonObject());
        open();
        // the dialog marks each notice it shows as read
        await(() -> StandInServer.last(87) != null);
        // The read request's body carries the shown notice's id, 41, under
        // systemNoticePopupDetail.
        assertEquals(41, StandInServer.last(87).body.getAsJsonObject("systemNoticePopupDetail").get("noticeId").getAsInt());
    }
}
