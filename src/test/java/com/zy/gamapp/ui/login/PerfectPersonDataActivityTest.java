package com.zy.gamapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import perfectdata.PerfectPersonDataPresenter;

/** Complete profile: the new account's nickname, gender and birthday go to the stand-in, then home. */
@RunWith(RobolectricTestRunner.class)
public class PerfectPersonDataActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built in setUp, and rebuilt by the gift-bag test once its data is stored.
     */
    private ActivityController<PerfectPersonDataActivity> controller;

    @Before
    public void setUp() throws ReflectiveOperationException {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        SPUtils.getInstance().clear();
        com.zy.gamapp.ui.mine.bindphone.BindPhoneScreensTest.resetDoubleClick();
        // lastClickOf is a private static map; clearing it through reflection drops timestamps
        // left by views from earlier tests.
        java.lang.reflect.Field perView = com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils.class.getDeclaredField("lastClickOf");
        perView.setAccessible(true);
        ((Map<?, ?>) perView.get(null)).clear();
        JsonObject user = new JsonObject();
        user.addProperty("phone", "13700137000");
        StandInServer.store().put("users", "901", user);
        UserInfo.getInstance().setUserId("901");
        Intent intent = new Intent(app, PerfectPersonDataActivity.class); // as PhoneLoginActivity opens it
        controller = Robolectric.buildActivity(PerfectPersonDataActivity.class, intent).setup();
    }

    @After
    public void tearDown() {
        // A screen that finished may already be destroyed, and destroying it twice is avoided.
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        UserInfo.getInstance().setUserId("");
    }

    private static void await(BooleanSupplier done) {
        // At most 250 rounds of 20 ms with the main looper idled each round, then a plain assert
        // on the condition.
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

    private void tap(View view) {
        // Two seconds pass before every click so that repeated taps on the same view are each
        // handled; idling afterwards runs the work the click posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theProfileIsSubmittedOnceABirthdayIsPickedThenHomeOpens() {
        PerfectPersonDataActivity screen = controller.get();
        screen.nicknameEdit.setText("小林");
        // Without a birthday the register request is not sent: a toast shows and the date picker
        // opens.
        tap(screen.findViewById(R.id.btn_next));
        assertEquals("请先选择出生日期~", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.birthDayDialog.isShow());

        // Saving the picker's preselected date fills ageText; the test accepts any yyyy-MM-dd
        // value, such as 1996-05-04.
        tap(screen.birthDayDialog.findViewById(R.id.tvSave));
        String birthday = screen.ageText.getText().toString();
        assertTrue(birthday, birthday.matches("\\d{4}-\\d\\d-\\d\\d"));
        // last returns null until a register request has arrived.
        assertNull(StandInServer.last(PerfectPersonDataPresenter.REGISTER));

        tap(screen.findViewById(R.id.btn_next));
        await(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted());
        JsonObject saved = StandInServer.store().get("users", "901");
        assertEquals("小林", saved.get("nickName").getAsString());
        // No gender was tapped, so the default, man, is sent as 1.
        assertEquals(1, saved.get("gender").getAsInt());
        assertEquals(birthday, saved.get("birthday").getAsString());
        assertEquals("man", UserInfo.getInstance().getGender());
    }

    @Test
    public void aWomanNeedsAPhotoAndAWrongInviteCodeIsRefusedUntilSheEntersWithoutOne() {
        PerfectPersonDataActivity screen = controller.get();
        // A woman without an avatar is refused on the screen, before any request.
        tap(screen.womenLayout);
        // Typing the date directly skips the picker.
        screen.ageText.setText("1996-05-04");
        tap(screen.findViewById(R.id.btn_next));
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.last(PerfectPersonDataPresenter.REGISTER));

        // Switching back to man lifts the photo rule, so the request goes out carrying the bad
        // invite code.
        tap(screen.manLayout);
        screen.binding.edInviteCode.setText("NOPE");
        tap(screen.findViewById(R.id.btn_next));
        // The refusal dialog is recognised by its confirm view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        assertEquals("NOPE", StandInServer.last(PerfectPersonDataPresenter.REGISTER).body.get("inviteCode").getAsString());
        assertTrue(!screen.isFinishing());

        // Confirming sends the request again with an empty invite code, which the server accepts.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(screen::isFinishing);
        assertEquals("", StandInServer.last(PerfectPersonDataPresenter.REGISTER).body.get("inviteCode").getAsString());
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertEquals("1996-05-04", StandInServer.store().get("users", "901").get("birthday").getAsString());
    }

    @Test
    public void aCroppedAvatarIsUploadedAndRegisteredWithItsUrl() throws java.io.IOException {
        PerfectPersonDataActivity screen = controller.get();
        // An 8x8 JPEG written to a temp file is handed to the screen as the crop result.
        java.io.File picked = java.io.File.createTempFile("avatar", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // onActivityResult is called directly with the cropper's request code and output uri
        // extra; the upload finishes later, so the test waits for avatarFile.
        screen.onActivityResult(com.yalantis.ucrop.UCrop.REQUEST_CROP, android.app.Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", android.net.Uri.fromFile(picked)));
        await(() -> screen.avatarFile != null);
        screen.nicknameEdit.setText("小林");
        screen.ageText.setText("1996-05-04");
        tap(screen.findViewById(R.id.btn_next));
        await(screen::isFinishing);
        String headImg = StandInServer.store().get("users", "901").get("headImg").getAsString();
        assertTrue(headImg, headImg.startsWith("file:") && headImg.contains("cos-stand-in")); // the uploaded copy's url
    }

    /**
     * Depth-first search of the view tree for the gift-bag view; it returns null when none is
     * found, and a view that is not a group ends the loop at once.
     */
    private static com.zy.gamapp.dialogs.RegisterGiftBagDialog giftBag(View v) {
        if (v instanceof com.zy.gamapp.dialogs.RegisterGiftBagDialog) return (com.zy.gamapp.dialogs.RegisterGiftBagDialog) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            com.zy.gamapp.dialogs.RegisterGiftBagDialog found = giftBag(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void leavingANewAccountOffersTheGiftBagOfTheTokenCheck() {
        // The counts are stored as strings; the dialog text shows them as 5 and 2.
        JsonObject bag = new JsonObject();
        bag.addProperty("freeTextNum", "5");
        bag.addProperty("freeCallNum", "2");
        StandInServer.store().put("registerGift", "bag", bag);
        // The setUp screen is replaced so that the new one checks the token after the bag exists.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(PerfectPersonDataActivity.class, new Intent(app, PerfectPersonDataActivity.class)).setup();
        PerfectPersonDataActivity screen = controller.get();
        // The back tap offers the bag only once checkTokenBean has arrived.
        await(() -> screen.checkTokenBean != null);
        tap(screen.findViewById(R.id.toolbar_back_all));
        com.zy.gamapp.dialogs.RegisterGiftBagDialog shown = giftBag(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("完成注册即可领取：免费私信 5 条，免费通话 2 次", shown.content);
        // Leaving shows the dialog instead of finishing the screen.
        assertTrue(!screen.isFinishing());
    }
}
