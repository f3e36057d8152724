package com.zy.gamapp.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import router.LiveRoomRouter;

/** The audience's live room, opened with the extras of the app's room router, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShowLiveAudienceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ShowLiveAudienceActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        Object client = HttpManager.instance; // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        UserInfo.getInstance().setUserId("501");
    }

    @After
    public void tearDown() {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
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
        assertTrue("not in time", done.getAsBoolean());
    }

    private ShowLiveAudienceActivity enter(int state) {
        JsonObject live = new JsonObject();
        live.addProperty("id", "live1");
        live.addProperty("liveName", "夜聊");
        live.addProperty("livePlayUrl", "rtmp://127.0.0.1/live/900");
        live.addProperty("state", state);
        live.addProperty("viewerNum", 7);
        StandInServer.store().put("lives", "900", live);
        RoomInfo room = new RoomInfo();
        room.roomId = "900";
        room.ownerId = "900";
        room.roomName = "夜聊";
        room.streamUrl = "rtmp://127.0.0.1/live/900";
        room.liveId = "live1";
        LiveRoomRouter.openRoom(app, room, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(ShowLiveAudienceActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void enteringShowsTheRoomFromTheServerAndCountsTheViewer() {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> a.functionView != null && "8".equals(a.functionView.viewerNum));
        assertEquals("夜聊", a.functionView.liveName);
        assertEquals("900", a.currentRoomId);
        assertEquals("live1", a.liveId);
        assertEquals(8, StandInServer.store().get("lives", "900").get("viewerNum").getAsInt());
    }

    @Test
    public void aLiveTheAnchorEndedOpensTheLeavePageAndClosesTheRoom() {
        ShowLiveAudienceActivity a = enter(4);
        await(a::isFinishing);
        Intent leave = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorLeaveActivity.class.getName(), leave.getComponent().getClassName());
        assertEquals("live1", leave.getStringExtra("liveId"));
        assertEquals("900", leave.getStringExtra("roomId"));
    }

    @Test
    public void aGiftFromTheRoomIsPaidAndOneBeyondTheBalanceOpensRecharge() {
        ShowLiveAudienceActivity a = enter(1);
        await(() -> a.functionView != null && "8".equals(a.functionView.viewerNum));
        JsonObject price = new JsonObject();
        price.addProperty("diamond", 30);
        StandInServer.store().put("gifts", "7", price);
        JsonObject balance = new JsonObject();
        balance.addProperty("diamond", 40);
        StandInServer.store().put("users", "501", balance);
        com.zy.gamapp.model.responseBean.GiftListBean gift = new com.zy.gamapp.model.responseBean.GiftListBean();
        gift.setId(7);
        gift.setDiamond(30);

        a.sendGift6(gift, "900", a.currentRoomId, 1, false);
        await(() -> StandInServer.store().get("users", "501").get("diamond").getAsInt() == 10);
        a.sendGift6(gift, "900", a.currentRoomId, 1, false);
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent recharge = shadowOf(app).getNextStartedActivity();
        assertEquals("com.zy.gamapp.ui.mine.recharge.RechargeActivity", recharge.getComponent().getClassName());
        assertEquals(20, recharge.getIntExtra("requireDiamond", 0));
        assertEquals(10, StandInServer.store().get("users", "501").get("diamond").getAsInt());
    }
}
