package model;

/** The callback an RPC call's context may carry (RpcInvokeContext.setCallback). */
public interface AlbumItem {
}
