/*
 * Runs VideoCallPresenter against StandInServer, using the app's encrypting OkHttp client and a
 * server keyed with the device id. The call screen and call object are dynamic proxies that record
 * what the presenter invokes. The tests check four things: answering debits the caller and opens
 * the call; heartbeats repeat every fifty seconds until the ended call stops them; an answer the
 * caller cannot afford asks for money instead; snapshot polling follows the call-check rules.
 * Timers live in TimerDispatchHelper and advance as the main looper is idled in virtual seconds.
 */
package app.camera.preset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.gamapp.model.responseBean.CallDetailsResponse;
import com.zy.gamapp.network.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.livechat.RechargeParameters;
import appserver.StandInServer;
import http.HttpClient;

/** The call presenter against the local stand-in server, reporting to a recording call screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallPresenterTest {
    /**
     * Names of screen methods the presenter called that the proxy does not answer, in order;
     * synchronized so the test thread can read it while other threads add.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * User ids passed to snapshotVideo, one per snapshot taken.
     */
    private final List<String> snapshots = Collections.synchronizedList(new ArrayList<>());
    /**
     * Values the screen proxy returns for the rules, the first polling time and the call duration;
     * each test sets only those it uses.
     */
    private List<CallDetailsResponse.CallCheckRule> rules;
    private int firstPolling;
    private int duration;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private VideoCallPresenter presenter;

    @After
    public void tearDown() {
        // Destroys the activity that setUp built.
        controller.pause().stop().destroy();
    }

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        // Cleared so a timer left from an earlier test cannot fire into this one.
        TimerDispatchHelper.getInstance().clearTimer();
        UserInfo.getInstance().setUserId("501");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        ITRTCAVCall call = (ITRTCAVCall) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ITRTCAVCall.class}, (proxy, method, args) -> {
                    if (method.getName().equals("snapshotVideo")) snapshots.add((String) args[0]);
                    // Methods returning int get 0 and all others null, so calls on the call object
                    // do nothing.
                    return method.getReturnType() == int.class ? (Object) 0 : null;
                });
        CallView screen = (CallView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CallView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCall": return call;
                        case "getCallCheckRules": return rules;
                        case "getFirstPollingTime": return firstPolling;
                        case "getCallDuration": return duration;
                        default:
                            // Every other screen method is recorded by name and returns null, so
                            // the tests can assert which callbacks fired.
                            calls.add(method.getName());
                            return null;
                    }
                });
        presenter = new VideoCallPresenter();
        presenter.onAttach(screen);
    }

    private void await(BooleanSupplier done) {
        // Up to 250 rounds of idling plus a 20 ms sleep, about five seconds in all, for HTTP
        // replies to arrive and be posted to the main thread.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The recorded calls go into the message, so a timeout shows how far the presenter got.
        assertTrue("no answer in time: " + calls, done.getAsBoolean());
    }

    private void user(String id, String key, int value) {
        JsonObject row = new JsonObject();
        row.addProperty(key, value);
        // Writes a user row with one field into the server's users table under the given id.
        StandInServer.store().put("users", id, row);
    }

    private int beats() {
        // Heartbeats the server has counted for call 555.
        return StandInServer.store().get("calls", "555").get("beats").getAsInt();
    }

    private static Object heartTimer() {
        return TimerDispatchHelper.getInstance().getTimerTask("call_heart");
    }

    @Test
    public void anAnsweredCallBeatsEveryFiftySecondsUntilItsEndIsReported() {
        // Caller 900 holds 30 diamonds and user 501's call price is 10, so answering leaves 30 -
        // 10 = 20.
        user("900", "diamond", 30);
        user("501", "callPrice", 10);
        presenter.requestAnswerParams(activity, "900", 555, 1);
        await(() -> calls.contains("onAnswerParams"));
        assertEquals(20, StandInServer.store().get("users", "900").get("diamond").getAsInt());

        presenter.sendHeartbeat(activity, "900");
        // The first heartbeat goes out at once and the timer is armed for the next.
        await(() -> heartTimer() != null);
        assertEquals(1, beats());
        // No second beat at 49 s; the 50th second sends it.
        ShadowLooper.idleMainLooper(49, TimeUnit.SECONDS);
        assertEquals(1, beats());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> beats() == 2 && heartTimer() != null);

        presenter.sendCallEnd(activity, "555", "900", 1, 0);
        await(() -> calls.contains("onCallEndSent"));
        // After sendCallEnd the server marks call 555 as ended.
        assertEquals("ended", StandInServer.store().get("calls", "555").get("state").getAsString());
        // The next beat finds the call over: the screen is told to end it.
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        await(() -> calls.contains("endCall"));
        // Still 2: the beat sent after the end is not counted by the server.
        assertEquals(2, beats());
    }

    @Test
    public void anAnswerTheCallerCannotPayAsksForMoneyAndOpensNoRoom() {
        // 4 diamonds against a price of 10.
        user("900", "diamond", 4);
        user("501", "callPrice", 10);
        presenter.requestAnswerParams(activity, "900", 555, 1);
        await(() -> calls.contains("moneyNotEnough"));
        assertFalse(calls.contains("onAnswerParams"));
        // takeRequiredDiamond returns the shortfall, 10 - 4 = 6.
        assertEquals(6, RechargeParameters.INSTANCE.takeRequiredDiamond());
        // No call row exists, so no room was opened on the server.
        assertNull(StandInServer.store().get("calls", "555"));
    }

    @Test
    public void snapshotsAreTakenFirstAtTheFirstIntervalThenAtTheRuleOfTheCallsDuration() {
        // Two rules: until 60 s, a snapshot every 5 s; until 300 s, one every 30 s.
        rules = Arrays.asList(new Gson().fromJson("[{endDuration:60,solution:{interval:5}},"
                + "{endDuration:300,solution:{interval:30}}]", CallDetailsResponse.CallCheckRule[].class));
        // The first snapshot waits firstPolling, 3 s; the duration of 120 s falls under the second
        // rule.
        firstPolling = 3;
        duration = 120;
        presenter.startYellowPolling(activity, "900");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        await(() -> snapshots.size() == 1 && TimerDispatchHelper.getInstance().getTimerTask("call_video_yellow") != null);
        assertEquals("900", snapshots.get(0));
        // Re-armed by the rule whose end lies past 120 s (30 s), not by the first interval again.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals(1, snapshots.size());
        // The second snapshot comes exactly 30 s after the first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> snapshots.size() == 2);
        // stopAllTimers removes the snapshot timer from TimerDispatchHelper.
        presenter.stopAllTimers();
        assertNull(TimerDispatchHelper.getInstance().getTimerTask("call_video_yellow"));
    }
}
