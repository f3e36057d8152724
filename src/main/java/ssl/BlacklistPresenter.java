/*
 * Builds and caches one process-wide TLS SSLContext that uses the default key manager and the
 * default trust store, with the trust manager wrapped so each check is logged through
 * TransportLog. getSslContext creates the context once through createSslContext. createSslContext
 * takes the first X509KeyManager and the first X509TrustManager from the default factories and
 * wraps the trust manager in LoggingTrustManager. Checked setup failures become
 * KeyManagementException and propagate through @SneakyThrows, so callers receive them without a
 * throws clause.
 */
package ssl;

import com.alipay.mobile.common.transport.utils.TransportLog;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

public class BlacklistPresenter {

    /**
     * volatile ensures that the unlocked first read in getSslContext sees a fully initialised
     * context published by another thread.
     */
    public static volatile SSLContext sslContext = null;

    /**
     * Double-checked locking: the fast path skips the lock once the context exists, and the second
     * check inside the lock stops two racing threads from both building a context.
     */
    public static final SSLContext getSslContext() {

        if (sslContext != null) {
            return sslContext;
        }

        synchronized (BlacklistPresenter.class) {
            if (sslContext != null) {
                return sslContext;
            }

            {
                // If createSslContext throws, the field stays null and the next call tries again.
                sslContext = createSslContext();
            }
            return sslContext;
        }
    }

    @SneakyThrows
    public static final SSLContext createSslContext() {
        final SSLContext sslContext;

        final X509KeyManager x509KeyManager = defaultKeyManager();

        final X509TrustManager x509TrustManager = new LoggingTrustManager(defaultTrustManager());

        final SecureRandom secureRandom = new SecureRandom();

        final X509KeyManager x509KeyManager1 = x509KeyManager;
        final X509TrustManager[] x509TrustManagers = new X509TrustManager[]{x509TrustManager};

        sslContext = SSLContext.getInstance("TLS");
        // init receives the single key manager, a one-element array holding the logging trust
        // manager, and a fresh SecureRandom.
        sslContext.init(new X509KeyManager[]{x509KeyManager1}, x509TrustManagers, secureRandom);
        return sslContext;
    }

    @SneakyThrows
    public static final X509KeyManager defaultKeyManager() {
        try {
            // Each checked failure from the factory is rewrapped as KeyManagementException, so
            // callers deal with a single exception type.
            final KeyManagerFactory keyManagerFactory =  KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(null, null);
            return findKeyManager(keyManagerFactory.getKeyManagers());

        } catch (final NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new KeyManagementException(noSuchAlgorithmException);
        } catch ( final UnrecoverableKeyException unrecoverableKeyException) {
            throw new KeyManagementException(unrecoverableKeyException);
        } catch ( final KeyStoreException keyStoreException) {
            throw new KeyManagementException(keyStoreException);
        }

    }

    @SneakyThrows
    public static final X509KeyManager findKeyManager(final KeyManager[] keyManagers) {
        // Returns the first X509KeyManager in array order; if there is none, it throws with the
        // array contents in the message.
        for (final KeyManager keyManager : keyManagers) {
            if (keyManager instanceof X509KeyManager) {return (X509KeyManager) keyManager;}
        }
        final String s = "Failed to find an X509KeyManager in " + Arrays.toString(keyManagers);
        throw new KeyManagementException(s);
    }


    @SneakyThrows
    public static final X509TrustManager defaultTrustManager() {
        try {
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust anchors.
            trustManagerFactory.init((KeyStore)null);
            return findTrustManager(trustManagerFactory.getTrustManagers());
        } catch (final NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new KeyManagementException(noSuchAlgorithmException);
        } catch (final KeyStoreException keyStoreException) {
            throw new KeyManagementException(keyStoreException);
        }
    }

    @SneakyThrows
    public static final X509TrustManager findTrustManager(final TrustManager[] trustManagers) {
        // Same first-match rule as findKeyManager, applied to trust managers.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        final String s = "Failed to find an X509TrustManager in " + Arrays.toString(trustManagers);
        throw new KeyManagementException(s);
    }


    /**
     * Leaves every trust decision to the delegate and only adds log lines through
     * TransportLog.debug.
     */
    public static final class LoggingTrustManager implements X509TrustManager {
        public final X509TrustManager delegate;

        public LoggingTrustManager(final X509TrustManager delegate) {
            this.delegate = delegate;
        }

        @SneakyThrows
        @Override
        public final void checkClientTrusted(final X509Certificate[] chain, final String authType) {
            TransportLog.debug("ZSSLContextFactory", "[checkClientTrusted] enter");
            delegate.checkClientTrusted(chain, authType);
        }

        @SneakyThrows
        @Override
        public final void checkServerTrusted(final X509Certificate[] chain, final String authType) {
            // chain may be null, so its length is read defensively for the log line; the delegate
            // still receives the original value.
            int chainLen = (chain != null) ? chain.length : 0;
            String logInfo = "[checkServerTrusted] enter,size:"+chainLen+",authType:"+authType;
            TransportLog.debug("ZSSLContextFactory", logInfo);
            try {
                delegate.checkServerTrusted(chain, authType);
            } catch (final Throwable e) {
                final String infoString = "checkServerTrusted: authType:" + authType + ", x509Certificates: " + Arrays.toString(chain);
                TransportLog.debug("ZSSLContextFactory", infoString);
                throw (e instanceof CertificateException) ? (CertificateException) e : new CertificateException(e);
            }
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            X509Certificate[] acceptedIssuers = delegate.getAcceptedIssuers();
            // Logs the count, or the text " is null. " when the delegate returns null; the array
            // itself is returned unchanged.
            String logInfo = "[getAcceptedIssuers] acceptedIssuers len : " + (acceptedIssuers != null ? acceptedIssuers.length : " is null. " );
            TransportLog.debug("ZSSLContextFactory",logInfo);
            return acceptedIssuers;
        }
    }
}
