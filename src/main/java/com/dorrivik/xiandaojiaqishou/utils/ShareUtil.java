/*
 * Sends a text made of a description and a link to the system share chooser, through one lazily
 * created shared instance.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享：交给系统的分享面板（链接 + 描述）
 */
public class ShareUtil {
    private static ShareUtil instance;

    public static ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    public void share(Activity activity, String url, String des) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The description comes first, separated from the link by one space.
        intent.putExtra(Intent.EXTRA_TEXT, des + " " + url);
        // Wrapping the intent in a chooser makes the system ask the user which app to share with.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
