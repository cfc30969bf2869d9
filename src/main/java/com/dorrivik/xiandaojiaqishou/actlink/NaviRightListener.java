/*
 * Lets a screen supply the title bar's right-button label and handle taps on it.
 */
package com.dorrivik.xiandaojiaqishou.actlink;

import android.view.View;

/**
 * 标题栏右侧文字按钮
 */
public interface NaviRightListener {
    String rightText();

    void onRightClicked(View v);
}
