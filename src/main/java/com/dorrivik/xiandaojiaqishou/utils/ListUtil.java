/*
 * A list counts as empty when it is null or has no elements, so callers need no separate null
 * check.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import java.util.List;

/**
 * 列表工具
 */
public class ListUtil {

    // 为空或者没有元素
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
