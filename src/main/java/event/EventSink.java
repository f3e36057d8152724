package event;

import app.fetch.FetchCall;
import http.HttpResponse2;

/** Told a FetchCall's answer when the call completes. */
public interface EventSink {
    void onResponse(FetchCall call, HttpResponse2 response);
}
