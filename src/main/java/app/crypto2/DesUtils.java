/*
 * Decrypts Base64 text that was DES-encrypted, using a DES key built from a Base64-encoded seed.
 * Each decrypt call builds a fresh key through createDesKey, so no key or cipher state is kept
 * between calls.
 */
package app.crypto2;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesUtils {

    public static String decrypt(String data, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, createDesKey(key));
        // The plaintext bytes are read with the platform default charset and then trimmed, so any
        // leading or trailing whitespace in the original text is lost.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charset.defaultCharset()).trim();
    }

    public static Key createDesKey(String keySeed) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // DESKeySpec uses the first 8 decoded bytes and throws InvalidKeyException when fewer than
        // 8 are supplied.
        DESKeySpec keySpec = new DESKeySpec(Base64.decode(keySeed, Base64.DEFAULT));
        return SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
    }
}
