package com.zy.gamapp.ui.home.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.UserBasesBean;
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

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The other build's user page (TXNewUserDetailActivity), opened through its starters' intents, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TXNewUserDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<TXNewUserDetailActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        JsonObject base = new JsonObject();
        base.addProperty("nickName", "小雨");
        base.addProperty("gender", 2);
        StandInServer.store().put("profiles", "601", base);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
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

    /** Opens the page; the name shown once it is created (before the server answers) is cachedName. */
    private TXNewUserDetailActivity open(Intent intent, String cachedName) {
        controller = Robolectric.buildActivity(TXNewUserDetailActivity.class, intent.setClass(app, TXNewUserDetailActivity.class)).create();
        assertEquals(cachedName, controller.get().binding.userDetailInfoView.getUserName());
        return controller.start().resume().visible().get();
    }

    /** The list's cached user shows at once, then the server's profile; follow reaches the server. */
    @Test
    public void showsCachedThenServerProfileAndFollows() {
        UserBasesBean cached = new UserBasesBean();
        cached.setNickName("旧名");
        TXNewUserDetailActivity activity = open(new Intent().putExtra(TXNewUserDetailActivity.TARGET_USER_ID_KEY, 601L)
                .putExtra(TXNewUserDetailActivity.USER_BASES_BEAN_KEY, cached), "旧名");
        await(() -> "小雨".equals(activity.binding.userDetailInfoView.getUserName()));

        activity.binding.tvFollow.performClick();
        await(() -> "已关注".equals(activity.binding.tvFollow.getText().toString()));
        assertNotNull(StandInServer.store().get("follows", "501:601"));
    }

    /** Opened from a call list (source 1), the main button shows the user's call price. */
    @Test
    public void openedToCallShowsTheCallPrice() {
        JsonObject other = new JsonObject();
        other.addProperty("callPrice", 30);
        StandInServer.store().put("users", "601", other);
        TXNewUserDetailActivity activity = open(new Intent().putExtra(TXNewUserDetailActivity.TARGET_USER_ID_KEY, 601L)
                .putExtra(TXNewUserDetailActivity.CALL_SOURCE_KEY, 1), "");
        await(() -> "接通后30钻/分钟".equals(activity.binding.tvSayHi.getText().toString()));
    }
}
