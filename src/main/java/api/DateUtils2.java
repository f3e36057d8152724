/*
 * Declares the settings of one RPC call: gateway URL, host and environment, request headers and
 * properties, authentication, timeouts, retries, connection flags, interceptors and a callback,
 * with getters for some of them. The interface has no code, so whether a getter reflects its
 * setter, for example isGwUrlSet after setGwUrl, rests with the implementing class.
 */
package api;

import com.alipay.mobile.common.transport.http.SessionListener;

import java.util.List;
import java.util.Map;

import model.AlbumItem;
import transport.BlacklistPresenter;

import org.apache.http.Header;

/** The settings of one RPC call (gateway, headers, auth, timeouts, retries) as RpcInvokeContext keeps them. */
public interface DateUtils2 {
    RpcMgwEnvConfig getMgwEnvConfig();
    void setRequestHeaders(Map<String, String> requestHeaders);
    /**
     * There are two ways to set authentication: by name here, or with an explicit token through
     * setAuthToken; both take the same protocol flag and algorithm type.
     */
    void setAuthByName(boolean useCustomProtocol, String algorithmType);
    void addProperty(String key, String value);
    void setExtras(Map<String, String> inputExtras);
    /**
     * The retry count is passed with the service name here, apart from setMaxRetry, setNeedRetry
     * and setRetryOnFail, which also concern retries.
     */
    void setServiceName(String rpcServiceName, int retryCount);
    void setBizTag(String str);
    void setAuthToken(boolean useCustomProtocol, String authToken, String algorithmType);
    void setRpcProtocol(String protocolVersion);
    void addInterceptor(Interceptor interceptor);
    void setGwUrl(String gwUrl);
    void addRequestHeader(String key, String value);
    void setUseMultiplex(boolean useMultiplex);
    void setTimeout(long timeoutMs);
    /**
     * Takes one RpcMgwEnvConfig that bundles the route key, environment name, gateway URL and
     * host, which setRouteKey, setGwEnv, setGwUrl and setGwHost also set one at a time.
     */
    void setMgwEnvConfig(RpcMgwEnvConfig pRpcMgwEnvConfig);
    boolean removeInterceptor(Interceptor interceptor);
    void setCloseConnection(boolean closeConnection);
    void setZipped(boolean zipped);
    void setPriority(int priority);
    String getBizLog();
    void setNeedRetry(boolean needRetry);
    boolean isStreamed();
    void setLastChunk(boolean lastChunk);
    void setGwHost(String gwHost);
    void setBizLog(String bizLog);
    int getPriority();
    boolean isGwUrlSet();
    void setForceRouting(boolean forceRouting);
    String getGwHost();
    Header[] getHeaderArray();
    void setSslEnabled(boolean sslEnabled);
    /**
     * There are two connect-timeout getters, one named in milliseconds and getConnectTimeout
     * without a unit in its name.
     */
    int getConnectTimeoutMs();
    void setStreamed(boolean streamed);
    Map<String, String> getResponseHeaders();
    AlbumItem getCallback();
    Map<String, String> getProperties();
    String getGwUrl();
    void setKeyList(List<String> keyList);
    void setRouteKey(String routeKey);
    void setBizRoute(boolean bizRoute);
    void setGwEnv(String mgwEnv);
    void setSessionListener(SessionListener sessionListener);
    void clearRequestHeaders();
    BlacklistPresenter getInspector();
    void setMaxRetry(int maxRetry);
    void setReuseConnection(boolean reuseConnection);
    int getConnectTimeout();
    void setCacheEnabled(boolean cacheEnabled);
    boolean isNeedRetry();
    void setMultiplexed(boolean multiplexed);
    void setCallback(AlbumItem callback);
    Map<String, String> getRequestHeaders();
    void setPersistent(boolean persistent);
    void setDebug(boolean debug);
    void setInspector(BlacklistPresenter inspector);
    void setDropAfterSend(boolean dropAfterSend);
    void removeRequestHeader(String key);
    void setRetryOnFail(boolean retryOnFail);
    void setCompressRequest(boolean compressRequest);
}
