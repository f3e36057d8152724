/*
 * Turns text into an encoded string and back by pairing CipherHelper, which encrypts or decrypts
 * with a password and UTF-8, with HexUtils, which converts between bytes and text. encrypt runs
 * the cipher then the encoding, decrypt runs the decoding then the cipher, and both return null
 * for empty input or any exception rather than throwing.
 */
package com.zy.gamapp.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecretCodec {
    public static final String CHARSET = "utf-8";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";


    /**
     * Encrypts a sample JSON reply, decrypts it back and decrypts a fixed stored ciphertext,
     * printing each, all with SECRET_KEY.
     */
    public static void runSelfTest(String[] args) {
        String str = "{\"msg\":\"成功\",\"code\":\"0\"}";
        String secretKey = SECRET_KEY;
        String encode = encrypt(str, secretKey);
        System.out.println("加密后:" + encode);
        String decode = decrypt(encode, secretKey);
        System.out.println("\n解密后:" + decode);
        System.out.println(decrypt("QjMwMDlGODZDRUMyRTI3RDQ0MDY2QjZGMzYxRUYwRjhDMbQuFYU1HAU9Nds0ZYMcMZIOMuMHUgS5QwGnMOS2D6IhQBYKE9BGYKHCRZy1IlK2PZIrYrJfJNHYLKo1PSKUIXTJTFjMDIB5Maz3HLT7CHTgOegiDCN1HleWBZlQR9XJFHG4CDQWTGRWCYO3FWXqHyItDFGNHDP9ChNNDpy4QTJ9VOBDBEUHVArjBcezJyAkKBzBJ2TXXQSGHHH2Qkh5N2PkHuPYXSycLkA5ItvNTzB2JPCACIN2BFpLXtcAPwN5B0ZPJLF7KnRcLNQmI9GCAePiXCJ6AmWdXMbDKwAJTeZnBlBJRXWoKHl5LtV9ZKl4LzJ6OyCSYsG0AXP3UOPFTgA1QMSgANT6TfNBPAeAQkC0FWT2DPO3BZHZEwP5IHw0DJKQRWXSAREuKWO9OMJrStS2MYG0GAQRQSH2QHG7AOmMHFdQAROKBGT3QfP2QkE9OTGxORVBVpeWPnPDUDSZFVC8DNymALLBGOLgFVF2DTJhCTQ3QhSfUmARTwLjOFoqHMGMBjD8SlWMDTUaRWS7VJBYISFFPgB6SEW7OBRrPQB2FORFLQisKWV6OXnXBKj7IWZbIQQ7Ewa8AcJ1XeP2QhRZOJI9YpJSMkAVLHC9DlK9FAMnTjx3QdzURRaGXQTrJvLkOyCLZzMDWyY6CPP6NUO4QEU0IlR1HOAuQTG3WMr9QqY0BqIHWjV7PeKbWtF9EkNAZJBOYvBJNFMMWlvjNheeEKYvAQZyTgaTX5JVTGZiTvScY9J0M4R5IeAEBkWoQWDzDJQSQiLgFGu7MgZHF5N3HXU8SjJJGkv3GgHzRpyANMTeYNMhUcGxFEXAIQTxWLQNDYL4Eq==", secretKey));
    }


    /**
     * 解密
     */
    public static String decrypt(String lpCipherText, String szPassword) {
        if (TextUtils.isEmpty(lpCipherText)) {
            return null;
        }
        // Input whose first character is not an ASCII letter or digit, such as JSON starting with
        // {, is treated as plain and returned unchanged.
        String firstChar = "" + lpCipherText.charAt(0);
        if (!isAlphanumeric(firstChar)) {
            return lpCipherText;
        }
        try {
            byte[] cipher = HexUtils.decode(lpCipherText);
            String result = CipherHelper.decrypt(cipher, CHARSET, szPassword);
            return result;
        } catch (Exception e) {

        }
        return null;
    }

    public static boolean isAlphanumeric(String str) {
        // The whole string must be one or more ASCII letters or digits, so an empty string gives
        // false; the pattern is compiled on every call.
        String regex = "[0-9a-zA-Z]{1,}";
        Pattern pat = Pattern.compile(regex);
        Matcher mat = pat.matcher(str);
        return mat.matches();
    }


    /**
     * 加密
     */
    public static String encrypt(String str, String szPassword) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            byte[] encrypted = CipherHelper.encrypt(str, CHARSET, szPassword);
            String encode = HexUtils.encode(encrypted);
            return encode;
        } catch (Exception e) {

        }
        return null;
    }
}
