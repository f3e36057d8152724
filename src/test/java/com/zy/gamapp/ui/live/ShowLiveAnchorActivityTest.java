/*
 * Runs an anchor's whole session through ShowLiveAnchorActivity in one test: opening the live,
 * receiving a group message, opening room management, then ending the live and thanking viewers.
 * StandInServer is started and keyed inside the test, and the anchor's liveBase and users rows are
 * seeded before the screen is built with the liveName extra. Each step waits on something the
 * activity exposes (liveId, thankListDialog, isFinishing) and then checks the rows the server
 * wrote. The finally block destroys the screen even when an assertion fails.
 */
package com.zy.gamapp.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.live.dialog.LiveRoomManagerDialog;
import com.zy.gamlib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The anchor's screen, opened with the extras the live tab's start button passes, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShowLiveAnchorActivityTest {
    /**
     * Robolectric's application, used to build the launch intent and to set up Utils.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls with a main-looper idle and a 20 ms sleep, at most 250 rounds or about 5 s, then fails
     * with "not in time".
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    /**
     * Gson's parseString is lenient, so rows can be written with unquoted keys and single quotes.
     */
    private static void row(String table, String id, String json) {
        StandInServer.store().put(table, id, JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    public void theAnchorOpensTheLiveSeesItsMessagesManagesTheRoomAndThanksTheViewersAtTheEnd() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        UserInfo.getInstance().setUserId("900");
        row("liveBase", "900", "{liveName:'Evening show'}");
        row("users", "900", "{nickName:'主播甲',thankCnt:1}");
        ActivityController<ShowLiveAnchorActivity> screen = Robolectric.buildActivity(ShowLiveAnchorActivity.class,
                new Intent(app, ShowLiveAnchorActivity.class).putExtra("liveName", "Evening show")).setup();
        ShowLiveAnchorActivity a = screen.get();
        try {
            // liveId is set only once the server's answer to opening the live has come back.
            await(() -> a.liveId != null);
            JsonObject live = StandInServer.store().get("lives", "900");
            assertEquals(a.liveId, live.get("id").getAsString());
            // State 1 while the live is on air; after ending, the same row reads 4.
            assertEquals(1, live.get("state").getAsInt());
            assertEquals("Evening show", ((TextView) a.findViewById(R.id.tvLiveName)).getText().toString());
            // A text to group "900", the anchor's own id, from user "11".
            V2TIMManager.getMessageManager().receiveGroupTextMessage("900", "11", "主播好");
            assertEquals(3, a.messages.getChildCount()); // the platform notice and the seating rule, then the viewer's
            assertEquals("主播好", ((TextView) a.messages.getChildAt(2)).getText().toString());

            a.findViewById(R.id.tvRoomManager).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(a.getSupportFragmentManager().findFragmentByTag("LiveRoomManager") instanceof LiveRoomManagerDialog);

            // Viewer 11 is added to this live just before it ends, so the thank list has one row
            // to select.
            row("liveViewers", a.liveId + ":11", "{nickName:'甲'}");
            a.findViewById(R.id.tvEndLive).performClick();
            // The thank list opens only after the server has answered the end request.
            await(() -> a.thankListDialog != null && a.thankListDialog.isShow());
            assertEquals(4, StandInServer.store().get("lives", "900").get("state").getAsInt());
            // Selects every viewer and then thanks them; the screen finishes once the thanks are
            // sent.
            a.thankListDialog.findViewById(R.id.checkAll).performClick();
            a.thankListDialog.findViewById(R.id.btnThank).performClick();
            await(a::isFinishing);
            // Thanks are stored under the live id, then the viewer id.
            assertTrue(StandInServer.store().get("liveThanks", a.liveId + ":11") != null);
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
