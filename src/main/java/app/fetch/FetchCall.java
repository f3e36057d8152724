/*
 * Describes one network fetch, assembled through the nested Builder and then driven by helper
 * objects. build() picks a state: 2 when any interceptor was added, otherwise 3 when a connection
 * was set, otherwise 1. The constructor copies each setting out through Builder's static read
 * methods and takes the cache key and endpoint from the builder's codec. It then hands the
 * response handler to that codec and wraps the codec in an InterviewView. dispatch() and
 * complete() go to a Handler2, while process() and resolveResponse() go to the InterviewView, each
 * passing this call.
 */
package app.fetch;

import java.util.ArrayList;
import java.util.List;

import app.pay.model.PayOrder;
import app.pay.model.PayResult2;

import event.Dispatcher;
import event.EventSink;
import http.HttpResponse2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FetchCall {

    /**
     * Set to 1, 2 or 3 by Builder.build() and never changed afterwards.
     */
    private int state;
    private String cacheKey;
    private String endpoint;

    /**
     * The constructor does not set this, so it stays null until setRequest is called.
     */
    private Request request; // 当前任务请求
    /**
     * The constructor does not set this, so it stays null until setClient is called.
     */
    private OkHttpClient client; // 当前任务的请求客户端
    private Dispatcher dispatcher; //事件下发
    private EventSink eventSink;
    private PayResult2 connection; // 网络链接
    private int retryCount; // 请求失败的重试次数
    /**
     * After construction this is the builder's own list object, not a copy, so interceptors added
     * to the builder later also show up here.
     */
    private List<PayOrder> interceptors = new ArrayList(); //事件的拦截器列表
    private OkHttpClient.Builder clientBuilder;
    private InterviewView codec; //事件解析
    private HttpResponse2 responseHandler;

    /**
     * Null when the builder had neither a connection nor interceptors, which is state 1.
     */
    private Handler2 handler;


    public static Builder newBuilder() {
        return new Builder();
    }


    public OkHttpClient getClient() {
        return client;
    }


    public FetchCall(Builder builder) {
        this.responseHandler = Builder.readResponseHandler(builder);
        this.connection = Builder.readConnection(builder);
        this.interceptors = Builder.readInterceptors(builder);
        this.clientBuilder = Builder.readClientBuilder(builder);
        this.retryCount = Builder.readRetryCount(builder);
        this.dispatcher = Builder.readDispatcher(builder);
        this.eventSink = Builder.readEventSink(builder);
        this.state = Builder.readState(builder);
        // The codec must be set on the builder before build(). It supplies the cache key, the
        // endpoint and the object wrapped by InterviewView.
        this.cacheKey = Builder.readCodec(builder).getCacheKey();
        this.endpoint = Builder.readCodec(builder).getEndpoint();
        // The codec receives the same response handler that this call keeps in responseHandler.
        Builder.readCodec(builder).setResponseHandler(responseHandler);
        this.codec = new InterviewView(Builder.readCodec(builder));
        // This matches build(): a Handler2 exists exactly for states 2 and 3.
        if (this.connection != null || !this.interceptors.isEmpty()){
            this.handler = new Handler2(Builder.readCodec(builder));
        }
    }


    public EventSink getEventSink() {
        return eventSink;
    }

    public OkHttpClient.Builder getClientBuilder() {
        return clientBuilder;
    }

    /**
     * Usable only when a Handler2 exists (state 2 or 3), because handler is null otherwise.
     */
    public void dispatch(){
        handler.dispatch(this);
    }

    public Handler2 getHandler() {
        return handler;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    public PayResult2 getConnection() {
        return connection;
    }

    public InterviewView getCodec() {
        return codec;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Has the same precondition as dispatch().
     */
    public void complete() {
        handler.complete(this);
    }

    public HttpResponse2 resolveResponse(){
        return codec.resolveResponse(this);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpResponse2 getResponseHandler() {
        return responseHandler;
    }

    /**
     * Goes to the InterviewView rather than the Handler2, and codec is always set, so this works
     * in every state.
     */
    public void process() {
        codec.process(this);
    }

    public String getEndpoint() {
        return endpoint;
    }

    public int getState() {
        return state;
    }

    public List<PayOrder> getInterceptors() {
        return interceptors;
    }

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * Collects settings for a FetchCall, and each setter returns the builder for chaining.
     * retryCount defaults to 0, and build() overwrites state.
     */
    public static final class Builder {

        private int state;
        //事件上报器
        private EventSink eventSink;
        //事件的下发器
        private Dispatcher dispatcher;
        //事件网络请求的client的构建器
        private OkHttpClient.Builder clientBuilder;
        //事件打包器
        private EventBusHelper codec;
        //事件请求的回调客户端
        private HttpResponse2 responseHandler;
        //事件的拦截器列表
        private List<PayOrder> interceptors = new ArrayList();
        //事件请求失败的重试次数
        private int retryCount;
        //事件的网络链接
        private PayResult2 connection;


        public Builder addInterceptors(List<PayOrder> interceptors) {
            // Appends to the existing list instead of replacing it, so repeated calls add up. A
            // null argument throws from addAll.
            this.interceptors.addAll(interceptors);
            return this;
        }

        public FetchCall build() {
            // Interceptors take priority, so with both interceptors and a connection the state is
            // 2, not 3.
            if (!interceptors.isEmpty()){
                state = 2;
            }else if (connection != null) {
                state = 3;
            }else {
                state = 1;
            }
            return new FetchCall(this);
        }

        public static EventSink readEventSink(Builder builder) {
            return builder.eventSink;
        }

        public static int readRetryCount(Builder builder) {
            return builder.retryCount;
        }

        /**
         * Returns the raw list, which the FetchCall constructor stores as its own interceptor
         * list.
         */
        public static List readInterceptors(Builder builder) {
            return builder.interceptors;
        }

        public static PayResult2 readConnection(Builder builder) {
            return builder.connection;
        }

        public static OkHttpClient.Builder readClientBuilder(Builder builder) {
            return builder.clientBuilder;
        }

        public static HttpResponse2 readResponseHandler(Builder builder) {
            return builder.responseHandler;
        }

        public static Dispatcher readDispatcher(Builder builder) {
            return builder.dispatcher;
        }

        public static int readState(Builder builder) {
            return builder.state;
        }

        public static EventBusHelper readCodec(Builder builder) {
            return builder.codec;
        }

        public Builder setConnection(PayResult2 connection) {
            this.connection = connection;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setClientBuilder(OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
            return this;
        }

        public Builder setResponseHandler(HttpResponse2 responseHandler) {
            this.responseHandler = responseHandler;
            return this;
        }

        public Builder setDispatcher(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public Builder setEventSink(EventSink eventSink) {
            this.eventSink = eventSink;
            return this;
        }

        public Builder setCodec(EventBusHelper codec) {
            this.codec = codec;
            return this;
        }

        public Builder addInterceptor(PayOrder interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }
    }

}
