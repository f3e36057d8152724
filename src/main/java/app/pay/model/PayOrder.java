package app.pay.model;

import app.fetch.FetchCall;
import http.HttpResponse2;

/** An interceptor of a FetchCall: answers the call itself, or returns null to let it go on. */
public interface PayOrder {
    HttpResponse2 intercept(FetchCall call);
}
