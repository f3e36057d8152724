/*
 * Drives the recommended-users popup with a PushCallResponse of two users, A (u1) and B (u2), and
 * StandInServer answering say-hi. The tests check that one card is shown at a time and that next
 * wraps around. They also check the price lines, both with and without free minutes. A say-hi is
 * either recorded under "sender:receiver" in the greets store, or, when the server holds a block
 * under "receiver:sender", refused, and the refused user is dropped from the dialog's list. Once
 * every user is dropped, a call tap does nothing.
 */
package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.PushCallResponse;
import com.zy.gamapp.model.responseBean.UserBaseInfoBean;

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

/** The recommended-users popup: one user at a time, next cycles, say-hi goes to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoMatchDialogTest {
    private ActivityController<AppCompatActivity> screen;
    private VideoMatchDialog dialog;

    /**
     * Waits up to 200 rounds of 20 ms (about 4 s), idling the main looper so server answers get
     * applied.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private static UserBaseInfoBean user(String id, String name, int cost) {
        UserBaseInfoBean u = new UserBaseInfoBean();
        u.setUserId(id);
        u.setNickName(name);
        u.setVideoCost(cost);
        return u;
    }

    /**
     * Reads the name shown on the current card, which is how the tests tell which user is showing.
     */
    private String name() {
        return dialog.binding.tvName.getText().toString();
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(config.AppConfig2.safeKey); // the key the app's client encrypts with (ApiImpl's device id)
        // The user id 601 appears as the sender in the greets keys and as the blocked user in the
        // blocks keys.
        UserInfo.getInstance().setUserId("601");
        StandInServer.store().put("users", "601", new JsonObject());
        Utils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /**
     * The response's cost of 20 is the price shown, and each user's own cost (40 and 50) is the
     * original price; a nonzero freeDuration replaces the price text.
     */
    private void show(int freeDuration) {
        PushCallResponse response = new PushCallResponse();
        response.setVideoCost(20);
        response.setFreeDuration(freeDuration);
        List<UserBaseInfoBean> users = new ArrayList<>();
        users.add(user("u1", "A", 40));
        users.add(user("u2", "B", 50));
        response.setUserBaseList(users);
        dialog = new VideoMatchDialog(screen.get());
        dialog.setUserInfo(response);
        dialog.showPop();
        ShadowLooper.idleMainLooper();
        // A non-null binding shows the popup built its views during showPop and the idle.
        assertNotNull(dialog.binding);
    }

    @Test
    public void showsOneUserAtATimeAndSaysHiThroughTheServer() {
        show(0);
        assertEquals("A", name());
        int[] head = new int[2], name = new int[2], call = new int[2];
        dialog.binding.ivHead.getLocationInWindow(head);
        dialog.binding.tvName.getLocationInWindow(name);
        dialog.binding.btnNorCall.getLocationInWindow(call);
        assertTrue(head[1] < name[1] && name[1] < call[1]); // a card: the picture, then the details, then the controls
        // The shown price comes from the response's cost of 20, and the original price from user
        // A's cost of 40.
        assertEquals("20钻/分钟", dialog.binding.tvPrice1.getText().toString());
        assertEquals("40钻/分钟", dialog.binding.tvOriginPrice1.getText().toString());
        // With two users, next moves A to B and then wraps back to A.
        dialog.binding.llNext.performClick();
        assertEquals("B", name());
        dialog.binding.llNext.performClick();
        assertEquals("A", name());

        dialog.binding.llSayHi.performClick();
        await(() -> "已搭讪".contentEquals(dialog.binding.tvSayHi.getText()));
        // The greet is stored under "601:u1", the sender and then the receiver.
        assertNotNull(StandInServer.store().get("greets", "601:u1"));
        // A successful say-hi keeps the user, so the list still has both.
        assertEquals(2, dialog.userList.size());
    }

    @Test
    public void aSayHiRefusedAsBlockedDropsThatUser() {
        // A block stored under "u1:601" makes the server refuse 601's say-hi to u1, so u1 is
        // dropped, B is shown and the say-hi label is back to its default.
        StandInServer.store().put("blocks", "u1:601", new JsonObject());
        show(0);
        dialog.binding.llSayHi.performClick();
        await(() -> "B".equals(name()));
        assertEquals(1, dialog.userList.size());
        assertEquals("搭个讪", dialog.binding.tvSayHi.getText().toString());
    }

    @Test
    public void aCallTapAfterEveryUserIsDroppedIsIgnored() {
        // Both users are blocked, so each of the two say-hi taps drops the user currently shown
        // and leaves the list empty.
        StandInServer.store().put("blocks", "u1:601", new JsonObject());
        StandInServer.store().put("blocks", "u2:601", new JsonObject());
        show(0);
        List<String> calls = new ArrayList<>();
        dialog.setCallback((userId, callType) -> calls.add(userId));
        dialog.binding.llSayHi.performClick();
        await(() -> dialog.userList.size() == 1);
        dialog.binding.llSayHi.performClick();
        await(() -> dialog.userList.isEmpty());
        // With no user left, the call tap must not reach the callback.
        dialog.binding.btnNorCall.performClick();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void freeMinutesReplaceThePrices() {
        show(5);
        // A freeDuration of 5 shows a free-minutes line instead of the price and hides the
        // original price.
        assertEquals("限时免费5分钟", dialog.binding.tvPrice1.getText().toString());
        assertEquals(View.GONE, dialog.binding.tvOriginPrice1.getVisibility());
    }
}
