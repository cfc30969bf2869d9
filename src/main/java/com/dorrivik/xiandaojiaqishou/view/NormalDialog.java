/*
 * Shows the dialog_normal layout with a title and two buttons. Clicking either button dismisses
 * the dialog, then calls the matching method of the optional OnButtonClick listener.
 */
package com.dorrivik.xiandaojiaqishou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.xiandaojiaqishou.R;

/**
 * 通用确认框：标题 + 左右两个按钮
 */
public class NormalDialog extends Dialog implements View.OnClickListener {
    private OnButtonClick onButtonClick;

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }

    public NormalDialog(Context context, String title, String leftText, String rightText, boolean cancelable) {
        super(context);
        setContentView(R.layout.dialog_normal);
        // Passing false stops the back key from closing the dialog, so the user has to choose a
        // button.
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tvDialogTitle)).setText(title);
        TextView tvLeft = findViewById(R.id.tvDialogLeft);
        TextView tvRight = findViewById(R.id.tvDialogRight);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog closes even when no listener was set.
        dismiss();
        if (onButtonClick == null) {
            return;
        }
        // Only the two buttons are given this click listener, so any view that isn't the left
        // button is treated as the right one.
        if (v.getId() == R.id.tvDialogLeft) {
            onButtonClick.OnLeftClick();
        } else {
            onButtonClick.OnRightClick();
        }
    }
}
