/*
 * Turns each HttpResponse2 into an OkHttp call and the reply back into an HttpResponse2 through
 * answer(), whose retCode then picks the listener's onSuccess or onFailure. A shared list of tag
 * and call pairs holds each call from newCall until forget or cancel removes it. Async sends
 * tagged with a lifecycle owner on the main thread also get an observer that cancels the call on
 * ON_DESTROY and is removed once the call ends.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import listener.RequestListener2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends {@link HttpResponse2} requests on OkHttp. Requests are kept under the tag given to
 * {@link #with(Object)} so that {@link #cancel(Object)} can drop them. enqueue and enqueueSilent
 * deliver the outcome on the main thread, enqueueAsync on OkHttp's thread, execute returns it.
 */
public class HttpClient {
    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");
    /**
     * Each entry is {tag, call}, and many entries may share one tag; every access holds this
     * list's lock, since OkHttp callbacks reach it from their own threads.
     */
    private static final List<Object[]> CALLS = new ArrayList<>();
    /**
     * Volatile, so the double-checked read in getOkHttpClient sees a client fully set by another
     * thread.
     */
    private static volatile OkHttpClient okHttpClient;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Object tag;

    private HttpClient(Object tag) {
        this.tag = tag;
    }

    public static HttpClient with(Object tag) {
        return new HttpClient(tag);
    }

