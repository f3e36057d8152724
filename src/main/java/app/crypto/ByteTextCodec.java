package app.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Base64 text form of the cipher's hex output, and back. */
public final class ByteTextCodec {
    private ByteTextCodec() {
    }

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
