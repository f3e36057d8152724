/*
 * Checks CertificateHostnameVerifier against a session whose only peer certificate is parsed from
 * the embedded PEM. The host named by that certificate is accepted, and an unrelated host is
 * refused. The session is a dynamic proxy, because SSLSession is an interface and the verification
 * reads its peer certificates.
 */
package app.ssl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificateHostnameVerifierTest {
    /** A self-signed certificate whose subject alternative name is api.example.com. */
    private static final String PEM = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBpzCCAU2gAwIBAgIUWNxJJN3ZVvWgpNRWpZERVTaToREwCgYIKoZIzj0EAwIw\n"
            + "GjEYMBYGA1UEAwwPYXBpLmV4YW1wbGUuY29tMCAXDTI2MTIxNDIwMTU1OVoYDzIx\n"
            + "MjYxMTIwMjAxNTU5WjAaMRgwFgYDVQQDDA9hcGkuZXhhbXBsZS5jb20wWTATBgcq\n"
            + "hkjOPQIBBggqhkjOPQMBBwNCAAShg+wNVBUg2w42d8hL17Iu3iOIH+AlaJVIUGkQ\n"
            + "tICdFS7tUMMKWHrn0ZTBdOFVfmmOewPiBBZyGNOT8KXfZ6vho28wbTAdBgNVHQ4E\n"
            + "FgQUqVFFmhIW1AMRj+EM9M+gJfsoBKYwHwYDVR0jBBgwFoAUqVFFmhIW1AMRj+EM\n"
            + "9M+gJfsoBKYwDwYDVR0TAQH/BAUwAwEB/zAaBgNVHREEEzARgg9hcGkuZXhhbXBs\n"
            + "ZS5jb20wCgYIKoZIzj0EAwIDSAAwRQIgeny4iEvJOcLmwOJhsPijJP3+4xZIRWEy\n"
            + "G4tMZwzjLmwCIQDky5f8MieQ703iRCUO/i2/J+VK79pInOIMuM2NJFqgQg==\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * Parses the PEM bytes as US-ASCII with the X.509 CertificateFactory. The proxy returns that
     * certificate for getPeerCertificates and null for every other method, so any other session
     * method with a primitive return type would throw a NullPointerException if called.
     */
    private static SSLSession sessionWithPeer() throws Exception {
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(PEM.getBytes(StandardCharsets.US_ASCII)));
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> method.getName().equals("getPeerCertificates") ? new Certificate[]{cert} : null);
    }

    @Test
    public void acceptsOnlyTheHostTheCertificateNames() throws Exception {
        CertificateHostnameVerifier verifier = new CertificateHostnameVerifier();
        // Each verify call gets a newly built session, so the two checks share no state.
        assertTrue(verifier.verify("api.example.com", sessionWithPeer()));
        assertFalse(verifier.verify("evil.example.org", sessionWithPeer()));
    }
}
