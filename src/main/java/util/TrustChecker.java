package util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManagerFactory;

/** Checks that the platform's trust store can be loaded to judge peers. */
public final class TrustChecker {
    private TrustChecker() {
    }

    public static void check() throws SSLException {
        try {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).init((KeyStore) null);
        } catch (GeneralSecurityException e) {
            throw new SSLException("no trust store: " + e.getMessage(), e);
        }
    }
}
