/*
 * Hides the soft keyboard for the window that holds the given EditText. It gets the input method
 * manager from the field's context and passes the field's window token with no extra flags.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardUtil {
    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
