package app.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;

import okhttp3.internal.tls.OkHostnameVerifier;

/** Checks that a peer certificate names the host (subject alternative names, wildcards as OkHttp reads them). */
final class InterviewView {
    private InterviewView() {
    }

    static void checkCertificate(String hostname, X509Certificate cert, boolean strict) throws SSLException {
        if (!OkHostnameVerifier.INSTANCE.verify(hostname, cert)) {
            throw new SSLException("certificate does not name " + hostname);
        }
    }
}
