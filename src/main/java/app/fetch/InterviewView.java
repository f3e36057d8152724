package app.fetch;

import java.io.IOException;

import http.HttpResponse2;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/** Sends a call: process makes its client and packs its request, resolveResponse sends it (with the call's retries). */
public class InterviewView {
    private final EventBusHelper packer;

    public InterviewView(EventBusHelper packer) {
        this.packer = packer;
    }

    public void process(FetchCall call) {
        if (call.getClient() == null) {
            call.setClient(call.getClientBuilder() != null ? call.getClientBuilder().build() : new OkHttpClient());
        }
        call.setRequest(packer.pack());
    }

    /** The answer: retCode 1 for a 2xx reply; an I/O failure is tried again up to getRetryCount() times. */
    public HttpResponse2 resolveResponse(FetchCall call) {
        HttpResponse2 handler = call.getResponseHandler() != null ? call.getResponseHandler() : HttpResponse2.builder().build();
        IOException last = null;
        for (int i = 0; i <= Math.max(0, call.getRetryCount()); i++) {
            try (Response r = call.getClient().newCall(call.getRequest()).execute()) {
                String text = r.body() == null ? "" : r.body().string();
                return handler.answer(r.isSuccessful() ? 1 : 0, r.code(), text);
            } catch (IOException e) {
                last = e;
            }
        }
        return handler.answer(0, -1, String.valueOf(last.getMessage()));
    }
}
