package app.fetch;

import app.pay.model.PayOrder;
import http.HttpResponse2;

/**
 * Runs a call that has interceptors or a connection of its own: the first interceptor that answers
 * takes it, else its connection sends it, else it is sent as a plain call; complete hands the
 * answer to the call's event sink. The call's dispatcher, when it has one, runs the work.
 */
public class Handler2 {
    private volatile HttpResponse2 response;

    public Handler2(EventBusHelper packer) {
    }

    public void dispatch(FetchCall call) {
        Runnable work = () -> response = run(call);
        if (call.getDispatcher() != null) {
            call.getDispatcher().dispatch(work);
        } else {
            work.run();
        }
    }

    private static HttpResponse2 run(FetchCall call) {
        for (PayOrder interceptor : call.getInterceptors()) {
            HttpResponse2 answer = interceptor.intercept(call);
            if (answer != null) {
                return answer;
            }
        }
        if (call.getConnection() != null) {
            return call.getConnection().send(call);
        }
        call.process();
        return call.resolveResponse();
    }

    public void complete(FetchCall call) {
        if (call.getEventSink() != null) {
            call.getEventSink().onResponse(call, response);
        }
    }
}
