/*
 * Treats null, whitespace-only text and the literal "null" as empty.
 */
package com.dorrivik.xiandaojiaqishou.utils;

/**
 * 字符串判空
 */
public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}
