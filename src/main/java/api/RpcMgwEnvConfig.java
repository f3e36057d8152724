/*
 * Holds one gateway environment as five strings fixed in the constructor and read back through
 * getters; nulls are kept as given.
 */
package api;

/** One gateway environment: its key, route key, environment name, URL and host. */
public class RpcMgwEnvConfig {
    private final String envKey;
    private final String routeKey;
    private final String gwEnv;
    private final String gwUrl;
    private final String gwHost;

    /**
     * All five parameters are Strings, so swapping, say, gwUrl and gwHost still compiles; keep the
     * argument order.
     */
    public RpcMgwEnvConfig(String envKey, String routeKey, String gwEnv, String gwUrl, String gwHost) {
        this.envKey = envKey;
        this.routeKey = routeKey;
        this.gwEnv = gwEnv;
        this.gwUrl = gwUrl;
        this.gwHost = gwHost;
    }

    public String getEnvKey() {
        return envKey;
    }

    public String getRouteKey() {
        return routeKey;
    }

    public String getGwEnv() {
        return gwEnv;
    }

    public String getGwUrl() {
        return gwUrl;
    }

    public String getGwHost() {
        return gwHost;
    }
}
