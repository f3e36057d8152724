/*
 * Encrypts bytes with AES in CBC mode with PKCS5 padding and returns lowercase hex, or decrypts
 * bytes back to a String, using one 16-byte IV fixed for every call; bytesToHex does the hex step.
 */
package crypto.aes;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密算法实现类
 *
 */
@SuppressWarnings("all")
public class AesCipher {
    public final static byte[] iv = "0000000000000000".getBytes();

    /**
     * true 加密, false 解密
     *
     * @param opmode true 加密, false 解密
     * @param data   待处理数据
     * @param secret 秘钥
     * @return 加密/解密 的结果
     */
    public static String aesCrypt(boolean opmode, byte[] data, String secret) {
        // getBytes uses the platform charset, and AES accepts only 16-, 24- or 32-byte keys, so
        // any other length makes init throw and the method return an empty string.
        byte[] raw = secret.getBytes();
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec _iv = new IvParameterSpec(iv);
            if (opmode) {
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, _iv);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, _iv);

            }
            byte[] encrypted = cipher.doFinal(data);
            // data goes to doFinal as is, so hex from encryption must be decoded to bytes before
            // it can be decrypted.
            return opmode ? bytesToHex(encrypted) : new String(encrypted);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 字节转Hex
     *
     * @param data 字节数组
     * @return Hex
     */
    public static String bytesToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xFF stops sign extension: byte -1 becomes 255 and gives "ff", while
            // byte 10 gives "a", which is padded to "0a".
            String s = Integer.toHexString(0xFF & b);
            if (s.length() == 1) {
                buf.append('0');
            }
            buf.append(s);
        }
        return buf.toString();
    }
}
