/*
 * Hashes a string into lower-case hex: the text's UTF-8 bytes go through a MessageDigest, and each
 * digest byte becomes two hex digits.
 */
package com.dalrania.library.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringEncrypt {

    /**
     * Digests the UTF-8 bytes of text with the given algorithm ("MD5", "SHA-256") and returns the
     * digest as lower-case hex.
     */
    public static String Encrypt(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xf drops the sign extension of negative bytes: 0xAB is -85, -85 >>
                // 4 is -6, and -6 & 0xf is 10, so the pair written is "ab".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
