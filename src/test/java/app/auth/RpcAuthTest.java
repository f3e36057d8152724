/*
 * Checks that RpcAuth answers from a default service until one is registered in ServiceRegistry.
 * The default gives an empty token and accepts any bundle; after registration it uses the
 * registered service's token and verify rule.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
public class RpcAuthTest {
    @After
    public void reset() {
        // A fresh registry after each test drops the registered service, so later tests see the
        // default again.
        ServiceRegistry.instance = new ServiceRegistry();
    }

    @Test
    public void usesTheDefaultServiceUntilOneIsRegistered() {
        assertEquals("", RpcAuth.getToken());
        assertTrue(RpcAuth.verify(new Bundle()));

        ServiceRegistry.instance.register(RpcAuthService.class, new RpcAuthService() {
            public String getToken() { return "t-1"; }
            public boolean verify(Bundle bundle) { return bundle.containsKey("sign"); }
            public boolean login() { throw new IllegalStateException("offline"); }
        });
        assertEquals("t-1", RpcAuth.getToken());
        assertFalse(RpcAuth.verify(new Bundle()));
        assertFalse(RpcAuth.verify(null));
    }
}
