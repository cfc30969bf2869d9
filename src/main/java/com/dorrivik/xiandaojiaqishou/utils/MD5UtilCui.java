/*
 * Turns a string into the lowercase hex form of its MD5 digest, two hex characters per digest
 * byte.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import java.security.MessageDigest;

/**
 * MD5 加密（小写十六进制），用于登录和提现密码
 */
public class MD5UtilCui {
    public static String encrypt(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // "%02x" prints a byte as its unsigned value, so byte -1 becomes "ff" and byte 10
                // becomes "0a", giving 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure surfaces as an unchecked IllegalStateException, including the exception
            // from getBytes on a null input.
            throw new IllegalStateException(e);
        }
    }
}
