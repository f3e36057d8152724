/*
 * Checks StringCipher's round trip and its handling of a wrong key, plain text and empty input,
 * and checks that DesUtils.decrypt reverses text encrypted with a JCE "DES" cipher built from
 * DesUtils.createDesKey.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import app.crypto2.DesUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringCipherTest {
    private static final String BODY = "{\"msg\":\"成功\",\"code\":\"0\"}";

    @Test
    public void encryptsAndDecryptsABodyRoundTrip() {
        String sealed = StringCipher.encrypt(BODY, StringCipher.SECRET_KEY);
        assertNotEquals(BODY, sealed);
        assertEquals(BODY, StringCipher.decrypt(sealed, StringCipher.SECRET_KEY));
    }

    @Test
    public void aWrongKeyGivesNullAndPlainTextPassesThrough() {
        String sealed = StringCipher.encrypt(BODY, StringCipher.SECRET_KEY);
        // A wrong key gives null instead of throwing.
        assertNull(StringCipher.decrypt(sealed, "another key 1234"));
        // Text that is not ciphertext comes back unchanged.
        assertEquals(BODY, StringCipher.decrypt(BODY, StringCipher.SECRET_KEY));
        // Encrypting an empty string gives null, not ciphertext.
        assertNull(StringCipher.encrypt("", StringCipher.SECRET_KEY));
    }

    @Test
    public void desUtilsDecryptsWhatDesEncryptedAndRefusesAnotherKey() throws Exception {
        // The DES key is eight bytes, passed Base64-encoded to createDesKey.
        String key = Base64.encodeToString("8bytekey".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, DesUtils.createDesKey(key));
        String sealed = Base64.encodeToString(cipher.doFinal("hello des".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);

        assertEquals("hello des", DesUtils.decrypt(sealed, key));
        String otherKey = Base64.encodeToString("otherkey".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // A wrong key usually fails the padding check; if decryption does succeed, the text must
        // still differ.
        try {
            assertNotEquals("hello des", DesUtils.decrypt(sealed, otherKey));
        } catch (BadPaddingException expected) {
            // the usual outcome of a wrong key
        }
    }
}
