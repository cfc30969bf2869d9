/*
 * Reads and writes strings in the private "config" SharedPreferences file. Every method reaches
 * the file through sp, which falls back to the App instance when no context is given.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivik.xiandaojiaqishou.App;

import java.util.List;

/**
 * 偏好设置：定位城市、经纬度、提现账号、搜索历史等
 */
public class SharePrefUtil {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        // A null context falls back to the application instance, so callers without a context
        // still reach the same file.
        return (context != null ? context : App.getInstance()).getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply returns at once and writes to disk in the background.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * 保存一个字符串列表（以逗号分隔）
     */
    public static void addSessionMap(String key, List<String> list) {
        // Items are joined with commas, so ["a", "b"] is stored as "a,b" and an empty list as an
        // empty string; an item that itself contains a comma can't be told apart once the text is
        // split again.
        sp(null).edit().putString(key, android.text.TextUtils.join(",", list)).apply();
    }
}
