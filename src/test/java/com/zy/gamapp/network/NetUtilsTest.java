/*
 * Checks NetUtils' request helpers end to end through the app's encrypting client and
 * StandInServer. Each test sends one request with a callback that appends a line to calls; await
 * pumps the main looper until a line arrives. The three tests cover a reply parsed into the
 * caller's bean, a server refusal delivered to onFailure, and a connection failure delivered to
 * onServerFailure. One test points AppConfig2.baseUrl at a dead port, so tearDown restores the URL
 * that start() returned.
 */
package com.zy.gamapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.StandInServer;
import config.AppConfig2;
import http.HttpClient;

/** NetUtils requests through the app's own (encrypting) client to the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {
    /**
     * Holds each callback outcome as one string, in arrival order; await expects exactly one entry
     * per test.
     */
    private final List<String> calls = new ArrayList<>();
    private ActivityController<AppCompatActivity> screen;
    private String base;

    @Before
    public void setUp() {
        // Keeps the base URL returned by start(), so tearDown can undo the change
        // anUnreachableServerReachesOnServerFailure makes.
        base = StandInServer.start();
        StandInServer.reset();
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(com.zy.gamlib.base.BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        AppConfig2.baseUrl = base;
        HttpClient.setOkHttpClient(null);
    }

    /**
     * Success is recorded through the given mapper. onFailure records the code and message, and
     * onServerFailure records the code only, so the three paths produce strings that cannot be
     * confused.
     */
    private <T> HttpCallback<T> callback(java.util.function.Function<T, String> show) {
        return new HttpCallback<T>() {
            public void onSuccess(T t) { calls.add(show.apply(t)); }
            public void onFailure(int code, String msg) { calls.add("failure " + code + " " + msg); }
            public void onServerFailure(int code, String msg) { calls.add("server failure " + code); }
        };
    }

    /**
     * Polls up to 200 times at 20 ms, roughly four seconds. Asserting exactly one entry also
     * catches a callback that fires twice.
     */
    private void await() {
        for (int i = 0; i < 200 && calls.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(1, calls.size());
    }

    @Test
    public void aReplyComesBackParsedIntoTheCallersBean() {
        JsonObject banner = new JsonObject();
        banner.addProperty("title", "Spring");
        // One banner titled "Spring" comes back through action 93, so the mapper's single entry
        // prints as "[Spring]".
        StandInServer.store().put("banners", "1", banner);
        NetUtils.requestSimple(screen.get(), 93, BannerResponse.class,
                callback((BannerResponse r) -> r.getResponseBean().getAppBannerList().get(0).getTitle()));
        await();
        assertEquals("[Spring]", calls.toString());
        // the body went out encrypted and the encrypted reply was read back
        assertTrue(StandInServer.last(93).encrypted);
    }

    @Test
    public void aRefusalReachesOnFailureWithTheServersCode() {
        Map<String, Object> req = new HashMap<>();
        // An empty content field makes the server refuse action 140 with code 1, and that code and
        // message reach onFailure unchanged.
        req.put("toUserId", "7");
        req.put("content", "");
        NetUtils.requestLiveResponse(screen.get(), 140, "onTvReq", req, callback((BaseResponse r) -> "success"));
        await();
        assertEquals("[failure 1 no user or no text]", calls.toString());
    }

    @Test
    public void anUnreachableServerReachesOnServerFailure() {
        // No server answers on loopback port 1, so the connection fails and onServerFailure
        // receives code 0.
        AppConfig2.baseUrl = "http://127.0.0.1:1";
        NetUtils.requestSimple(screen.get(), 93, BannerResponse.class, callback((BannerResponse r) -> "success"));
        await();
        assertEquals("[server failure 0]", calls.toString());
    }
}
