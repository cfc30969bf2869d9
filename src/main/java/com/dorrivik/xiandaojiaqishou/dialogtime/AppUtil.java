/*
 * Reads the screen width in pixels from the context's resource display metrics.
 */
package com.dorrivik.xiandaojiaqishou.dialogtime;

import android.content.Context;

/**
 * 屏幕相关
 */
public class AppUtil {

    //屏幕宽度（像素）
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
