package listener;

import java.io.IOException;

import http.HttpResponse2;

/** Receives the outcome of a request sent through {@link http.HttpClient}. */
public interface RequestListener2 {
    void onSuccess(HttpResponse2 resp) throws IOException;

    void onFailure(HttpResponse2 resp) throws IOException;
}
