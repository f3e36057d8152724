/*
 * Drives VerifiedActivity as the certify-dialog confirm in DialogHelper starts it, against
 * StandInServer, in one test. With the agreement checked and an ID number typed but no name,
 * submit must show a toast and send nothing under 531. After a name is typed, submit sends it. The
 * test waits for a dialog before checking the request and the stored certification. tearDown
 * destroys the screen and its host and clears the gender the test set.
 */
package com.zy.gamapp.ui.mine.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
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

/** Real-name verification, opened as the certify dialog opens it: a missing name is refused; the face check verifies no one. */
@RunWith(RobolectricTestRunner.class)
public class VerifiedActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VerifiedActivity> controller;
    private ActivityController<Activity> host;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        host.pause().stop().destroy();
        // Gender is cleared because UserInfo is shared across tests through getInstance.
        UserInfo.getInstance().setGender("");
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

    @Test
    public void aMissingNameIsRefusedAndTheFaceCheckFails() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("woman");
        host = Robolectric.buildActivity(Activity.class).setup(); // the screen the certify dialog shows on
        // Confirming starts VerifiedActivity; the application shadow records that intent, and the
        // screen below is built from it.
        DialogHelper.onContextDialogConfirm(host.get());
        Intent next = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(VerifiedActivity.class, next).setup();
        VerifiedActivity a = controller.get();

        // The agreement box is checked and the ID number filled, so the missing name is the only
        // thing left for the screen to refuse.
        a.binding.agreementCb.setChecked(true);
        a.idCardNumberEt.setText("11010519491231002X");
        a.findViewById(R.id.submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        assertNull(StandInServer.last(531));

        a.realNameEt.setText("张三");
        a.findViewById(R.id.submit_btn).performClick();
        // The wait ends once any dialog is showing, the sign that the server has answered the
        // submit.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("张三", StandInServer.last(531).body.get("realName").getAsString());
        // The server records user 501's certification as not passed, and the screen stays open.
        assertFalse(StandInServer.store().get("certifications", "501").get("passed").getAsBoolean());
        assertFalse(a.isFinishing());
    }
}
