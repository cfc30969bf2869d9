/*
 * Creates a dialog without a title that shows a layout supplied by the caller in the given style.
 * Its window is sized from the width and height arguments.
 */
package com.dorrivik.xiandaojiaqishou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局的弹窗，宽高为 0 时按布局自适应
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        // Window features must be requested before content is set, so this call has to stay above
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes are in pixels, and 0 or a negative value means wrap content: width 600 with height
        // 0 gives a dialog 600px wide and as tall as its layout.
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
