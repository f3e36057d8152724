/*
 * Builds GuardBidDialog as the profile does. The current user is fixed as 501, the Guardian is
 * parsed from JSON, and a callback records "guard" or "chat" in a shared event list. The dialog is
 * then shown through XPopup. One case expects another user's guard to be offered for its diamond
 * price, with the tap reported and the dialog dismissed. The other expects an offer to guard when
 * there is no guard yet, and a self-held guard whose tap does nothing.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.UserDetailResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The profile's guard offer, shown as the profile presenter shows it, for another's guard and one's own. */
@RunWith(RobolectricTestRunner.class)
public class GuardBidDialogTest {
    /**
     * Callback events in the order they happen. JUnit 4 creates a new test instance per method, so
     * each test starts with this list empty.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Every activity opened by open(), so tearDown can destroy each one.
     */
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy(); // no screen of this test stays on top for later tests
    }

    private AppCompatActivity open() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication()); // tracks this test's screens, drops earlier tests' ones
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * The current user id is set before the data, so the dialog can compare it with the guard's
     * toUserId; the self-guard case uses the same 501.
     */
    private GuardBidDialog show(String guardJson) {
        UserInfo.getInstance().setUserId("501");
        AppCompatActivity activity = open();
        GuardBidDialog dialog = new GuardBidDialog(activity);
        dialog.setGuardHeadUrl("http://img/target.png");
        dialog.setData(new Gson().fromJson(guardJson, UserDetailResponse.Guardian.class));
        dialog.setCallback(new GuardBidDialog.Callback() {
            @Override
            public void onGuard() {
                events.add("guard");
            }

            @Override
            public void goChat() {
                events.add("chat");
            }
        });
        new XPopup.Builder(activity).asCustom(dialog).show();
        // Runs the main-looper tasks queued by show() before the caller looks up views.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void anotherUsersGuardCanBeOutbidForItsPrice() {
        GuardBidDialog dialog = show("{\"toUserId\":\"777\",\"diamond\":\"520\",\"toUserBase\":{}}");
        TextView guard = dialog.findViewById(R.id.tvOneClickGuard);
        assertEquals("一键取代Ta(520钻石)", guard.getText().toString());
        guard.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("guard"), events);
        assertTrue(dialog.isDismiss());
    }

    @Test
    public void noGuardYetOffersToGuardAndOnesOwnGuardCannotBeBid() {
        // A guardian with only a price and no toUserId.
        GuardBidDialog free = show("{\"diamond\":\"99\"}");
        assertEquals("一键守护Ta(99钻石)", ((TextView) free.findViewById(R.id.tvOneClickGuard)).getText().toString());

        // A second dialog in the same test, on a new activity; its toUserId equals the current
        // user, 501.
        GuardBidDialog mine = show("{\"toUserId\":\"501\",\"diamond\":\"520\",\"toUserBase\":{}}");
        TextView guard = mine.findViewById(R.id.tvOneClickGuard);
        assertEquals("已是对方守护", guard.getText().toString());
        guard.performClick();
        ShadowLooper.idleMainLooper();
        // No callback ran, so the shared list is still empty even though two dialogs were shown in
        // this test.
        assertTrue(events.isEmpty());
        assertFalse(mine.isDismiss());
    }
}
