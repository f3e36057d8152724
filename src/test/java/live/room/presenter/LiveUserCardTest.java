/*
 * Exercises LiveRoomPresenter's user cards and chat messages for user 501 in anchor 900's room.
 * The screen is a proxy that answers getLiveRoomInfo with that room and returns zero, false or
 * null for everything else. Users are seeded in StandInServer's store with a nickname and a
 * hideMyself flag. Card tests wait until the card dialog shows and read its name view. Message
 * tests collect results through the send callback and check toasts and the stored message table.
 */
package live.room.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.live.bean.UserLiveRoomInfo;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import live.room.callback.LiveRoomCallback;

/** A live room's user cards and messages, through the room's presenter and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveUserCardTest {
    private ActivityController<AppCompatActivity> screen;
    private AppCompatActivity activity;
    /**
     * JUnit makes a new test object per test, so each test gets a fresh presenter with no dialog
     * left from another.
     */
    private final LiveRoomPresenter presenter = new LiveRoomPresenter();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("501");
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = screen.get();
        // The anchor id here, 900, is the same id passed as the anchor in every card request.
        UserLiveRoomInfo room = new UserLiveRoomInfo("900", "主播甲", "主播甲", "", 0, 0, 0);
        presenter.onAttach((LiveRoomCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LiveRoomCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getLiveRoomInfo")) return room;
                    Class<?> r = method.getReturnType();
                    // Zero and false cover primitive returns, which null could not be unboxed
                    // into.
                    return r == int.class || r == long.class ? (Object) 0 : r == boolean.class ? false : null;
                }));
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) {
        // Up to 250 rounds of draining the main looper and sleeping 20 ms.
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
     * The nickname is built from the id, so 777 shows as 用户777, and hideMyself sits in a nested
     * liveRoom object.
     */
    private static void user(String id, boolean hidden) {
        JsonObject row = new JsonObject();
        row.addProperty("nickName", "用户" + id);
        JsonObject room = new JsonObject();
        room.addProperty("hideMyself", hidden);
        row.add("liveRoom", room);
        StandInServer.store().put("users", id, row);
    }

    @Test
    public void aViewersCardShowsTheirNameAndFollowsFromIt() {
        user("777", false);
        presenter.requestUserCard(activity, "777", "小七", "live1", "900", false, false, false);
        await(() -> presenter.userCardDialog != null && presenter.userCardDialog.isShow());
        // The card shows the server's nickname, not the 小七 passed by the caller.
        assertEquals("用户777", ((TextView) presenter.userCardDialog.findViewById(R.id.tvCardName)).getText().toString());
        presenter.userCardDialog.findViewById(R.id.tvCardFollow).performClick();
        // Following from the card stores the row 501:777, follower then followed.
        await(() -> StandInServer.store().get("follows", "501:777") != null);
        assertTrue(StandInServer.store().get("follows", "501:777").get("following").getAsBoolean());
    }

    @Test
    public void aHiddenViewersCardIsRefusedButTheHiddenAnchorsIsShown() {
        user("778", true);
        presenter.requestUserCard(activity, "778", "神秘人", "live1", "900", false, false, false);
        // The request shows up in last(4) before the presenter has handled the reply.
        await(() -> StandInServer.last(4) != null);
        long answered = System.currentTimeMillis() + 1000; // the refusal is handled on the main thread
        await(() -> System.currentTimeMillis() > answered);
        user("900", true);
        // The anchor 900 is hidden too, yet its card must open.
        presenter.requestUserCard(activity, "900", "主播甲", "live1", "900", false, false, false);
        await(() -> presenter.userCardDialog != null && presenter.userCardDialog.isShow());
        // Had the hidden viewer's card opened, it would still be the one showing.
        assertEquals("用户900", ((TextView) presenter.userCardDialog.findViewById(R.id.tvCardName)).getText().toString());
    }

    @Test
    public void aMessageIsSentWithTheSendersLevelsButABannedViewerIsRefused() {
        JsonObject rich = new JsonObject();
        rich.addProperty("richLevel", 6);
        StandInServer.store().put("users", "501", rich);
        java.util.List<String> shown = new java.util.ArrayList<>();
        com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel message = new com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel();
        message.message = "主播好";
        // The callback records the code, the text and the richValue extra, which takes the 6
        // stored as user 501's richLevel.
        presenter.sendBarrageMessage(message, "900", "live1", false, (code, model) -> shown.add(code + " " + model.htmlContent + " " + model.extInfo.get("richValue")));
        await(() -> !shown.isEmpty());
        assertEquals("[0 主播好 6]", shown.toString());

        // Bans user 501, the sender, in anchor 900's room.
        presenter.setBanTalk("501", "900", 1);
        await(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast())); // the ban's own toast comes first
        presenter.sendBarrageMessage(message, "900", "live1", false, (code, model) -> shown.add("again"));
        await(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shown.size());
        // The refused send neither calls back nor reaches the server, leaving one callback and one
        // stored message.
        assertEquals(1, StandInServer.store().table("liveMessages").size());
    }
}
