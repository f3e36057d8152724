/*
 * Static entry points that forward each call to the provider from SecurityProviderHolder, fetched
 * again on every call. Only getAuthCode catches Throwable; it logs a WARNING and returns an empty
 * string. Every other method lets the provider's exceptions propagate to the caller.
 */
package app.security;

import java.util.logging.Level;

import app.common.CoreUtils;

public class SecurityFacade {

    /**
     * Any Throwable, including errors, is turned into an empty auth code.
     */
    public static final String getAuthCode(SecurityState securityState) {
        try {
            return getProvider().getAuthCode(securityState);
        } catch (Throwable e) {
            CoreUtils.log(Level.WARNING, "[getAuthCodeForSecurityGuard#saveSerializable] Exception: " + e.toString());
            return "";
        }
    }

    public static final SignResult getSignature(SecurityState securityState) {
        return getProvider().getSignature(securityState);
    }

    public static final byte[] encryptWithKey(byte[] bArr, String str) {
        return getProvider().encryptWithKey(bArr, str);
    }

    public static final byte[] decryptWithKey(byte[] bArr, String str) {
        return getProvider().decryptWithKey(bArr, str);
    }

    public static final String getKey() {
        return getProvider().getKey();
    }

    public static SignResult getExtendedSignature(SecurityState securityState) {
        return getProvider().getExtendedSignature(securityState);
    }

    public static final byte[] decryptBytes(byte[] bArr) {
        return getProvider().decrypt(bArr);
    }

    public static final String decryptString(String str) {
        return getProvider().decrypt(str);
    }

    public static final String encryptString(String str) {
        return getProvider().encrypt(str);
    }

    public static final byte[] encryptBytes(byte[] bArr) {
        return getProvider().encrypt(bArr);
    }

    /**
     * getManager is inherited from ManagerAdapter, which chooses between the holder's
     * createProvider and createFallbackProvider results.
     */
    public static final SecurityProvider getProvider() {
        return SecurityProviderHolder.getInstance().getManager();
    }
}
