/*
 * Converts bytes to uppercase hex, two characters per byte with the high nibble first, and parses
 * hex back in either letter case through Character.digit.
 */
package com.zy.gamapp.utils;

/** Hex text to bytes and back, as SecretCodec carries cipher bytes in text. */
public class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The & 0xF mask undoes sign extension: byte -1 shifts to -1, is masked to 15, and so
            // gives "FF".
            out[2 * i] = DIGITS[(data[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[data[i] & 0xF];
        }
        return new String(out);
    }

    public static byte[] decode(String hex) {
        // An odd length or any non-hex character throws IllegalArgumentException; an empty string
        // gives an empty array.
        if (hex.length() % 2 != 0) throw new IllegalArgumentException("odd hex length");
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex");
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
