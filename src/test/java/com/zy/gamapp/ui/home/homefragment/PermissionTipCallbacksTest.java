/*
 * Shows a PermissionTipDialog on a bare Robolectric activity with one of three callbacks and
 * checks what confirm and cancel do. The callbacks are NearbyPermissionListener around a
 * PermissionDispatcher, PermissionTipCallback around a PhotoVoiceView, and
 * PermissionDialogCallback around a HomePresenter. Each callback leads to the shared answer
 * callback, which records "granted" or "refused" in heard. Where the permission starts ungranted,
 * the system request is read back from the activity's shadow; where it is granted beforehand,
 * heard shows that the answer was reached. The helpers run in order: tip, show, then confirm or a
 * cancel tap.
 */
package com.zy.gamapp.ui.home.homefragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.zy.gamapp.dialogs.PermissionTipDialog;
import com.zy.gamapp.utils.PermissionUtils2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.HomePresenter;
import app.home.PermissionDialogCallback;
import callback.DialogCallback;

/** A permission tip's confirm closes the tip and asks the system, whichever screen's callback the tip carries. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTipCallbacksTest {
    /**
     * Kept so tearDown can take the same activity through pause, stop and destroy after each test.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    /**
     * A fresh list for each test, since JUnit builds a new instance of the class for every test
     * method.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Only success and failure are recorded; the settings and explain callbacks do nothing, so a
     * path that ends in them leaves heard unchanged.
     */
    private final PermissionUtils2.PermissionCallback answer = new PermissionUtils2.PermissionCallback() {
        @Override
        public void onRequestSuccess() {
            heard.add("granted");
        }

        @Override
        public void onRequestFail() {
            heard.add("refused");
        }

        @Override
        public void onForwardToSettings(List<String> deniedPermissions) {
        }

        @Override
        public void onExplainResult(List<String> deniedPermissions) {
        }
    };

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * The title and text are the same in every test; only the permission the tip is about changes.
     */
    private PermissionTipDialog tip(String permission) {
        return new PermissionTipDialog(activity, "定位说明", "为了看到附近的人，需要定位权限", permission);
    }

    /**
     * Sets the callback, shows the dialog, then runs pending main-thread work so the dialog is
     * fully up before a test taps its buttons.
     */
    private void show(PermissionTipDialog dialog, DialogCallback callback) {
        dialog.setCallback(callback);
        dialog.show();
        ShadowLooper.idleMainLooper();
    }

    private void confirm(PermissionTipDialog dialog) {
        // The confirm button ignores a tap within 1 s of the last one, whichever test made it (the clock restarts
        // between tests): note a tap now, then let 1 s pass.
        DoubleClickUtils.isFastDoubleClickL(0);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        dialog.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theNearbyTipsConfirmClosesItAndAsksTheSystemForLocation() {
        PermissionTipDialog dialog = tip(Manifest.permission.ACCESS_FINE_LOCATION);
        show(dialog, new NearbyPermissionListener(new PermissionDispatcher(answer), dialog, activity));
        // The content view shows the text passed to tip unchanged.
        assertEquals("为了看到附近的人，需要定位权限", dialog.contentView.getText().toString());

        confirm(dialog);
        assertTrue(dialog.isDismiss());
        // Location was never granted, so confirming ends in a system request for exactly that one
        // permission.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void thePhotoVoiceTipsConfirmHandsAGrantedPermissionStraightOn() {
        // Granted before the tip opens, so the test expects success to reach answer without any
        // system dialog.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionTipDialog dialog = tip(Manifest.permission.RECORD_AUDIO);
        show(dialog, new PermissionTipCallback(new PhotoVoiceView(answer), dialog, activity));

        confirm(dialog);
        assertTrue(dialog.isDismiss());
        assertEquals(List.of("granted"), heard);
    }

    @Test
    public void theHomeScreensTipReachesItsPresentersAnswer() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomePresenter presenter = new HomePresenter();
        // The presenter's callback is set straight on its field; the test checks that
        // PermissionDialogCallback's result arrives there.
        presenter.permissionCallback = answer;
        PermissionTipDialog dialog = tip(Manifest.permission.CAMERA);
        show(dialog, new PermissionDialogCallback(presenter, dialog, activity));

        confirm(dialog);
        assertEquals(List.of("granted"), heard);
    }

    @Test
    public void cancellingTheTipAsksNothing() {
        PermissionTipDialog dialog = tip(Manifest.permission.ACCESS_FINE_LOCATION);
        show(dialog, new NearbyPermissionListener(new PermissionDispatcher(answer), dialog, activity));

        // Cancel is tapped without the clock step that confirm uses.
        dialog.cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isDismiss());
        // No permission was requested and nothing was heard, so cancel reaches neither the system
        // nor the answer.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertTrue(heard.isEmpty());
    }
}
