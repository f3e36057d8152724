package com.zy.gamapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecretCodecTest {
    private static final String JSON = "{\"msg\":\"成功\",\"code\":\"0\"}";

    @Test
    public void encryptThenDecryptGivesTheText() {
        String cipher = SecretCodec.encrypt(JSON, SecretCodec.SECRET_KEY);
        assertNotEquals(JSON, cipher);
        assertEquals(JSON, SecretCodec.decrypt(cipher, SecretCodec.SECRET_KEY));
    }

    @Test
    public void plainJsonAndBadInputPassOrFail() {
        // Text not starting with a letter or digit is handed back as it is.
        assertEquals(JSON, SecretCodec.decrypt(JSON, SecretCodec.SECRET_KEY));
        // A wrong key, or text that is no cipher, gives null.
        String cipher = SecretCodec.encrypt(JSON, SecretCodec.SECRET_KEY);
        assertNull(SecretCodec.decrypt(cipher, "OTHER_KEY"));
        assertNull(SecretCodec.decrypt("not a cipher", SecretCodec.SECRET_KEY));
        assertNull(SecretCodec.encrypt("", SecretCodec.SECRET_KEY));
    }
}
