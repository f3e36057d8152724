/*
 * Exercises the popups of the DialogHelper singleton on a real Robolectric activity. Each test
 * shows a dialog, finds its BaseXpopup through ShadowDialog, then fires its listener or cancel
 * button and checks the callbacks, the next started activity or the state the helper resets. setUp
 * starts the utility library's activity tracking before building the screen, and tearDown destroys
 * that screen so a later test does not find it still on top.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.BaseXpopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import callback.DialogCallback;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private Activity activity;
    /**
     * Records callbacks in the order they fire; JUnit builds a new instance for each test, so the
     * list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    private org.robolectric.android.controller.ActivityController<Activity> controller;

    @Before
    public void setUp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()); // track this test's screens, so they leave the list when destroyed
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @org.junit.After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Climbs the parent chain from the confirm text view to the BaseXpopup that holds it. The
     * latest dialog must contain R.id.tv_confirm inside a BaseXpopup, or the loop ends in an
     * exception.
     */
    private static BaseXpopup shownPopup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog.findViewById(R.id.tv_confirm);
        while (!(v instanceof BaseXpopup)) v = (View) v.getParent();
        return (BaseXpopup) v;
    }

    @Test
    public void permissionDialogNamesThePermissionsAndRunsItsCallbackOnEitherButton() {
        DialogHelper.getInstance().showPermissionDialog(activity, "麦克风", () -> calls.add("closed"));
        BaseXpopup popup = shownPopup();
        assertEquals("请在设置中开启麦克风权限", popup.contentView.getText().toString());
        // Calling the listener directly runs the confirm path without a click; the settings intent
        // is then read from the application's shadow rather than the activity's.
        popup.listener.onConfirm();
        Intent settings = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        DialogHelper.getInstance().showPermissionDialog(activity, "存储", () -> calls.add("closed"));
        shownPopup().cancelButton.performClick();
        // Confirm and cancel each run the same close callback exactly once.
        assertEquals(List.of("closed", "closed"), calls);
    }

    @Test
    public void permissionNoteShowsOnlyWhileAPermissionIsMissing() {
        String[] mic = {Manifest.permission.RECORD_AUDIO};
        DialogHelper helper = DialogHelper.getInstance();
        helper.showPermissionDesDialog(activity, "麦克风权限说明", "上麦需要麦克风", mic);
        // While a permission in the array is not granted, the helper keeps the note in its
        // permissionDesDialog field.
        assertNotNull(helper.permissionDesDialog);
        assertEquals("麦克风权限说明", ((TextView) helper.permissionDesDialog.findViewById(R.id.tv_title)).getText().toString());
        BaseXpopup note = helper.permissionDesDialog;
        helper.dismissPermissionDesDialog();
        assertTrue(note.isDismiss());
        // Dismissing closes the popup and also sets the field back to null.
        assertNull(helper.permissionDesDialog);

        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(mic);
        helper.showPermissionDesDialog(activity, "麦克风权限说明", "上麦需要麦克风", mic);
        // Once RECORD_AUDIO is granted, the helper shows nothing and leaves the field null.
        assertNull(helper.permissionDesDialog);
    }

    @Test
    public void loggingOutDialogHandsConfirmAndCancelToTheCaller() {
        DialogCallback<Object> callback = new DialogCallback<Object>() {
            @Override
            public void onConfirm(Object data) {
                calls.add("confirm");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
        DialogHelper.getInstance().showLoggingOutDialog(activity, "账号注销中", callback);
        BaseXpopup popup = shownPopup();
        assertEquals("账号注销中", popup.contentView.getText().toString());
        // Confirm reaches the caller's onConfirm, and a second popup's cancel button reaches
        // cancel, which gives the order checked below.
        popup.listener.onConfirm();
        DialogHelper.getInstance().showLoggingOutDialog(activity, "账号注销中", callback);
        shownPopup().cancelButton.performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    @Test
    public void realNameDialogOpensTheVerificationScreen() {
        DialogHelper.getInstance().showRealNameDialog(activity);
        shownPopup().listener.onConfirm();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zy.gamapp.ui.mine.certification.VerifiedActivity", next.getComponent().getClassName());
    }

    @Test
    public void logoutLeavesImResetsTheUserAndReturnsToSplash() {
        // Puts user 501 into both the IM manager and UserInfo, so that logout has login state to
        // clear.
        com.tencent.imsdk.v2.V2TIMManager.getInstance().login("501", "sig", null);
        com.tencent.liteav.login.UserInfo.getInstance().setUserId("501");
        DialogHelper.getInstance().logout(activity);
        assertNull(com.tencent.imsdk.v2.V2TIMManager.getInstance().getLoginUser());
        assertEquals("", com.tencent.liteav.login.UserInfo.getInstance().getUserId());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zy.gamapp.ui.login.splash.SplashActivity", next.getComponent().getClassName());
        // The splash screen receives isReLogin set to true, and the screen that logged out is
        // finished.
        assertTrue(next.getBooleanExtra("isReLogin", false));
        assertTrue(activity.isFinishing());
    }
}
