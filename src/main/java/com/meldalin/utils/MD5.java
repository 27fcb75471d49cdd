/*
 * Hashes a byte array with MD5 and renders the 16-byte digest as 32 lowercase hex characters, or
 * returns null if MD5 is unavailable.
 */
package com.meldalin.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5 {

    /**
     * 32 位小写十六进制的 MD5 摘要（签名处再转大写）
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte yields two digits, high nibble first; masking with 0xF drops the sign
                // bits, so byte -1 (0xFF) becomes ff rather than a negative value.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
