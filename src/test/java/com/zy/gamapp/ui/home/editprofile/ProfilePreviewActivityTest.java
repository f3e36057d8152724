package com.zy.gamapp.ui.home.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The profile preview (the own profile as others see it), opened through its intent, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        HttpManager.getOkHttpClient();
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        JsonObject base = new JsonObject();
        base.addProperty("nickName", "阿月");
        base.addProperty("declaration", "你好");
        StandInServer.store().put("profiles", "501", base);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) {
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

    private ProfilePreviewActivity open() {
        ActivityController<ProfilePreviewActivity> c = Robolectric.buildActivity(ProfilePreviewActivity.class,
                ProfilePreviewActivity.getStartIntent(app)).setup();
        opened.add(c);
        return c.get();
    }

    /** The saved nickname, declaration, fans and gift wall are shown; without a declaration the screen asks for one. */
    @Test
    public void showsTheOwnProfileAndAsksForAMissingDeclaration() {
        StandInServer.store().put("follows", "502:501", new JsonObject());
        StandInServer.store().put("gifts", "1", new JsonObject());
        ProfilePreviewActivity activity = open();
        await(() -> "阿月".equals(activity.binding.userName.getText().toString()));
        assertEquals("你好", activity.binding.tvDeclaration.getText().toString());
        assertEquals("在线 / 1粉丝", activity.binding.tvAddress.getText().toString());
        assertEquals("0/1", activity.binding.giftWallTv.getText().toString());
        assertEquals(android.view.View.GONE, activity.binding.tvDeclarationSetting.getVisibility());

        StandInServer.store().get("profiles", "501").remove("declaration");
        ProfilePreviewActivity other = open();
        await(() -> "阿月".equals(other.binding.userName.getText().toString()));
        assertEquals("您还没有个性签名", other.binding.tvDeclaration.getText().toString());
        assertEquals(android.view.View.VISIBLE, other.binding.tvDeclarationSetting.getVisibility());
    }
}
