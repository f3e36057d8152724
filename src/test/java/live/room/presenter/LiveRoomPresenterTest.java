/*
 * Runs LiveRoomPresenter against StandInServer, with the room screen as a dynamic proxy that logs
 * each call and returns zero, false or null by return type. Tests seed the server's store with
 * balances and gift prices, call a presenter action, then wait for the matching screen call or
 * stored row. They then check both the callback arguments and what the server kept. Popups are
 * confirmed by clicking their confirm view, and every opened activity is destroyed in tearDown.
 */
package live.room.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.GiftListBean;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.livechat.RechargeParameters;
import appserver.StandInServer;
import com.zy.gamapp.network.HttpManager;
import http.HttpClient;
import live.room.callback.LiveRoomCallback;

/** The live room's presenter against the local stand-in server, reporting to a recording screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private AppCompatActivity activity;
    private LiveRoomPresenter presenter;
    /**
     * Holds every activity opened through open(), so tearDown can close them all.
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

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        activity = open();
        LiveRoomCallback screen = (LiveRoomCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LiveRoomCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    Class<?> r = method.getReturnType();
                    // A proxy handler must return a value the method's return type can take. Null
                    // for an int, long or boolean method would fail on unboxing, hence 0 and
                    // false.
                    return r == int.class || r == long.class ? (Object) 0 : r == boolean.class ? false : null;
                });
        presenter = new LiveRoomPresenter();
        presenter.onAttach(screen);
        try { // the stand-in's debounce keeps the last click time of earlier tests, whose clocks restart
            java.lang.reflect.Field last = com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils.class.getDeclaredField("lastClick");
            last.setAccessible(true);
            // A null target is how reflection writes a static field.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void await(BooleanSupplier done) {
        // At most 200 rounds of 20 ms, about four seconds, each draining posted main-thread work
        // first.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time: " + calls, done.getAsBoolean());
    }

    private boolean called(String prefix) {
        for (String c : calls) if (c.startsWith(prefix)) return true;
        return false;
    }

    /**
     * The server prices the gift from the gifts table by id. The returned bean carries only the
     * id, so the price the test relies on is the stored diamond value.
     */
    private GiftListBean gift(int id, int price) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("diamond", price);
        row.addProperty("enableCombo", true);
        StandInServer.store().put("gifts", String.valueOf(id), row);
        GiftListBean bean = new GiftListBean();
        bean.setId(id);
        return bean;
    }

    private void balance(int diamond) {
        JsonObject user = new JsonObject();
        user.addProperty("diamond", diamond);
        StandInServer.store().put("users", "501", user);
    }

    @Test
    public void aSentGiftIsPaidAndShownWithTheBalanceLeft() {
        balance(100);
        presenter.sendNormalGift(activity, gift(7, 30), "900", "900", "live1", 2, 0, false);
        await(() -> called("onSendGiftSuccess"));
        // A balance of 100 minus 2 gifts at 30 leaves 40, which the screen is told along with the
        // receiver 900 and the count 2.
        assertTrue(calls.toString(), called("onSendGiftSuccess") && calls.toString().contains(", 900, 2, 40, false, false]"));
        assertEquals(40, StandInServer.store().get("users", "501").get("diamond").getAsInt());
        // The request recorded by StandInServer.last(10) must carry the live id inside its sendIM
        // object.
        assertEquals("live1", StandInServer.last(10).body.getAsJsonObject("sendIM").get("liveId").getAsString());
    }

    @Test
    public void aGiftBeyondTheBalanceAsksForMoneyAndKeepsWhatIsMissing() {
        balance(50);
        presenter.sendNormalGift(activity, gift(8, 40), "900", "900", "live1", 2, 0, false);
        await(() -> called("moneyNotEnough"));
        assertFalse(called("onSendGiftSuccess"));
        // Two gifts at 40 cost 80 against a balance of 50, so 30 is missing. The presenter leaves
        // that amount in RechargeParameters, and the balance is not touched.
        assertEquals(30, RechargeParameters.INSTANCE.takeRequiredDiamond());
        assertEquals(50, StandInServer.store().get("users", "501").get("diamond").getAsInt());
    }

    @Test
    public void followingAnAnchorIsKeptAndReportedToTheScreen() {
        presenter.followAnchor("900", "live1", 1);
        await(() -> called("onStatusUpdated"));
        // The follow status 1 is echoed with the anchor id as the last screen call. The follow is
        // stored under follower:anchor, 501:900.
        assertEquals("onStatusUpdated[900, 1]", calls.get(calls.size() - 1));
        assertTrue(StandInServer.store().get("follows", "501:900").get("following").getAsBoolean());
    }

    @Test
    public void blockAndBanTalkAreSentOnlyOnceConfirmed() {
        // blockPopup and banTalkPopup are read straight off the presenter so their confirm views
        // can be clicked.
        presenter.showBlockDialog(activity, "live1", "777");
        ShadowLooper.idleMainLooper();
        assertTrue(presenter.blockPopup.isShow());
        // Showing the popup alone sends nothing.
        assertEquals(null, StandInServer.last(18));
        presenter.blockPopup.findViewById(R.id.tv_confirm).performClick();
        // The confirm goes over the network, so the test polls for the stored row rather than a
        // screen call.
        await(() -> StandInServer.store().get("blacklist", "501:777") != null);
        assertEquals(4, StandInServer.store().get("blacklist", "501:777").get("likeType").getAsInt());

        // A second confirm within a second of the first counts as a double tap: the user taps later.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        presenter.showBanTalkPopup(activity, "778", "900");
        ShadowLooper.idleMainLooper();
        presenter.banTalkPopup.findViewById(R.id.tv_confirm).performClick();
        // Ban-talk rows are keyed by anchor then viewer, 900:778.
        await(() -> StandInServer.store().get("banTalk", "900:778") != null);
        assertTrue(StandInServer.store().get("banTalk", "900:778").get("banned").getAsBoolean());
    }

    @Test
    public void aWishGiftChosenFromTheWishPanelGoesToThatLive() {
        balance(100);
        presenter.showWishGiftDialog(activity, "900", "live1", false, 0);
        GiftListBean chosen = gift(9, 10);
        chosen.setDiamond(10);
        ShadowLooper.idleMainLooper();
        // Calls the panel's callback directly, as a selection would. The request it triggers is
        // recorded under last(10), as for a normal gift.
        presenter.wishGiftDialog.getCallBack().onGiftSelected(chosen, 0);
        await(() -> StandInServer.last(10) != null);
        JsonObject sent = StandInServer.last(10).body.getAsJsonObject("sendIM");
        assertEquals("live1", sent.get("liveId").getAsString());
        assertEquals("900", sent.get("toUserId").getAsString());
        // Sending from the wish panel leaves the dialog reference in place.
        assertNotNull(presenter.wishGiftDialog);
    }

    @Test
    public void aLinkApplicationConfirmedWaitsForTheAnchorUntilWithdrawn() {
        presenter.showApplyLinkDialog(activity, activity, "900", "live1");
        ShadowLooper.idleMainLooper();
        // Before confirming, nothing has been recorded under last(75).
        assertNull(StandInServer.last(75));
        android.view.View confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        confirm.performClick();
        await(() -> called("onLinkInfoLoaded"));
        assertTrue(presenter.isLinking);
        // The stored application's micId is what cancelLinkApply takes to withdraw it.
        JsonObject apply = StandInServer.store().all("linkApplies").get(0).getAsJsonObject();
        assertEquals("900", apply.get("toUserId").getAsString());

        presenter.cancelLinkApply(activity, apply.get("micId").getAsString());
        await(() -> !presenter.isLinking);
        // Withdrawing removes the application and clears isLinking.
        assertTrue(StandInServer.store().table("linkApplies").isEmpty());
    }
}
