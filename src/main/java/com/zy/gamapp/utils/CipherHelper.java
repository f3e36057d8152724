/*
 * Encrypts and decrypts text with AES/ECB/PKCS5Padding; cipher builds a fresh Cipher on every
 * call, keyed by the 16-byte MD5 digest of the password's UTF-8 bytes. The charset parameter
 * applies only to the plain text, so decrypt needs the same password and charset that encrypt was
 * given.
 */
package com.zy.gamapp.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES with a key made from the password (its MD5), for SecretCodec. */
public class CipherHelper {
    private static Cipher cipher(int mode, String password) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest(password.getBytes("utf-8"));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"));
        return c;
    }

    public static byte[] encrypt(String text, String charset, String password) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, password).doFinal(text.getBytes(charset));
    }

    public static String decrypt(byte[] data, String charset, String password) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, password).doFinal(data), charset);
    }
}
