package transport;

/** The inspector an RPC call's context may carry (RpcInvokeContext.setInspector). */
public interface BlacklistPresenter {
}
