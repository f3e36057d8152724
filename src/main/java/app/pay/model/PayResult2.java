package app.pay.model;

import app.fetch.FetchCall;
import http.HttpResponse2;

/** A FetchCall's own connection: sends the call and returns its answer. */
public interface PayResult2 {
    HttpResponse2 send(FetchCall call);
}
