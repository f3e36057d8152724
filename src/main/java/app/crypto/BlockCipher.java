/*
 * Encrypts and decrypts byte arrays with XXTEA block-cipher rounds over little-endian 32-bit
 * words. encryptBytes packs the plaintext into ints, appends its byte length as a last word, runs
 * encryptWords and unpacks every word. decryptBytes reverses this and uses that trailing word to
 * cut the result back to the original length. encryptToHex and decryptFromHex wrap these with
 * charset conversion and uppercase hex text. Both word routines change the array they receive in
 * place and return it.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;

public class BlockCipher {
      /**
       * 字节数组转换到int数组
       * @return 当includeLength为true时，返回的数组
       * 包含字节数组的实际长度信息，放置在数组的末尾
       */
      public static int[] bytesToInts(byte[] byteData, boolean includeLength) {
        // The int count rounds up to whole words: 5 bytes give 2 ints, and 8 bytes also give 2.
        int len = byteData.length;
        // 计算得到实际int数组长度
        int resLen = ((len & 3) == 0) ? (len >>> 2) : ((len >>> 2) + 1);

        int[] result;
        if (includeLength) {
          result = new int[resLen + 1];
          result[resLen] = len;
        }
        else {
          result = new int[resLen];
        }

        for (int i = 0; i < len; ++i) {
          int n = i >>> 2;
          // Byte i goes into int i/4 at bit shift 8*(i%4), so bytes {1,2} become 0x0201. The 0xff
          // mask stops a negative byte from filling the upper bits with ones.
          result[n] |= (byteData[i] & 0xff) << ((i & 3) << 3);
        }

        return result;
      }


      /**
       * 加密数据得到HEX字符串
      */
      public static String encryptToHex(String decryptData,
          String charset, String key) throws UnsupportedEncodingException {
        if (decryptData == null || charset == null || key == null)
          return null;

        return toHex(encryptBytes(decryptData.getBytes(charset),
            key.getBytes(charset)));
      }

      /**
       * 对HEX字符串解密得到明文
      */
      public static String decryptFromHex(String encryptedData,
          String charset, String key) throws UnsupportedEncodingException {
        if (encryptedData == null || charset == null || key == null)
          return null;

        byte[] resData = decryptBytes(fromHex(encryptedData), key.getBytes(charset));

        return new String(resData, charset);
      }

      /**
       * 字节数组转换到HEX字符串
       * @param bytes 字节数组
       * @return HEX字符串
       */
      public static final String toHex(byte[] bytes) {
          // Each byte becomes exactly two uppercase hex digits, zero-padded, so 10 gives "0A".
          StringBuffer builder = new StringBuffer(bytes.length);
          for (int i = 0; i < bytes.length; i++) {
              String hex = Integer.toHexString(bytes[i] & 0xff);
              if (hex.length() < 2)
                builder.append(0);
              builder.append(hex.toUpperCase());
          }
          return builder.toString();
      }

      /**
       * Hex字符串转字节数组
       * @param hexStr Hex 字符串
       * @return 字节数组
       */
      public static byte[] fromHex(String hexStr) {
          if (hexStr == null)
              return null;
          char[] chars = hexStr.toCharArray();
          // Characters are read in pairs, and an odd trailing character is dropped.
          byte[] bytes = new byte[chars.length / 2];
          for (int i = 0; i < bytes.length; i++) {
              int hi = Character.digit(chars[2 * i], 16);
              int lo = Character.digit(chars[2 * i + 1], 16);
              // Values 128..255 are moved into the signed byte range, so "C8" gives 200 and is
              // stored as -56.
              int value = (hi << 4) | lo;

              // int转到BYTE
              if (value > 0x7f)
                  value = ((value) & 0xff) - 256;
              bytes[i] = (byte) value;
          }

          return bytes;
      }

      /**
       * int数组转换到字节数组
       * @return 当includeLength为true时，从数组末尾读取
       * 原始字节数组的长度，结果只包含该长度的字节
       */
      public static byte[] intsToBytes(int[] ints,
                                   boolean includeLength) {
        // 计算字节数组的长度，如果包含了原始字节数组的长度信息
        // 则从数组末尾获得该值，否则为数组长度的4倍
        int len = ints.length << 2;
        // With a length word, only the ints before it hold data, so a stored length below zero or
        // above (ints.length-1)*4 yields null. With 3 ints and a last word of 5, five bytes come
        // back.
        if (includeLength) {
          int max = (ints.length - 1) << 2;
          len = ints[ints.length - 1];
          if (len < 0 || len > max) {
            return null;
          }
        }
        byte[] result = new byte[len];

        for (int i = 0; i < len; ++i) {
          int n = i >>> 2;
          // Takes byte i from bits 8*(i%4) of int i/4, the inverse of bytesToInts.
          result[i] = (byte) (ints[n] >>> ((i & 3) << 3));
        }

        return result;
      }


      /**
       * 解密数据
       * @param v 密码数组
       * @param k 密钥数组
       * @return 解密得到的明文数组
      */
        public static int[] decryptWords(int[] v, int[] k) {
        int n = v.length - 1;

        // Arrays of fewer than two ints are returned untouched.
        if (n < 1) {
          return v;
        }

        // Missing key words are zero. Indices are masked to 0..3, so only the first 16 key bytes
        // are ever used.
        if (k.length < 4) {
          // 复制密钥实现密钥补位
          int[] key = new int[4];
          System.arraycopy(k, 0, key, 0, k.length);
          k = key;
        }

        int z = v[n];
        int y = v[0];
        int delta = 0x9E3779B9;

        int m, e;
        // The sum starts where encryption ended, after 6 + 52/length rounds (32 rounds for two
        // ints), and drops by delta each round until it reaches zero.
        int sum = (52 / (n + 1) + 6) * delta;
        while (sum != 0) {
          e = (sum >>> 2) & 3;
          // Words are undone from last to first, mirroring the order in encryptWords, because each
          // word's change depends on its neighbours.
          for (m = n; m > 0; --m) {
            z = v[m - 1];
            y = v[m] -= (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)))
                ^ ((sum ^ y) + (k[m & 3 ^ e] ^ z));
          }

          z = v[n];
          // m is 0 after the loop, so word 0 is undone with key index 0^e.
          y = v[0] -= (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)))
              ^ ((sum ^ y) + (k[m & 3 ^ e] ^ z));

          sum -= delta;
        }

        return v;
      }

      /**
       * 解密字节
       * @param dataSrc 密码字节数组
       * @param keySrc 密钥字节数组
       * @return 原始明文字节数组
      */
      public static byte[] decryptBytes(byte[] dataSrc, byte[] keySrc) {
        if (dataSrc.length == 0) {
          return dataSrc;
        }

        // Ciphertext is unpacked without a length word, because the length sits inside the
        // encrypted data and is read back in intsToBytes.
        int[] result = decryptWords(bytesToInts(dataSrc, false),
            bytesToInts(keySrc, false));

        // Returns null when the recovered length word is out of range, for example after
        // decrypting with a different key.
        return intsToBytes(result, true);
      }

      /**
       * 加密字节数据
       * @param dataSrc 明文字节数组
       * @param keySrc 密钥字节数组
       * @return 密文字节数组
      */
      public static byte[] encryptBytes(byte[] dataSrc, byte[] keySrc) {
        if (dataSrc.length == 0) {
          return dataSrc;
        }

        // Appending the length gives at least two ints for any non-empty input, so encryptWords
        // always mixes, and the ciphertext length is a multiple of four.
        int[] result = encryptWords(bytesToInts(dataSrc, true),
            bytesToInts(keySrc, false));

        return intsToBytes(result, false);
      }

      /**
       * 加密数据
       * @param v 明文数组
       * @param k 密钥数组
       * @return 密文数组
      */
      public static int[] encryptWords(int[] v, int[] k) {
        int n = v.length - 1;

        if (n < 1) {
          return v;
        }

        if (k.length < 4) {
          // 复制密钥实现密钥补位
          int[] key = new int[4];
          System.arraycopy(k, 0, key, 0, k.length); // 复制数组，由k得到key
          k = key;
        }

        int m, e;
        int z = v[n];
        int y = v[0];
        int delta = 0x9E3779B9;

        int sum = 0;
        int q = 6 + 52 / (n + 1);
        while (q-- > 0) {
          sum += delta;
          // e, taken from bits 2-3 of the round sum, and the word index together pick one of the
          // four key words.
          e = sum >>> 2 & 3;
          for (m = 0; m < n; m++) {
            y = v[m + 1];
            // Each word is updated from its left neighbour z, already changed this round, and its
            // right neighbour y.
            z = v[m] += ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y)
                + (z ^ k[m & 3 ^ e]));
          }

          y = v[0];
          // The last word wraps around and uses the new v[0] as its right neighbour.
          z = v[n] += ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y)
              + (z ^ k[m & 3 ^ e]));
        }

        return v;
      }
}
