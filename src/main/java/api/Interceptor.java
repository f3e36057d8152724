package api;

/** An interceptor added to an RPC call's context (RpcInvokeContext.addInterceptor). */
public interface Interceptor {
}
