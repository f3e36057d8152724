/*
 * Collects the per-call settings of one RPC request in public fields behind setters and getters:
 * headers, gateway URL and host, wire protocol, auth token and algorithm code, timeouts, retry,
 * interceptors and many flags. Several setters apply rules instead of storing blindly: request
 * headers keep the first value written per key, the timeout is clamped to 3–300 seconds, and the
 * protocol accepts only HTTP/1.1 or HTTP/2.0. setGwUrl, setUseMultiplex and setMgwEnvConfig all go
 * through setRpcProtocol, so the final protocol depends on call order. setAuthByName reads tokens
 * from GlobalHeaderStore, which must be filled before it is called.
 */
package rpc.context;

import gateway.CookieResetHelper;

import android.text.TextUtils;

import com.alipay.mobile.common.transport.http.HeaderMap;
import com.alipay.mobile.common.transport.http.SessionListener;
import com.alipay.mobile.common.transport.utils.StringChecks;
import com.alipay.mobile.common.transport.utils.GatewayUrlProvider;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import transport.BlacklistPresenter;

import model.AlbumItem;

import api.DateUtils2;
import api.Interceptor;
import api.RpcMgwEnvConfig;

import org.apache.http.Header;

public class RpcInvokeContext implements DateUtils2 {

    /**
     * Shared immutable sentinel that interceptors starts as; adding to it would throw
     * UnsupportedOperationException, so addInterceptor swaps in a real list first and both
     * interceptor methods compare against it by identity.
     */
    public static final List<Interceptor> emptyList = Collections.emptyList();
    /**
     * These three are boxed and stay null until their setters run, so any reader that unboxes them
     * before then gets a NullPointerException.
     */
    public Boolean cacheEnabled;
    public Boolean retryOnFail;
    public Boolean compressRequest;
    /**
     * Filled through addRequestHeader and setRequestHeaders, both of which keep the first value
     * stored for a key.
     */
    public Map<String, String> requestHeaders = new HeaderMap(5);
    public String gwUrl;
    public String rpcServiceName;
    public int retryCount;
    public boolean authSet;
    public boolean useCustomProtocol;
    public String authToken;
    /**
     * Numeric code from parseAlgorithm; only written when a custom protocol is requested.
     */
    public byte algorithmType;
    public SessionListener sessionListener;
    /**
     * Stays null until setForceRouting is called, distinguishing unset from false.
     */
    public Boolean forceRouting = null;
    public boolean persistent = false;
    public boolean bizRoute = false;
    public boolean streamed = false;
    public boolean needRetry = false;
    public boolean lastChunk = false;
    public boolean multiplexed = false;
    public boolean closeConnection = false;
    public boolean dropAfterSend = false;
    public boolean zipped = false;
    public String bizLog = "";
    public boolean useMultiplex = false;
    public BlacklistPresenter inspector = null;
    public List<Interceptor> interceptors;
    public RpcMgwEnvConfig mgwEnvConfig;
    public String routeKey;
    public String gwProtocol;
    /**
     * Zero until setTimeout runs, which always stores a value in the 3000–300000 range.
     */
    public long timeoutMs;
    /**
     * Set to 1000 by the constructor; setConnectTimeout stores any value without clamping.
     */
    public int connectTimeout;
    public boolean traceEnabled;
    public int maxRetry;
    public String mgwEnv;
    public Map<String, String> responseHeaderMap;
    /**
     * Null until setReuseConnection runs.
     */
    public Boolean reuseConnection;
    public int priority;
    /**
     * Becomes true on any setGwUrl call, even one passing null.
     */
    public boolean gwUrlSet;
    public String bizTag;

    public String gwHost;
    public Map<String, String> properties;
    public Header[] headerArray;
    public List<String> keyList;
    public AlbumItem callback;
    /**
     * Null until setSslEnabled runs.
     */
    public Boolean sslEnabled;
    public boolean debug;
    public Map<String, String> extras;

