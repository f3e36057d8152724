/*
 * Declares the signing, auth-code, key and string or byte encryption operations that
 * SecurityFacade forwards to. DefaultSecurityProvider implements each as a pass-through.
 */
package app.security;

/**
 * 安全校验 管理器
 */
public interface SecurityProvider {
    SignResult getSignature(SecurityState securityState);

    String getAuthCode(SecurityState securityState);

    String decrypt(String str);

    byte[] decrypt(byte[] bArr);

    String encrypt(String str);

    byte[] encrypt(byte[] bArr);

    byte[] decryptWithKey(byte[] bArr, String str);

    byte[] encryptWithKey(byte[] bArr, String str);

    SignResult getExtendedSignature(SecurityState securityState);

    String getKey();
}
