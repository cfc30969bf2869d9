/*
 * Shows a short toast through the application context, so it needs no activity.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import android.widget.Toast;

import com.dorrivik.xiandaojiaqishou.App;

/**
 * 全局 Toast
 */
public class ToastUtil {
    public static void show(String msg) {
        // Null or empty messages show nothing.
        if (msg != null && msg.length() > 0) {
            Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
