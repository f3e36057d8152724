/*
 * Builds FetchCall instances around EventBusHelper and checks three paths. A plain call posts its
 * events to StandInServer and resolves a reply with retCode 1. An interceptor that answers keeps
 * the call off the network and hands its response to the event sink. An unreachable endpoint is
 * tried once plus retryCount more times and then resolves with retCode 0.
 */
package app.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import appserver.StandInServer;
import http.HttpResponse2;
import okhttp3.OkHttpClient;

/** Event calls posted to the local stand-in server's tracking action ("ac" 21). */
@RunWith(RobolectricTestRunner.class)
public class FetchCallTest {
    private static final String EVENTS = "{\"requestList\":[{\"eventName\":\"enter\"}]}";
    private String endpoint;

    @Before
    public void setUp() {
        // Requests go to the server's sdkData path with requestId 21.
        endpoint = StandInServer.start() + "/ac/interface/v2/sdkData?requestId=21";
        StandInServer.reset();
    }

    private FetchCall.Builder builder(String url) {
        // Each builder shares the codec and a response handler whose body carries the EVENTS
        // payload.
        return FetchCall.newBuilder().setCodec(new EventBusHelper(url, "events"))
                .setResponseHandler(HttpResponse2.builder().body(EVENTS).build());
    }

    @Test
    public void aPlainCallPostsItsEventsAndResolvesTheReply() {
        FetchCall call = builder(endpoint).build();
        // A plain call starts in state 1; the call with an interceptor below starts in state 2.
        assertEquals(1, call.getState());
        call.process();
        HttpResponse2 answer = call.resolveResponse();
        assertEquals(1, answer.getRetCode());
        assertTrue(answer.getBody().contains("\"resultCode\":0"));
        // The server stored the posted event under points, keeping its eventName.
        assertEquals("enter", StandInServer.store().all("points").get(0).getAsJsonObject().get("eventName").getAsString());
    }

    @Test
    public void anInterceptorThatAnswersKeepsTheCallOffTheNetwork() {
        List<HttpResponse2> sunk = new ArrayList<>();
        HttpResponse2 local = HttpResponse2.builder().build();
        // The interceptor answers with local, so dispatch and complete hand exactly that object to
        // the sink and nothing reaches the server.
        FetchCall call = builder(endpoint).addInterceptor(c -> local).setEventSink((c, r) -> sunk.add(r)).build();
        assertEquals(2, call.getState());
        call.dispatch();
        call.complete();
        assertEquals(1, sunk.size());
        assertTrue(sunk.get(0) == local);
        assertTrue(StandInServer.received().isEmpty());
    }

    @Test
    public void anUnreachableEndpointIsTriedRetryCountTimesMore() {
        int[] tries = {0};
        // Nothing answers on port 1, and the OkHttp interceptor counts each attempt: retryCount 2
        // gives three tries in all, after which retCode is 0.
        FetchCall call = builder("http://127.0.0.1:1/events").setRetryCount(2)
                .setClientBuilder(new OkHttpClient.Builder().addInterceptor(chain -> {
                    tries[0]++;
                    return chain.proceed(chain.request());
                })).build();
        call.process();
        assertEquals(0, call.resolveResponse().getRetCode());
        assertEquals(3, tries[0]);
    }
}
