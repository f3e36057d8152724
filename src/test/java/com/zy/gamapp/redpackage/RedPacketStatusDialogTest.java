package com.zy.gamapp.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.zy.gamapp.R;
import com.zy.gamapp.base.ApiImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import config.AppConfig2;
import kotlin.Unit;

/** A chat red packet without a cover, opened through ApiImpl as the chat screens open it. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketStatusDialogTest {
    /**
     * Host for the dialog; rebuilt for every test by setUp.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(AppConfig2.safeKey);
        UserInfo.getInstance().setUserId("501"); // user ids are numbers (the grab record reads it as one)
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup runs onCreate; AppCompat widgets need an AppCompat
        // theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        activity = controller.setup().get();
    }

    /**
     * Stores packet 7 as open (status 1) with two shares of 100 in all; remaining and balance say
     * what is left, so packet(1, 60) leaves one share worth 60. The sender's nickname and the
     * message feed the dialog's title and remark.
     */
    private static void packet(int remaining, int balance) {
        JsonObject sender = new JsonObject();
        sender.addProperty("nickName", "小红");
        JsonObject p = new JsonObject();
        p.addProperty("id", "7");
        p.addProperty("status", 1);
        p.addProperty("userId", "u9");
        p.add("userBase", sender);
        p.addProperty("totalCount", 2);
        p.addProperty("remainingCount", remaining);
        p.addProperty("amount", 100);
        p.addProperty("balance", balance);
        p.addProperty("message", "新年快乐");
        p.add("records", new JsonArray());
        StandInServer.store().put("redPackets", "7", p);
    }

    /**
     * Idles the main looper and sleeps 20 ms per round until the condition holds or five seconds
     * pass, then idles once more so work posted in the last round runs. It never fails by itself,
     * so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The body's id 7 matches the stored packet; the callback is a no-op that returns Unit because
     * the Kotlin function type needs a value.
     */
    private Dialog show() {
        RedPacketMsgBody body = new RedPacketMsgBody();
        body.id = 7;
        MessageInfo message = new MessageInfo();
        message.body = body;
        new ApiImpl().showRedPacketDialog(activity, body, message, 0, () -> Unit.INSTANCE);
        // The dialog does not appear synchronously, so the test waits until one exists and is
        // showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the open dialog is shown while the packet can still be taken", dialog);
        return dialog;
    }

    @Test
    public void aPacketEmptiedMeanwhileShowsTooLateAndHidesTheOpenButton() {
        packet(1, 60);
        Dialog dialog = show();
        // Someone else takes the last share while the dialog is open: the server answers 2014.
        StandInServer.store().get("redPackets", "7").addProperty("remainingCount", 0);
        // A refused grab switches the remark to the too-late text and hides the open button; the
        // wait ends on the button going GONE.
        View open = dialog.findViewById(R.id.mRedPackeOpenIV);
        open.performClick();
        await(() -> open.getVisibility() == View.GONE);
        assertEquals("手慢了，红包已抢完", ((TextView) dialog.findViewById(R.id.mRedPackeRemarkTV)).getText().toString());
        assertEquals(View.GONE, open.getVisibility());
    }

    @Test
    public void openingTakesTheLastShareAndOpensTheDetail() {
        packet(1, 60);
        Dialog dialog = show();
        // Before opening, the title is built from the sender's nickname and the remark holds the
        // packet's message.
        assertEquals("小红的红包", ((TextView) dialog.findViewById(R.id.nameSnatchRedPacket)).getText().toString());
        assertEquals("新年快乐", ((TextView) dialog.findViewById(R.id.mRedPackeRemarkTV)).getText().toString());
        dialog.findViewById(R.id.mRedPackeOpenIV).performClick();
        // peekNextStartedActivity only looks; getNextStartedActivity below takes the intent off
        // the queue.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPacketDetailActivity.class.getName(), next.getComponent().getClassName());
        // The user took the last share, the whole remaining balance of 60, and the store now marks
        // the packet finished with status 2.
        assertTrue(next.getStringExtra("redpacketinfo").contains("\"snatchedAmount\":60"));
        assertEquals(2, StandInServer.store().get("redPackets", "7").get("status").getAsInt());
    }
}
