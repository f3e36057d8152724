/*
 * Checks SignInSuccessDialog on two paths. With a null day task and skip on, showPopup reports one
 * skip to the listener and shows nothing, yet still marks the popup as shown. When
 * RechargeActivity opens it after a recharge, it shows the diamonds paid in and closes on its
 * button. The second case starts StandInServer for the activity and finds the dialog by searching
 * the view tree of Robolectric's latest dialog.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.SignInResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;

import android.view.ViewGroup;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.ui.mine.recharge.RechargeActivity;

import appserver.StandInServer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInSuccessDialogTest {
    /**
     * A fresh activity for each test, built in setUp.
     */
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Records skip and dismiss in call order; the signed flag passed to onDismiss is not kept.
     */
    private final SignInDialog.Listener listener = new SignInDialog.Listener() {
        @Override
        public void onSkip() {
            events.add("skip");
        }

        @Override
        public void onDismiss(boolean signed) {
            events.add("dismiss");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aMissingDayTaskIsSkippedOnceAndNothingShows() {
        SignInSuccessDialog dialog = new SignInSuccessDialog(activity);
        dialog.setCallBackListener(listener);
        dialog.setHelper(new com.zy.gamapp.helper.DialogTurnHelper());
        // A null day task with the flag true is the case that leads to a skip.
        dialog.setDayTask(null, true);
        dialog.showPopup();
        assertEquals(1, events.size());
        assertEquals("skip", events.get(0));
        assertFalse(dialog.isShow());
        // popupShown is set even though nothing became visible.
        assertTrue(dialog.popupShown);
    }

    /**
     * Depth-first search of the view tree for the SignInSuccessDialog view; returns null if there
     * is none.
     */
    private static SignInSuccessDialog find(View view) {
        if (view instanceof SignInSuccessDialog) return (SignInSuccessDialog) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SignInSuccessDialog found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theRechargeScreenShowsTheDiamondsPaidInAndClosesOnConfirm() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(config.AppConfig2.safeKey); // the key the app's client encrypts with (ApiImpl's device id)
        UserInfo.getInstance().setUserId("701");
        UserInfo.getInstance().setGender("man");
        // The activity is built from its own start intent, after user 701 and gender man are set.
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class,
                RechargeActivity.getStartIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup();
        // The diamond amount is set directly on the activity before the dialog is shown, and 30
        // appears in both texts checked below.
        screen.get().diamondAmount = 30;
        screen.get().showRechargeSuccessDialog();
        ShadowLooper.idleMainLooper();
        SignInSuccessDialog dialog = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.isShow());
        assertEquals("30钻石", dialog.rewardNameTv.getText().toString());
        assertEquals("30钻石已存入余额", dialog.signDayTv.getText().toString());
        // The extra text is hidden in the recharge case.
        assertEquals(View.GONE, dialog.extTv.getVisibility());
        // The task button closes the dialog once the looper runs.
        dialog.taskBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShow());
        // Destroys the recharge screen so it does not stay on top for later tests.
        screen.pause().stop().destroy();
    }
}
