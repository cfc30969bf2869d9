/*
 * A subclass of AppCompatEditText that adds no behaviour of its own; both constructors pass
 * straight to the parent, so it works as a plain edit text.
 */
package com.dorrivik.xiandaojiaqishou.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框
 */
public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
