package com.zy.gamapp.ui.chat.videocall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** What the call screen tests share: the user, the stand-in server, the screens they open and close. */
final class CallScreens {
    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    CallScreens(String gender) {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender(gender);
        // Granted up front so the call screens can use the camera and microphone without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        resetDoubleClick();
    }

    /** The tap guards keep the last tap of earlier tests, whose clocks and loopers restart. */
    static void resetDoubleClick() {
        try {
            // lastClick is static, so setting it to 0 through reflection on a null receiver clears
            // the guard for the whole process.
            java.lang.reflect.Field last = com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            last.setLong(null, 0);
            java.lang.reflect.Field on = com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener.class.getDeclaredField("mEnabled");
            on.setAccessible(true); // utilcode's shared tap guard: its re-enable was queued on an earlier test's looper
            on.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the peer the call starters take: its id, its room and its faceOpen flag.
     */
    static UserModel peer(String id, int roomId, boolean faceOpen) {
        UserModel m = new UserModel();
        m.userId = id;
        m.roomId = roomId;
        m.faceOpen = faceOpen;
        return m;
    }

    /**
     * A one-element list, because startCallSomeone takes a list of peers.
     */
    static List<UserModel> list(UserModel m) {
        List<UserModel> l = new ArrayList<>();
        l.add(m);
        return l;
    }

    /**
     * Upserts one integer field on a stored user row, creating the row if it is missing and
     * keeping its other fields. For example, user("900", "diamond", 30) gives user 900 a balance
     * of 30.
     */
    static void user(String id, String key, int value) {
        JsonObject row = StandInServer.store().get("users", id);
        if (row == null) row = new JsonObject();
        row.addProperty(key, value);
        StandInServer.store().put("users", id, row);
    }

    /** Opens the screen the app just asked for (the intent its starter built). */
    <A extends Activity> A open(Class<A> type) {
        // Reads the next started activity from the application's shadow, so it has to follow the
        // starter and consumes that start. The assertion message prints whatever intent was found.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null && intent.getComponent().getClassName().equals(type.getName()));
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        // Idles once so work the screen posted during setup has run before the test inspects it.
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    void close() {
        for (ActivityController<?> c : opened) {
            // Screens that finished and were destroyed on their own are skipped.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // Drops the shared call instance so the next test's starters get a fresh one.
        TRTCAVCallImpl.destroySharedInstance();
    }

    static void await(BooleanSupplier done) {
        // Polls up to 250 rounds of a main-looper idle plus a 20 ms sleep, roughly five seconds,
        // then asserts.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    static String callState(String room) {
        JsonObject call = StandInServer.store().get("calls", room);
        return call == null ? null : call.get("state").getAsString();
    }
}
