package com.zy.gamapp.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.zy.gamapp.R;
import com.zy.gamapp.base.ApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import config.AppConfig2;
import kotlin.Unit;

/** A red packet with a cover, opened through ApiImpl as the chat screens open it. */
@RunWith(RobolectricTestRunner.class)
public class StyleRedPacketDialogTest {
    /**
     * Idles the main looper every 20 ms for up to five seconds, then once more for work posted in
     * the last round; it does not fail on timeout, the asserts after it do.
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

    @Test
    public void openingTheCoveredPacketTakesAShareWritesItIntoTheMessageAndOpensTheDetail() {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(AppConfig2.safeKey);
        UserInfo.getInstance().setUserId("501");
        JsonObject p = new JsonObject();
        p.addProperty("id", "7");
        p.addProperty("status", 1);
        p.addProperty("userId", "u9");
        // The sender record is empty and no message is set; only the open path is checked here.
        p.add("userBase", new JsonObject());
        p.addProperty("totalCount", 2);
        p.addProperty("remainingCount", 2);
        p.addProperty("amount", 100);
        p.addProperty("balance", 100);
        p.add("records", new JsonArray());
        StandInServer.store().put("redPackets", "7", p);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // The AppCompat theme is set before setup so the dialog's widgets can be built.
        AppCompatActivity activity = controller.setup().get();

        // The redPacketCover object is what sets this body apart from the uncovered test's bare
        // body.
        RedPacketMsgBody body = GsonUtils.fromJson("{\"id\":7,\"redPacketCover\":{\"url\":\"c.png\"}}", RedPacketMsgBody.class);
        MessageInfo message = new MessageInfo();
        message.body = body;
        // A V2TIMMessage is attached so the dialog has a message to write the local custom data
        // checked below.
        message.setTimMessage(new V2TIMMessage());
        List<String> told = new ArrayList<>();
        // The callback records that the dialog told its caller to dismiss; the Kotlin function
        // type needs Unit returned.
        new ApiImpl().showRedPacketDialog(activity, body, message, 0, () -> { told.add("dismiss"); return Unit.INSTANCE; });
        // The wait checks the type, so it passes only once the covered variant is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof StyleRedPacketDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mRedPackeOpenIV).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPacketDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(told.contains("dismiss"));
        // The message now records that this user got the packet, and the store went from 2
        // remaining shares to 1.
        assertTrue(message.getTimMessage().getLocalCustomData().contains("\"isGet\":true"));
        assertEquals(1, StandInServer.store().get("redPackets", "7").get("remainingCount").getAsInt());
        controller.pause().stop().destroy();
    }
}
