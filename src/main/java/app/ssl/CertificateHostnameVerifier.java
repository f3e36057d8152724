/*
 * Accepts a TLS host only when the checks on the peer's first certificate and TrustChecker both
 * pass without an SSLException. The certificate's subject name is logged before the checks run.
 */
package app.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import util.Logger2;
import util.TrustChecker;

public class CertificateHostnameVerifier implements HostnameVerifier
{
	
	@Override
	public boolean verify(String hostname, SSLSession session) {
        try {
            // getPeerCertificates throws SSLPeerUnverifiedException, which is an SSLException,
            // when the peer is unverified, so that case returns false.
            X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];
            Logger2.debug("", "verify: certificate is : " + cert.getSubjectDN().getName());
            InterviewView.checkCertificate(hostname, cert, false);
            TrustChecker.check();
            return true;
        } catch (SSLException e) {
            Logger2.error("", "SSLException : " + e.getMessage());
            return false;
        }
	}

}
