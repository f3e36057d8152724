/*
 * Supplies the built-in SecurityProvider, which neither signs nor encrypts. Both signature methods
 * log an INFO message and return the shared SignResult from getEmpty(). Every encrypt and decrypt
 * method returns its input unchanged, mapping null to an empty string or a new empty array.
 * getAuthCode and getKey both return empty strings.
 */
package app.security;

import java.util.logging.Level;

import app.common.CoreUtils;

public class DefaultSecurityProvider implements SecurityProvider {

    @Override
    public SignResult getSignature(SecurityState securityState) {
        CoreUtils.log(Level.INFO, "[SecurityManagerAdapter#signature] No signature logic implemented.");
        // Returns the shared instance, so any change a caller makes to it is seen by all later
        // callers.
        return SignResult.getEmpty();
    }

    @Override
    public SignResult getExtendedSignature(SecurityState securityState) {
        CoreUtils.log(Level.INFO, "[SecurityManagerAdapter#signatureExt] No signatureExt logic implemented.");
        return SignResult.getEmpty();
    }

    @Override
    public String getAuthCode(SecurityState securityState) {
        return "";
    }

    @Override
    public String decrypt(String str) {
        return str == null ? "" : str;
    }

    @Override
    public byte[] decrypt(byte[] bArr) {
        // Returns the same array object, not a copy.
        return bArr == null ? new byte[0] : bArr;
    }

    @Override
    public String encrypt(String str) {
        return str == null ? "" : str;
    }

    @Override
    public byte[] encrypt(byte[] bArr) {
        return bArr == null ? new byte[0] : bArr;
    }

    @Override
    public byte[] decryptWithKey(byte[] bArr, String str) {
        // The key argument is ignored in both keyed methods.
        return bArr == null ? new byte[0] : bArr;
    }

    @Override
    public byte[] encryptWithKey(byte[] bArr, String str) {
        return bArr == null ? new byte[0] : bArr;
    }

    @Override
    public String getKey() {
        return "";
    }


}
