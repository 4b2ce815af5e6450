/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as lowercase hexadecimal.
 */
package com.baijiayun.basic.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private MD5Util() {
    }

    /**
     * 字符串(UTF-8)的 MD5，32位小写十六进制；null 按空串处理
     */
    public static String encrypt(String text) {
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking removes sign extension, so byte -1 becomes 255, printed ff.
                int v = b & 0xff;
                // Values below 16 get a leading zero, 10 becoming 0a, keeping two characters per
                // byte and 32 in all.
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
