package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import http.HttpClient;

/** Recorded tracking points are stored, then reported by the reporter's timer; a failed report is sent again. */
@RunWith(RobolectricTestRunner.class)
public class PointReporterTest {
    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.getInstance().setUserId("501");
        HttpClient.setOkHttpClient(null); // nothing handed in: requests go through the app's own client (HttpManager's)
        // The device is online.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @After
    public void tearDown() {
        PointReporter.INSTANCE.stopTask();
    }

    private static void await(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(); // the replies are handed on on the main thread
            Thread.sleep(50);
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    private static int reports() {
        int n = 0;
        for (StandInServer.Received r : StandInServer.received()) if (r.action == 21) n++;
        return n;
    }

    @Test
    public void recordedPointsAreReportedTypedAndAFailedReportIsSentAgainOnce() throws InterruptedException {
        Map<String, Object> fields = new HashMap<>();
        fields.put(PointReporter.NUM_KEY, "3");
        fields.put(PointReporter.SOURCE_KEY, "editpage");
        fields.put(PointReporter.DURATION_KEY, 5); // an Int duration is not taken
        fields.put("avatar", "set");
        PointReporter.INSTANCE.recordEvent("avatarupload_popup_show", fields);
        PointReporter.INSTANCE.recordSimpleEvent("avatarupload_popup_click");
        StandInServer.setBusy(3); // the client's own three tries
        PointReporter.INSTANCE.stopTask(); // this test times the reports from its own start
        PointReporter.INSTANCE.startTask();
        // The first report (at 10 s) meets a busy server on each of the client's tries and is not
        // taken; the next one (10 s on) sends the points again, each once.
        await(() -> reports() == 1, 30);
        // Points other screens recorded earlier in the process go along; each of these goes once.
        List<String> names = new ArrayList<>();
        JsonObject shown = null;
        for (JsonElement e : StandInServer.last(21).body.getAsJsonArray("requestList")) {
            JsonObject point = e.getAsJsonObject();
            names.add(point.get("eventName").getAsString());
            if (names.get(names.size() - 1).equals("avatarupload_popup_show")) shown = point;
        }
        assertEquals(String.valueOf(StandInServer.last(21).body), 1, Collections.frequency(names, "avatarupload_popup_show"));
        assertEquals(1, Collections.frequency(names, "avatarupload_popup_click"));
        assertEquals(3, shown.get("num").getAsInt());
        assertEquals("editpage", shown.get("source").getAsString());
        assertEquals(0, shown.get("duration").getAsLong());
        assertEquals("set", shown.getAsJsonObject("extra").get("avatar").getAsString());
        assertEquals(1, shown.get("retryCount").getAsInt());
    }

    @Test
    public void aPointRecordedOnAFullQueueIsReportedToo() throws InterruptedException {
        PointReporter.INSTANCE.stopTask();
        for (int i = 0; i <= 100; i++) PointReporter.INSTANCE.recordSimpleEvent("full_" + i);
        PointReporter.INSTANCE.startTask();
        await(() -> {
            List<String> sent = new ArrayList<>();
            for (StandInServer.Received r : StandInServer.received()) {
                if (r.action != 21) continue;
                for (JsonElement e : r.body.getAsJsonArray("requestList")) sent.add(e.getAsJsonObject().get("eventName").getAsString());
            }
            for (int i = 0; i <= 100; i++) if (!sent.contains("full_" + i)) return false;
            return true;
        }, 30);
    }

    @Test
    public void theAppStartsReportingAsItStarts() throws InterruptedException {
        PointReporter.INSTANCE.recordSimpleEvent("app_started_point");
        await(() -> {
            for (StandInServer.Received r : StandInServer.received()) {
                if (r.action == 21 && r.body.toString().contains("app_started_point")) return true;
            }
            return false;
        }, 30);
    }
}
