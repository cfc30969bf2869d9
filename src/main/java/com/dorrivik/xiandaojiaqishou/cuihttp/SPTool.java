/*
 * Stores string session values in the private SharedPreferences file named session, which is
 * fetched from the App instance on every call.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivik.xiandaojiaqishou.App;

/**
 * 会话存储：uid、token 等登录信息，保存在 SharedPreferences 中，重启后仍在
 */
public class SPTool {
    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static void addSessionMap(String key, String value) {
        // apply makes the value readable at once and writes it to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    /**
     * 没有保存过的键返回空字符串
     */
    public static String getSessionValue(String key) {
        return sp().getString(key, "");
    }
}
