/*
 * Builds a horizontal counter from three TextViews created in code: minus, the current amount, and
 * plus. It keeps the amount in a field. Each click on minus or plus changes the amount, redraws
 * the middle view and reports the new value to an optional listener.
 */
package com.dorrivik.xiandaojiaqishou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择：减号、数量、加号，最少 1 件
 */
public class AmountView2 extends LinearLayout implements View.OnClickListener {
    /**
     * Starts at 1 and never goes below it; there is no upper limit.
     */
    private int amount = 1;
    private final TextView btnDecrease;
    private final TextView btnIncrease;
    private final TextView tvAmount;
    private OnAmountChangeListener mListener;

    public AmountView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each button call adds its view right away, so this order fixes minus, amount and plus
        // from left to right.
        btnDecrease = button("-");
        tvAmount = button(String.valueOf(amount));
        btnIncrease = button("+");
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // Padding is 10dp on the sides and half that above and below, for example 30px and 15px at
        // density 3.
        int pad = (int) (getResources().getDisplayMetrics().density * 10);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        addView(tv);
        return tv;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            // At 1, a minus click leaves the amount unchanged, yet the listener below still fires
            // with 1.
            if (amount > 1) {
                amount--;
            }
        } else if (v == btnIncrease) {
            amount++;
        }
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
