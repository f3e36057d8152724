/*
 * Turns strings into ciphertext text and back. It runs BlockCipher hex encryption under UTF-8,
 * then passes the hex through ByteTextCodec, and decryption reverses both steps. Any failure comes
 * back as null instead of an exception.
 */
package app.crypto;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringCipher {

    public static final String CHARSET = "utf-8";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * 加密字符串
     */
    public static String encrypt(String text, String secretKey) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The secret key is turned into bytes with the same UTF-8 charset as the text.
            String results = BlockCipher.encryptToHex(text, CHARSET, secretKey);
            return ByteTextCodec.encode(results);
        } catch (Exception e) {
            // Every exception from encryption or encoding is swallowed and reported as null, so
            // callers cannot tell the cause.
            return null;
        }
    }

    /**
     * 用给定密钥解密转化到字符串
     */
    public static String decrypt(String text, String secretKey) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // 首字符不是字母或数字时视为未加密，原样返回
        if (!isAlphanumeric("" + text.charAt(0))) {
            return text;
        }
        // Only the first character was tested, so any text starting with a letter or digit goes
        // through decoding and decryption.
        try {
            String results = ByteTextCodec.decode(text);
            return BlockCipher.decryptFromHex(results, CHARSET, secretKey);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 判断字符串str中的字符是否匹配指定的正则表达式
     */
    public static boolean isAlphanumeric(String str) {
        // The whole string must be ASCII letters or digits, so an empty string does not match. The
        // pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("[0-9a-zA-Z]{1,}");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    /**
     * Runs a round trip on a JSON string and also decrypts a fixed ciphertext with the same key.
     */
    public static void main(String[] args){
        String t = "{\"msg\":\"成功\",\"code\":\"0\"}";
        String s = encrypt(t, SECRET_KEY);
        String enString = "QjMwMDlGODZDRUMyRTI3RDQ0MDY2QjZGMzYxRUYwRjhDNzYwRTY5OTY4Rjc3OEQxNTFBNjNGNkQ0NkIwRUU5M0MzRTNBM0JDOERERTc2MzE0OTMwRjIzRUFEQTk5OTRGMDFDMTdGQTU0Nzc0NEY0NDExNjkzMTE2QjlERDhEM0FFMDA1RUJGOENEMDE0MEMyNkExNDBCQUE1MzREMjk4QUQ4OTVFQUZBRTcyRjgwNjQwMTdGM0NCOTFDREU0Rjc3M0YxMzRFRTcxNjU0NzlBNkE2NTBDOTI0ODhBQzlCNjI0M0RGMDE4QkUzQTQzM0RDNjAxMTA2NkYzNDhGMjVFRkEyRkNCRUEyRTc2QzI3OTk0MjY1QjVEQzM2MDE1OTZBNzE1RUQwMUM3NkRDOTlDRjY4ODE3MDI2NDRBNjY0QTc1RDRCNTFCOUEzNTE2ODAwMjE5RDM4OTBCNEQ5MDQ0ODdFODlFOTFEOUY5MjU4NjQ2MUYxRERBRjhFRkNCNENFMDY2OTkzOTVENDMyOTI1OTUyNTE5RjUxNkZDQjEzRTczNDFENzE5QkNEOUYxNTU1RTNDRTZENzU3QUU1NUUxOUY5OUVCQTgwQUM3OThCRTk5RUUyOEU4Rjc1RjY5QjI0MkNBNTM5NzJCRjNGNEE5QkE5RUQwQjg1MjlBOTlBREYwQzQxQjZEMkZGQzA5QUU5OEU0OUQ5NkM4OEEwMTU4OTc3NkM5QzNCNzA5NkYxQjU0MkNCNTRGRjFFNDFFQjcxMjgwMEIyMUExRjhFN0JERUIzQzQzN0I1Q0Y3MkFENzEzOEUwMTNCQjIwRDc4NzVEQ0Y0NDQ2NzBBNzc4NjQyRjhEMUQyOUIyQjEzNTBDNTQwMDFCQUU2Mw==";

        System.out.println("加密后:" + s);
        System.out.println("\n解密后:" + decrypt(s, SECRET_KEY));
        System.out.println(decrypt(enString, SECRET_KEY));
    }
}