    /** The client every request goes through: HttpManager's, with the app's interceptors, unless one is handed in. */
    public static void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (HttpClient.class) {
                // Checked again under the lock, so two first callers build only one default
                // client; one already given to setOkHttpClient is kept.
                if (okHttpClient == null) okHttpClient = com.zy.gamapp.network.HttpManager.getOkHttpClient();
            }
        }
        return okHttpClient;
    }

    public void enqueue(HttpResponse2 req, RequestListener2 listener) {
        send(req, listener, true);
    }

    public void enqueueSilent(HttpResponse2 req, RequestListener2 listener) {
        send(req, listener, true);
    }

    public void enqueueAsync(HttpResponse2 req, RequestListener2 listener) {
        send(req, listener, false);
    }

    /**
     * Blocks the calling thread; the call is still listed under the tag, so cancel can abort it,
     * and finally unlists it whatever the outcome.
     */
    public HttpResponse2 execute(HttpResponse2 req) {
        Call call = newCall(req);
        try (Response response = call.execute()) {
            return toAnswer(req, response);
        } catch (IOException e) {
            // A network failure becomes retCode 0 with code -1 and the exception message as body,
            // the text "null" when there is no message.
            return req.answer(0, -1, String.valueOf(e.getMessage()));
        } finally {
            forget(call);
        }
    }

    /** Cancels every request sent under this tag that is still running. */
    public void cancel(Object tag) {
        synchronized (CALLS) {
            for (Iterator<Object[]> it = CALLS.iterator(); it.hasNext(); ) {
                Object[] entry = it.next();
                // Matches by identity or equals, so a null tag cancels only calls that were sent
                // with a null tag.
                if (entry[0] == tag || (entry[0] != null && entry[0].equals(tag))) {
                    ((Call) entry[1]).cancel();
                    it.remove();
                }
            }
        }
    }

    private Call newCall(HttpResponse2 req) {
        Request.Builder b = new Request.Builder().url(req.getUrl());
        if (req.getMethod() == HttpResponse2.POST) {
            // A POST without a body still sends an empty one, since OkHttp rejects a POST with no
            // body.
            String body = req.getRequestBody() == null ? "" : req.getRequestBody();
            // A Content-Type header set on the request picks the body's media type, otherwise JSON
            // in UTF-8; an unparsable type makes MediaType.get throw.
            String type = req.getHeaders().get("Content-Type");
            b.post(RequestBody.create(body, type != null ? MediaType.get(type) : JSON));
        }
        for (java.util.Map.Entry<String, String> h : req.getHeaders().entrySet()) b.header(h.getKey(), h.getValue());
        OkHttpClient client = getOkHttpClient();
        // A per-request timeout gets a derived client sharing the base client's pool and
        // dispatcher; timeout(5, SECONDS) gives a 5000 ms limit on the whole call.
        if (req.getTimeoutMillis() > 0) {
            client = client.newBuilder()
                    .callTimeout(req.getTimeoutMillis(), TimeUnit.MILLISECONDS).build();
        }
        Call call = client.newCall(b.build());
        synchronized (CALLS) {
            CALLS.add(new Object[]{tag, call});
        }
        return call;
    }

    private static void forget(Call call) {
        synchronized (CALLS) {
            for (Iterator<Object[]> it = CALLS.iterator(); it.hasNext(); ) {
                if (it.next()[1] == call) it.remove();
            }
        }
    }

    private static HttpResponse2 toAnswer(HttpResponse2 req, Response response) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        // retCode is 1 only for a 2xx status: a 404 with an error page gives retCode 0, code 404
        // and the page text as body.
        return req.answer(response.isSuccessful() ? 1 : 0, response.code(), text);
    }

    private void send(HttpResponse2 req, RequestListener2 listener, boolean onMain) {
        Call call = newCall(req);
        // A one-slot array, because the anonymous callback can only capture effectively final
        // locals yet must see the observer set later.
        final androidx.lifecycle.LifecycleEventObserver[] observer = new androidx.lifecycle.LifecycleEventObserver[1];
        // A request tagged with a lifecycle owner is bound to it: the owner's destruction cancels it,
        // and one sent while the owner is being destroyed is cancelled at once.
        if (tag instanceof androidx.lifecycle.LifecycleOwner && Looper.myLooper() == Looper.getMainLooper()) {
            // Lifecycle observers may only be added on the main thread, so requests sent from
            // other threads are not bound to their owner.
            androidx.lifecycle.Lifecycle lifecycle = ((androidx.lifecycle.LifecycleOwner) tag).getLifecycle();
            // A call cancelled before enqueue fails at once in OkHttp; onFailure then finds it
            // cancelled and only unlists it.
            if (lifecycle.getCurrentState() == androidx.lifecycle.Lifecycle.State.DESTROYED) call.cancel();
            lifecycle.addObserver(observer[0] = new androidx.lifecycle.LifecycleEventObserver() {
                @Override
                public void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
                    if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                        owner.getLifecycle().removeObserver(this);
                        call.cancel();
                    }
                }
            });
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                unbind();
                // A cancelled call reaches neither listener method: the listener hears nothing at
                // all.
                if (c.isCanceled()) forget(c);
                else deliver(req.answer(0, -1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call c, Response response) {
                unbind();
                HttpResponse2 answer;
                try (Response r = response) {
                    answer = toAnswer(req, r);
                } catch (IOException e) {
                    answer = req.answer(0, -1, String.valueOf(e.getMessage()));
                }
                deliver(answer);
            }

            private void unbind() {
                // Posted to the main thread, because this runs on OkHttp's thread and observer
                // changes are only accepted on the main thread.
                if (observer[0] != null) MAIN.post(() ->
                        ((androidx.lifecycle.LifecycleOwner) tag).getLifecycle().removeObserver(observer[0]));
            }

            private void deliver(HttpResponse2 answer) {
                // The call stays under its tag until its answer is handed on: a cancel made while
                // the answer is on its way (its screen closing) still drops it.
                Runnable r = () -> {
                    forget(call);
                    if (call.isCanceled()) return;
                    try {
                        if (answer.getRetCode() == 1) listener.onSuccess(answer);
                        else listener.onFailure(answer);
                    } catch (IOException e) {
                        // An IOException thrown by the listener is only printed and goes no
                        // further.
                        e.printStackTrace();
                    }
                };
                if (onMain) MAIN.post(r);
                else r.run();
            }
        });
    }
}