    public RpcInvokeContext() {
        this.interceptors = emptyList;
        this.routeKey = null;
        // retryCount and maxRetry start at -1 and keep it unless setServiceName or setMaxRetry
        // overwrite them.
        this.retryCount = -1;
        this.connectTimeout = 1000;
        this.traceEnabled = false;
        this.maxRetry = -1;
        this.reuseConnection = null;
        this.priority = 0;
        this.gwUrlSet = false;
        this.bizTag = "";
        this.gwHost = "";
        this.properties = new HashMap(4);
        this.sslEnabled = null;
        this.debug = false;
        this.extras = new HashMap();
    }

    @Override
    public RpcMgwEnvConfig getMgwEnvConfig() {
        return mgwEnvConfig;
    }

    // Maps an algorithm name to its numeric code; unknown names fall back to RSA (1).
    public static byte parseAlgorithm(String algorithmType) {
        // TextUtils.equals tolerates null, so null falls to the else branch; matching is
        // case-sensitive, so "SM2" gives 3 while "sm2" gives 1.
        byte result;
        if (TextUtils.equals(algorithmType, "RSA")) {
            result = 1;
        } else if (TextUtils.equals(algorithmType, "ECC")) {
            result = 2;
        } else if (TextUtils.equals(algorithmType, "SM2")) {
            result = 3;
        } else if (TextUtils.equals(algorithmType, "SMZZ")) {
            result = 4;
        } else if (TextUtils.equals(algorithmType, "RMK")) {
            result = 5;
        } else if (TextUtils.equals(algorithmType, "JMJ")) {
            result = 6;
        } else if (TextUtils.equals(algorithmType, "RAJ")) {
            result = 7;
        } else {
            result = 1;
        }
        return result;
    }

