package com.zy.gamapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.BaseXpopup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.nickname.LoginResult;
import appserver.StandInServer;

/** Login: the login screen through its intent, then phone + SMS code against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity opened in a test, in the order opened; tearDown walks it backwards and skips
     * screens that finished and were destroyed on their own.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app); // tracks this test's screens, drops earlier tests' ones
        // Without this, preferences such as the last login phone would carry over from earlier
        // tests.
        SPUtils.getInstance().clear();
        // An empty id, not null, is what the wrong-code test expects to remain after a refused
        // sign-in.
        UserInfo.getInstance().setUserId("");
        com.zy.gamapp.ui.mine.bindphone.BindPhoneScreensTest.resetDoubleClick();
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> type) {
        ActivityController<A> c = Robolectric.buildActivity(type, new Intent(app, type)).setup();
        opened.add(c);
        return c.get();
    }

    private static void await(BooleanSupplier done) {
        // At most 250 rounds of 20 ms, about 5 s, with the main looper idled each round; the final
        // assert fails without a message if the condition still does not hold.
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

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Null when nothing was started, so tests can assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aPhoneLoginTapAsksForConsentFirstThenOpensPhoneLogin() {
        NewLoginActivity login = open(NewLoginActivity.class);
        assertEquals("手机号登录", login.binding.tvPhone.getText().toString()); // the entry says what it does
        ShadowLooper.idleMainLooper(); // the one-key service answers: no one-key login here
        assertFalse(login.loadingDialog.isShowing()); // and no window lies over the controls
        login.binding.tvPhone.performClick();
        // The confirm view is found in the latest dialog, then its parents are walked up to the
        // popup that holds the title.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        View popup = confirm;
        while (!(popup instanceof BaseXpopup)) popup = (View) popup.getParent();
        assertEquals("用户协议与隐私政策", ((BaseXpopup) popup).titleView.getText().toString());
        // Nothing opens before the user agrees.
        assertNull(nextStarted());

        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // the user reads, then agrees
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(login.agreed);
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void anEmptyOrMalformedPhoneGetsNoCode() {
        PhoneLoginActivity screen = open(PhoneLoginActivity.class);
        // With an empty phone, the tap toasts and sends nothing.
        screen.getCodeText.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check; received() being empty shows that neither tap reached
        // the server.
        screen.phoneEdit.setText("2380013800");
        screen.getCodeText.performClick();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.received().isEmpty());
    }

    /** Asks for a code for phone and types the code the server sent (the fourth digit signs in). */
    private PhoneLoginActivity signIn(String phone, boolean rightCode) {
        PhoneLoginActivity screen = open(PhoneLoginActivity.class);
        // Dropping an older code means the wait below can be ended only by the code this tap
        // sends.
        StandInServer.store().table("smsCodes").remove(phone); // a code sent before and not used
        screen.phoneEdit.setText(phone);
        screen.getCodeText.performClick();
        await(() -> StandInServer.store().get("smsCodes", phone) != null && !screen.loadingDialog.isShowing()); // the code's answer is back: it closes the loading window the login opens again
        String code = StandInServer.store().get("smsCodes", phone).get("code").getAsString();
        // A wrong code is 1111, or 2222 when the real code is 1111, so it never equals the real
        // one.
        if (!rightCode) code = code.equals("1111") ? "2222" : "1111";
        // The login button stays disabled until a code has been typed.
        assertFalse(screen.loginButton.isEnabled());
        screen.codeEdit.setText(code);
        return screen;
    }

    @Test
    public void aNewPhoneRegistersAndGoesOnToCompleteTheProfile() {
        PhoneLoginActivity screen = signIn("13800138000", true);
        // A successful sign-in finishes the phone screen.
        await(screen::isFinishing);
        assertEquals(PerfectPersonDataActivity.class.getName(), nextStarted());
        String userId = UserInfo.getInstance().getUserId();
        // The server chooses the new user's id, so it is read back from UserInfo to find the
        // stored row.
        assertEquals("13800138000", StandInServer.store().get("users", userId).get("phone").getAsString());
        assertEquals("13800138000", SPUtils.getInstance().getString("sp_login_phone"));
    }

    @Test
    public void aPhoneLoginIsMarkedAsTheLastWayOnTheLoginScreen() { // GameSettings.startLevel
        PhoneLoginActivity screen = signIn("13700137000", true);
        await(screen::isFinishing);
        NewLoginActivity login = open(NewLoginActivity.class);
        assertEquals(View.VISIBLE, login.binding.include.ivPhoneLast.getVisibility());
        assertEquals(View.GONE, login.binding.include.ivWechatLast.getVisibility());
    }

    @Test
    public void aKnownPhoneSignsInToHomeAndAWrongCodeIsRefused() {
        // User 777 already has this phone, so signing in reuses it; its gender 1 is expected back
        // as man.
        JsonObject user = new JsonObject();
        user.addProperty("phone", "13900139000");
        user.addProperty("gender", 1);
        StandInServer.store().put("users", "777", user);

        PhoneLoginActivity wrong = signIn("13900139000", false);
        // Waits until the server has received the login request and the loading window has closed,
        // before checking that nothing moved on.
        await(() -> StandInServer.last(LoginResult.PHONE_LOGIN) != null && !wrong.loadingDialog.isShowing());
        assertFalse(wrong.isFinishing());
        assertEquals("", UserInfo.getInstance().getUserId());
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())); // the server's refusal shows

        // A new screen and a fresh code for the second, correct attempt.
        PhoneLoginActivity screen = signIn("13900139000", true);
        await(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertEquals("777", UserInfo.getInstance().getUserId());
        assertEquals("man", UserInfo.getInstance().getGender());
        assertEquals(0, SPUtils.getInstance("777").getInt("sp_bind_phone")); // so the next start goes home
    }
}
