/*
 * Drives the bind-phone screens under Robolectric against StandInServer. Each test opens a caller
 * activity and has the app start BindPhoneActivity or LoginBindPhoneActivity. It then picks up the
 * started intent with openNext and types, clicks and polls with await until the server store or
 * the screen shows the result. setUp runs before each test: it resets the server, routes the HTTP
 * layer through the app's client with the device id as the shared encryption key, and sets user
 * 601 with an empty phone. Every opened controller goes into the opened list, which tearDown
 * destroys in reverse order.
 */
package com.zy.gamapp.ui.mine.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.home.HomeActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import config.AppConfig2;

/** The bind-phone screens, opened as the account settings and the login flow open them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in the order they were opened; tearDown walks this list backwards, so the screen
     * opened last is torn down before its caller.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        // The server must decrypt with the same device id the app's client encrypts with, so the
        // key is set after the client above.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app); // tracks this test's screens, drops earlier tests' ones
        UserInfo.getInstance().setUserId("601");
        // Every test starts with an empty phone, which the refused-bind test expects to find
        // unchanged at its end.
        UserInfo.getInstance().setPhone("");
        resetDoubleClick();
    }

    /** The stand-in's tap guard keeps the last tap of earlier tests, whose clocks restart. */
    public static void resetDoubleClick() {
        try {
            java.lang.reflect.Field last = com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            // A null target works because the field is static; setting it to 0 lets the first tap
            // of each test through the guard.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // Fails the test if the field is missing or inaccessible, rather than running on with
            // a stale guard.
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            // The check keeps a screen that was already destroyed from being taken through pause,
            // stop and destroy a second time.
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
    }

    /** The screen the page is opened from (account settings, complete profile). */
    private Activity caller() {
        // A bare Activity serves as the caller; screens are started from it, and openNext reads
        // the started intent from the application shadow.
        return open(Activity.class, new Intent(app, Activity.class));
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the screen the app just asked for. */
    private <A extends Activity> A openNext(Class<A> type) {
        // Takes the newest intent the app started and fails if it targets another class, so each
        // test checks the navigation before opening the screen with the same extras.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private static void await(BooleanSupplier done) {
        // Polls up to 250 times, running queued main-looper work and sleeping 20 ms each round, so
        // a network answer on another thread has about 5 seconds (250 × 20 ms) to arrive and post
        // its result.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks one last time, so a condition still false after the final round fails the test.
        assertTrue(done.getAsBoolean());
    }

    private static void code(String phone, String code) {
        JsonObject sms = new JsonObject();
        sms.addProperty("code", code);
        // Seeds a known code for the phone in the smsCodes table, the same place the first test
        // reads back the code the app requested.
        StandInServer.store().put("smsCodes", phone, sms);
    }

    @Test
    public void aNumberIsBoundWithItsSmsCodeAndTheScreenCloses() {
        // Opens the screen with 1 as the settings caller does; the profile-step test shows the
        // login flow passing 2 under JUMP_TYPE_KEY.
        BindPhoneActivity.start(caller(), 1);
        BindPhoneActivity screen = openNext(BindPhoneActivity.class);
        EditText phone = screen.findViewById(R.id.bind_phone_et);
        // Seven digits is too short for a phone number, so the screen must refuse it without
        // contacting the server.
        phone.setText("1380013");
        screen.findViewById(R.id.bind_send_code_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The refusal happened locally: nothing was recorded under the send-code action.
        assertNull(StandInServer.last(BindPhoneFragment.ACTION_SEND_CODE));

        phone.setText("13800138001");
        screen.findViewById(R.id.bind_send_code_btn).performClick();
        // A code appears in the store only after the server has handled the send-code request, so
        // this wait also waits for that request.
        await(() -> StandInServer.store().get("smsCodes", "13800138001") != null);
        ((EditText) screen.findViewById(R.id.bind_code_et))
                .setText(StandInServer.store().get("smsCodes", "13800138001").get("code").getAsString());
        screen.findViewById(R.id.bind_submit_btn).performClick();
        // The screen finishes only after the bind answer arrives, so the stored phone and
        // preferences are checked after this wait.
        await(screen::isFinishing);
        assertEquals("13800138001", StandInServer.store().get("users", "601").get("phone").getAsString());
        assertEquals("13800138001", UserInfo.getInstance().getPhone());
        // User 601's own preference store must hold 0 under sp_bind_phone after binding.
        assertEquals(0, SPUtils.getInstance("601").getInt("sp_bind_phone"));
    }

    @Test
    public void aNumberOfAnotherAccountIsRefusedAndTheScreenStays() {
        JsonObject other = new JsonObject();
        other.addProperty("phone", "13800138002");
        // User 602 holds the number first, so binding it to 601 must be refused even with a valid
        // code.
        StandInServer.store().put("users", "602", other);
        code("13800138002", "5678");
        BindPhoneActivity.start(caller(), 1);
        BindPhoneActivity screen = openNext(BindPhoneActivity.class);
        ((EditText) screen.findViewById(R.id.bind_phone_et)).setText("13800138002");
        ((EditText) screen.findViewById(R.id.bind_code_et)).setText("5678");
        screen.findViewById(R.id.bind_submit_btn).performClick();
        await(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The local user keeps the empty phone set in setUp.
        assertEquals("", UserInfo.getInstance().getPhone());
    }

    @Test
    public void aBoundNumberShowsMaskedAndChangeOpensTheBindPage() {
        UserInfo.getInstance().setPhone("13812345678");
        // launch is opened with a phone already set, so the screen masks the middle four digits:
        // 13812345678 shows as 138****5678.
        BindPhoneActivity.launch(caller());
        BindPhoneActivity screen = openNext(BindPhoneActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals("138****5678", ((TextView) screen.findViewById(R.id.photo_tv)).getText().toString());
        assertFalse(screen.bindPhoneFragment.isAdded());

        // Change switches to the bind page. Its fragment is added only now, and the change page is
        // hidden.
        screen.findViewById(R.id.change_bind_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.bindPhoneFragment.isAdded());
        assertTrue(screen.changeBindPhoneFragment.isHidden()); // the bind page is not drawn over the masked number
    }

    @Test
    public void withoutOneKeyLoginTheProfileStepOpensTheSmsBindPage() {
        // forceLogin is a static field, so this value carries over to later tests in the same
        // process unless they set it.
        AppConfig2.forceLogin = false; // no one-key login was offered at sign-in
        LoginBindPhoneActivity.Companion.start(caller());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The login flow passes 2 under JUMP_TYPE_KEY, while the first test's caller passes 1; the
        // 0 here is only the fallback for a missing extra.
        assertEquals(2, next.getIntExtra(BindPhoneActivity.JUMP_TYPE_KEY, 0));
    }

    @Test
    public void aNumberTakenByAnotherAccountOffersToSignInToItInstead() {
        JsonObject other = new JsonObject();
        other.addProperty("phone", "13800138003");
        StandInServer.store().put("users", "603", other);
        code("13800138003", "4321");
        // startWithError hands the page code 4321 and number 13800138003, which user 603 already
        // holds.
        LoginBindPhoneActivity.Companion.startWithError(caller(), "", "4321", "13800138003");
        LoginBindPhoneActivity page = openNext(LoginBindPhoneActivity.class);
        // The number is shown with its middle four digits masked.
        assertEquals("138****8003", page.binding.tvPhoneNumber.getText().toString());

        page.binding.btnBind.performClick();
        // The first click tries the bind. The taken number turns the button into the sign-in
        // choice, and the signed-in user is still 601.
        await(() -> "直接登录".contentEquals(page.binding.btnBind.getText()));
        assertEquals("该手机号已注册", page.binding.tvMsg.getText().toString());
        assertEquals("601", UserInfo.getInstance().getUserId());

        // The second click signs in as 603, the account that owns the number.
        page.binding.btnBind.performClick();
        await(page::isFinishing);
        assertEquals("603", UserInfo.getInstance().getUserId());
        assertEquals(0, SPUtils.getInstance("603").getInt("sp_bind_phone")); // in the user's own store, so the next start goes home
        // After signing in, the app starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