    /**
     * Merges into the existing headers without clearing them; a key already present keeps its old
     * value and the new one is logged and skipped, e.g. existing {a:1} plus input {a:2,b:3} gives
     * {a:1,b:3}. Null or empty input does nothing, and entries bypass the empty-key and null-value
     * checks of addRequestHeader.
     */
    @Override
    public void setRequestHeaders(Map<String, String> requestHeaders) {

        if ((requestHeaders != null) && (!requestHeaders.isEmpty())) {

            Iterator<Map.Entry<String, String>> iterator = requestHeaders.entrySet().iterator();

            Map.Entry<String, String> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if (this.requestHeaders.containsKey(entry.getKey())) {
                    com.alipay.mobile.common.transport.utils.TransportLog.info("RpcInvokeContext", "setRequestHeaders. Find duplicate key : "
                            + entry.getKey() + " , ignore them.");
                    continue;
                }

                this.requestHeaders.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Always marks auth as set and records the protocol choice; only with a custom protocol does
     * it look the token up in GlobalHeaderStore under the algorithm name. If the store map is null
     * the previous token stays; if the name is absent, map.get yields null and the token becomes
     * null.
     */
    @Override
    public void setAuthByName(boolean useCustomProtocol, String algorithmType) {

        authSet = true;
        this.useCustomProtocol = useCustomProtocol;
        if (useCustomProtocol) {
            HashMap<String, String> map = GlobalHeaderStore.getMap();
            if (map != null) {
                this.authToken = map.get(algorithmType);
            }
            this.algorithmType = parseAlgorithm(algorithmType);
        }
    }


    /**
     * Both key and value must be non-empty; unlike headers, a repeated key overwrites the earlier
     * value.
     */
    @Override
    public void addProperty(String key, String value) {

        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            properties.put(key, value);
        }
    }

    /**
     * Replaces the whole extras map with the input, but null or empty input leaves current extras
     * untouched, so this cannot clear them.
     */
    @Override
    public void setExtras(Map<String, String> inputExtras) {

        if (inputExtras != null && !inputExtras.isEmpty()) {
            extras.clear();
            extras.putAll(inputExtras);
        }
    }

    @Override
    public void setServiceName(String rpcServiceName, int retryCount) {

        this.rpcServiceName = rpcServiceName;
        this.retryCount = retryCount;
    }

    /**
     * Null or empty tags are logged and ignored, keeping the previous tag, initially "".
     */
    @Override
    public void setBizTag(String str) {

        if (TextUtils.isEmpty(str)) {
            com.alipay.mobile.common.transport.utils.TransportLog.info("RpcInvokeContext", "[setBizLog] ");
            return;
        }

        this.bizTag = str;
    }

    /**
     * Same flow as setAuthByName but with the token passed in; with a custom protocol off, the
     * existing token and algorithm code are left unchanged.
     */
    @Override
    public void setAuthToken(boolean useCustomProtocol, String authToken, String algorithmType) {

        authSet = true;
        this.useCustomProtocol = useCustomProtocol;
        if (useCustomProtocol) {
            this.authToken = authToken;
            this.algorithmType = parseAlgorithm(algorithmType);
        }
    }

    @Override
    public void setRpcProtocol(String protocolVersion) {
        // Exact, case-sensitive match; a rejected value leaves gwProtocol as it was, and the
        // failure log prints that current value rather than the rejected one.
        if ("HTTP/1.1".equals(protocolVersion) || "HTTP/2.0".equals(protocolVersion)) {
            this.gwProtocol = protocolVersion;
            com.alipay.mobile.common.transport.utils.TransportLog.debug("RpcInvokeContext",
                    "setRpcProtocol done: " + this.gwProtocol);
        } else {
            com.alipay.mobile.common.transport.utils.TransportLog.debug("RpcInvokeContext",
                    "failed! protocol must be ProtocolVersions.HTTP_1_1 or ProtocolVersions.HTTP_2_0! " + this.gwProtocol);
        }

    }

    @Override
    public void addInterceptor(Interceptor interceptor) {
        // Replaces the shared sentinel (or null) with a mutable list on the first add; the list
        // then belongs to this context.
        if (this.interceptors == null || this.interceptors == emptyList) {
            this.interceptors = new ArrayList(1);
        }

        this.interceptors.add(interceptor);
    }

    @Override
    public void setGwUrl(String gwUrl) {

        // Protocol selection below runs in three steps where later steps override earlier ones.
        com.alipay.mobile.common.transport.utils.TransportLog.debug("RpcInvokeContext", "setGwUrl: " + String.valueOf(gwUrl));

        this.gwUrl = gwUrl;
        this.gwUrlSet = true;
        // Only when no protocol was chosen yet and the URL differs from the default gateway URL is
        // HTTP/1.1 picked; e.g. a custom URL with no multiplex and no whitelist hit ends on
        // HTTP/1.1, while the default URL leaves the protocol unset.
        if (TextUtils.isEmpty(this.gwProtocol)) {
            String addr = GatewayUrlProvider.getInstance().getDefaultGatewayUrl(Utils.getApp());
            if (!TextUtils.equals(gwUrl, addr)) {
                setRpcProtocol("HTTP/1.1");
            }
        }

        // Multiplexing overrides the step above, so a custom URL with useMultiplex true ends on
        // HTTP/2.0.
        if (this.useMultiplex) {
            setRpcProtocol("HTTP/2.0");
        }

        // A whitelisted URL also forces HTTP/2.0, regardless of earlier steps.
        boolean isOK = CookieResetHelper.isInWhitelist(gwUrl);
        if (isOK) {
            com.alipay.mobile.common.transport.utils.TransportLog.debug("RpcInvokeContext", "mpaas url hit whitelist. target url: " + String.valueOf(gwUrl));
            setRpcProtocol("HTTP/2.0");
        } else {
            com.alipay.mobile.common.transport.utils.TransportLog.debug("RpcInvokeContext", "mpaas url not hit whitelist. target url: " + String.valueOf(gwUrl));
        }
    }

    /**
     * Rejects an empty key, a null value (an empty value is accepted) and a key already present,
     * so to change a header call removeRequestHeader first.
     */
    @Override
    public void addRequestHeader(String key, String value) {

        if (TextUtils.isEmpty(key)) {
            com.alipay.mobile.common.transport.utils.TransportLog.info("RpcInvokeContext", "addRequestHeader. key is empty.");
            return;
        } else if (value == null) {
            com.alipay.mobile.common.transport.utils.TransportLog.info("RpcInvokeContext", "addRequestHeader. value is null.");
            return;
        } else if (this.requestHeaders.containsKey(key)) {
            com.alipay.mobile.common.transport.utils.TransportLog.info("RpcInvokeContext", "addRequestHeader. Find duplicate key : " + key + " , ignore them.");
            return;
        }

        this.requestHeaders.put(key, value);
    }

    @Override
    public void setUseMultiplex(boolean useMultiplex) {
        this.useMultiplex = useMultiplex;
        // Enabling switches the protocol to HTTP/2.0 at once; disabling only clears the flag and
        // leaves the protocol as it is.
        if (this.useMultiplex) {
            com.alipay.mobile.common.transport.utils.TransportLog.warn("RpcInvokeContext", "setUseMultiplexLink");
            this.setRpcProtocol("HTTP/2.0");
        }
    }

    @Override
    public void setTimeout(long timeoutMs) {

        // Clamps the timeout into 3000–300000 ms: 1000 becomes 3000, 600000 becomes 300000, 10000
        // is kept.
        if (timeoutMs < 3000) {
            com.alipay.mobile.common.transport.utils.TransportLog.info("RpcInvokeContext", "setTimeout,timeoutMs: " + timeoutMs + " too small,reset to 3s");
            timeoutMs = 3000;
        }

        if (timeoutMs > 300000) {
            com.alipay.mobile.common.transport.utils.TransportLog.info("RpcInvokeContext", "setTimeout,timeoutMs: " + timeoutMs + " too big,reset to 300s");
            timeoutMs = 300000;
        }

        this.timeoutMs = timeoutMs;
    }

    @Override
    public void setMgwEnvConfig(RpcMgwEnvConfig pRpcMgwEnvConfig) {
        // A null config is logged and ignored, keeping any previous config and derived values.
        if (null == pRpcMgwEnvConfig) {
            com.alipay.mobile.common.transport.utils.TransportLog.info("RpcInvokeContext",
                    "[setRpcMgwEnvConfig] pRpcMgwEnvConfig param is null");
            return;
        }
        // The config is stored first, then each non-empty field is applied through its setter in
        // the order route key, env, URL, host; setGwUrl thereby also reruns protocol selection,
        // and empty fields leave existing values.
        this.mgwEnvConfig = pRpcMgwEnvConfig;

        // SetRouteKey
        if (StringChecks.isNotEmpty(pRpcMgwEnvConfig.getRouteKey())) {
            this.setRouteKey(this.mgwEnvConfig.getRouteKey());
        }

        // SetGwEnv
        if (StringChecks.isNotEmpty(this.mgwEnvConfig.getGwEnv())) {
            this.setGwEnv(this.mgwEnvConfig.getGwEnv());
        }

        // SetGwUrl
        if (StringChecks.isNotEmpty(this.mgwEnvConfig.getGwUrl())) {
            this.setGwUrl(this.mgwEnvConfig.getGwUrl());
        }

        // SetGwHost
        if (StringChecks.isNotEmpty(this.mgwEnvConfig.getGwHost())) {
            this.setGwHost(this.mgwEnvConfig.getGwHost());
        }

        com.alipay.mobile.common.transport.utils.TransportLog.debug("RpcInvokeContext",
                "[setRpcMgwEnvConfig] set mgw env finished. env key = " + pRpcMgwEnvConfig.getEnvKey());
    }

    @Override
    public boolean removeInterceptor(Interceptor interceptor) {
        // Returns true when the list is the sentinel or empty, although nothing was removed;
        // otherwise returns List.remove's result, false if the interceptor was absent.
        List<Interceptor> current = this.interceptors;
        if (current != emptyList && !current.isEmpty()) {
            return this.interceptors.remove(interceptor);
        }
        return true;
    }

    @Override
    public void setCloseConnection(boolean closeConnection) {
        this.closeConnection = closeConnection;
    }

    @Override
    public void setZipped(boolean zipped) {
        this.zipped = zipped;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String getBizLog() {
        return bizLog;
    }

    @Override
    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    @Override
    public boolean isStreamed() {
        return streamed;
    }

    @Override
    public void setLastChunk(boolean lastChunk) {
        this.lastChunk = lastChunk;
    }

    @Override
    public void setGwHost(String gwHost) {
        this.gwHost = gwHost;
    }

    @Override
    public void setBizLog(String bizLog) {
        this.bizLog = bizLog;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isGwUrlSet() {
        return gwUrlSet;
    }

    @Override
    public void setForceRouting(boolean forceRouting) {
        this.forceRouting = forceRouting;
    }

    @Override
    public String getGwHost() {
        return gwHost;
    }

    @Override
    public Header[] getHeaderArray() {
        return headerArray;
    }

    @Override
    public void setSslEnabled(boolean sslEnabled) {
        // Boxes the flag so the field moves from null to a definite value.
        this.sslEnabled = sslEnabled ? Boolean.TRUE : Boolean.FALSE;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    @Override
    @Deprecated
    public int getConnectTimeoutMs() {
        // Delegates to getConnectTimeout, so both return the same value.
        return getConnectTimeout();
    }

    @Override
    public void setStreamed(boolean streamed) {
        this.streamed = streamed;
    }

    @Override
    public Map<String, String> getResponseHeaders() {
        return responseHeaderMap;
    }

    @Override
    public AlbumItem getCallback() {
        return callback;
    }

    public String getServiceName() {
        return rpcServiceName;
    }

    @Override
    public Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public String getGwUrl() {
        return gwUrl;
    }

    @Override
    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }

    @Override
    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
    }

    @Override
    public void setBizRoute(boolean bizRoute) {
        this.bizRoute = bizRoute;
    }

    @Override
    public void setGwEnv(String mgwEnv) {
        this.mgwEnv = mgwEnv;
    }

    @Override
    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    @Override
    public void clearRequestHeaders() {
        requestHeaders.clear();
    }

    @Override
    public BlacklistPresenter getInspector() {
        return inspector;
    }

    @Override
    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public void setReuseConnection(boolean reuseConnection) {
        // Boxes the flag so the field moves from null to a definite value.
        this.reuseConnection = reuseConnection ? Boolean.TRUE : Boolean.FALSE;
    }

    public List<Interceptor> getInterceptors() {
        // Returns the shared immutable sentinel until the first addInterceptor, so adding to the
        // returned list before then throws.
        return interceptors;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public boolean isNeedRetry() {
        return needRetry;
    }

    public int getRetryCount() {
        // Returns -1 unless setServiceName has supplied a count.
        return retryCount;
    }

    @Override
    public void setMultiplexed(boolean multiplexed) {
        this.multiplexed = multiplexed;
    }

    @Override
    public void setCallback(AlbumItem callback) {
        // A null callback is ignored, so this setter cannot clear an existing callback.
        if (callback != null) {
            this.callback = callback;
        }
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    @Override
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public void setInspector(BlacklistPresenter inspector) {
        this.inspector = inspector;
    }

    @Override
    public void setDropAfterSend(boolean dropAfterSend) {
        this.dropAfterSend = dropAfterSend;
    }

    @Override
    public void removeRequestHeader(String key) {
        // Frees the key so a later addRequestHeader can store a new value for it.
        requestHeaders.remove(key);
    }

    @Override
    public void setRetryOnFail(boolean retryOnFail) {
        this.retryOnFail = retryOnFail;
    }

    @Override
    public void setCompressRequest(boolean compressRequest) {
        this.compressRequest = compressRequest;
    }
}
