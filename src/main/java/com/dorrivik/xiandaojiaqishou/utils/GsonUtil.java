/*
 * Parses JSON text into an instance of the given class using one static Gson instance shared by
 * every call.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import com.google.gson.Gson;

/**
 * Gson 解析
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
        return gson.fromJson(jsonData, type);
    }
}
