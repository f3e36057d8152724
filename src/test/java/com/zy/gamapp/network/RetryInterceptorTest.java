package com.zy.gamapp.network;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.StandInServer;
import http.HttpClient;
import http.HttpResponse2;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/** A request through HttpClient with the retry interceptor, against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RetryInterceptorTest {
    private String base;

    @Before
    public void setUp() {
        base = StandInServer.start();
        StandInServer.reset();
        com.zy.gamapp.utils.PointReporter.INSTANCE.stopTask(); // the app's tracking reports take none of the busy answers
        // The action keeps what is posted and answers with everything kept so far.
        StandInServer.on(9001, (body, store) -> {
            store.put("notes", store.newId(), body);
            return store.all("notes");
        });
        HttpClient.setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(3, 0, false)).build());
    }

    @After
    public void tearDown() {
        HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client again, for later tests
    }

    private HttpResponse2 post(String text) {
        return HttpClient.with(this).execute(HttpResponse2.builder()
                .url(base + "/interface/v2/sdkData?requestId=9001&a=1&b=2&action=custom")
                .method(HttpResponse2.POST).body("{\"text\":\"" + text + "\"}").build());
    }

    @Test
    public void busyServerIsRetriedUntilItAnswers() {
        StandInServer.setBusy(2);
        HttpResponse2 resp = post("hello");
        assertEquals(1, resp.getRetCode());
        assertEquals(0, JsonParser.parseString(resp.getBody()).getAsJsonObject().get("resultCode").getAsInt());
        assertEquals("hello", StandInServer.last(9001).body.get("text").getAsString());
    }

    @Test
    public void retriesStopAfterMaxRetriesAttempts() {
        StandInServer.setBusy(3);
        HttpResponse2 resp = post("a");
        assertEquals(0, resp.getRetCode());
        assertEquals(503, resp.getCode());
        // Exactly three attempts were made: the next request finds the server answering.
        HttpResponse2 next = post("b");
        assertEquals(1, next.getRetCode());
        assertEquals(1, JsonParser.parseString(next.getBody()).getAsJsonObject()
                .getAsJsonArray("responseBean").size());
    }

    @Test
    public void aPostWhoseAnswerTimesOutIsNotSentAgain() {
        StandInServer.on(9001, (body, store) -> {
            store.put("notes", store.newId(), body);
            try {
                Thread.sleep(300); // answers after the client has stopped waiting
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return store.all("notes");
        });
        HttpClient.setOkHttpClient(new OkHttpClient.Builder().readTimeout(100, TimeUnit.MILLISECONDS)
                .addInterceptor(new RetryInterceptor(3, 0, false)).build());
        assertEquals(0, post("once").getRetCode());
        HttpClient.setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(3, 0, false)).build());
        // The server took the timed-out post once: this one finds one note before its own.
        HttpResponse2 next = post("next");
        assertEquals(2, JsonParser.parseString(next.getBody()).getAsJsonObject()
                .getAsJsonArray("responseBean").size());
    }
}
