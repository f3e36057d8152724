package com.zy.gamapp.ui.home.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** Another user's page (NewUserDetailActivity), opened through its intent, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewUserDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        CallConfig.reSet();
        LiveConstants.isPartyFloating = false;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JsonObject base = new JsonObject();
        base.addProperty("nickName", "小雨");
        base.addProperty("gender", 2);
        StandInServer.store().put("profiles", "601", base);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        CallConfig.reSet();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private NewUserDetailActivity open(int callSource) {
        Intent intent = new Intent(app, NewUserDetailActivity.class)
                .putExtra(NewUserDetailActivity.TARGET_USER_ID, 601L)
                .putExtra(NewUserDetailActivity.CALL_SOURCE, callSource);
        ActivityController<NewUserDetailActivity> c = Robolectric.buildActivity(NewUserDetailActivity.class, intent).setup();
        opened.add(c);
        NewUserDetailActivity activity = c.get();
        await(() -> "小雨".equals(activity.binding.userDetailInfoView.getUserName()));
        return activity;
    }

    private Intent nextStarted() {
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** The server's profile is shown; follow and unfollow reach the server and the button shows each. */
    @Test
    public void showsTheProfileAndFollowsThenUnfollows() {
        NewUserDetailActivity activity = open(0);
        assertEquals("关注", activity.binding.tvFollow.getText().toString());

        activity.binding.tvFollow.performClick();
        await(() -> "已关注".equals(activity.binding.tvFollow.getText().toString()));
        assertNotNull(StandInServer.store().get("follows", "501:601"));

        activity.binding.tvFollow.performClick();
        await(() -> "关注".equals(activity.binding.tvFollow.getText().toString()));
        assertNull(StandInServer.store().get("follows", "501:601"));
    }

    /** The message button opens the chat with this user. */
    @Test
    public void messageButtonOpensTheChat() {
        NewUserDetailActivity activity = open(0);
        shadowOf(app).clearNextStartedActivities();
        activity.binding.tvMessage.performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** Opened to call (source 1), the main button dials the user. */
    @Test
    public void openedToCallTheMainButtonDials() {
        JsonObject me = new JsonObject();
        me.addProperty("diamond", 0);
        StandInServer.store().put("users", "501", me);
        JsonObject other = new JsonObject();
        other.addProperty("callPrice", 0);
        StandInServer.store().put("users", "601", other);
        NewUserDetailActivity activity = open(1);
        shadowOf(app).clearNextStartedActivities();
        activity.binding.llSayHi.performClick();
        await(() -> StandInServer.store().table("dials").size() == 1);
        assertEquals("601", StandInServer.store().get("dials", "1").get("toUserId").getAsString());
        Intent call = nextStarted(); // the dial's answer has come back (the helper's loading window is gone with it)
        assertEquals(com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity.class.getName(), call.getComponent().getClassName());
    }

    /** The moments tab lists the user's moments from the server; a moment opens its detail. */
    @Test
    public void momentsTabListsTheUsersMoments() {
        JsonObject moment = new JsonObject();
        moment.addProperty("momentId", 7);
        moment.addProperty("userId", "601");
        moment.addProperty("momentType", "1");
        moment.addProperty("description", "海边");
        StandInServer.store().put("moments", "7", moment);
        NewUserDetailActivity activity = open(0);
        UserDetailsDynamicFragment moments = activity.binding.userDetailInfoView.dynamicFragment;
        activity.binding.userDetailInfoView.switchFragment(moments);
        await(() -> moments.dynamicAdapter != null && moments.dynamicAdapter.getData().size() == 1);
        assertEquals("海边", moments.dynamicAdapter.getData().get(0).getDescription());
    }

    /** The gift panel opens from the page with the gift tab, for a chat with this user. */
    @Test
    public void giftPanelOpensForThisUser() {
        NewUserDetailActivity activity = open(0);
        activity.showGiftDialog();
        ShadowLooper.idleMainLooper();
        GiftAndBackpackDialog panel = (GiftAndBackpackDialog) activity.getSupportFragmentManager().findFragmentByTag("gift");
        assertNotNull(panel);
        assertEquals("601", panel.chatInfo.getId());
        panel.dismiss();
    }
}
