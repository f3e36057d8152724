/*
 * Lazily created singleton provider for RpcAuthService that can build a DefaultRpcAuthService or
 * find an implementation in the shared ServiceRegistry. RpcAuth reaches the service through it.
 */
package app.auth;

import service.ServiceProvider;
import service.ServiceRegistry;
import service.ServiceUtils;

public class RpcAuthManager extends ServiceProvider<RpcAuthService> {

    public static volatile RpcAuthManager instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock keeps two racing threads from creating two
     * managers.
     */
    public static final RpcAuthManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (RpcAuthManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new RpcAuthManager();
        }
        return instance;
    }

    @Override
    public RpcAuthService createService() {
        return new DefaultRpcAuthService();
    }

    @Override
    public RpcAuthService loadDefaultService() {
        return ServiceUtils.findService(ServiceRegistry.instance, RpcAuthService.class);
    }

}
