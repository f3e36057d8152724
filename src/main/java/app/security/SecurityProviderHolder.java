/*
 * A lazily created singleton that supplies providers to its ManagerAdapter base. createProvider
 * returns a new DefaultSecurityProvider, and createFallbackProvider looks one up through CoreUtils
 * under the SECURITY_MANAGER key.
 */
package app.security;

import app.common.CoreUtils;
import app.common.ManagerAdapter;
import app.common.ServiceKeys;

public class SecurityProviderHolder extends ManagerAdapter<SecurityProvider> {

    public static volatile SecurityProviderHolder instance;

    /**
     * Double-checked locking: the volatile field is read without the lock first, and checked again
     * inside it before constructing.
     */
    public static final SecurityProviderHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SecurityProviderHolder.class) {
            if (instance != null) {
                return instance;
            }
            instance = new SecurityProviderHolder();
            return instance;
        }
    }

    @Override
    public SecurityProvider createProvider() {
        return new DefaultSecurityProvider();
    }

    @Override
    public SecurityProvider createFallbackProvider() {
        return CoreUtils.lookup(ServiceKeys.SECURITY_MANAGER, SecurityProvider.class);
    }

}
