/*
 * Runs a countdown on a verification-code TextView. CountDownTimer calls onTick at each interval,
 * which locks the view and shows the seconds left. It then calls onFinish, which unlocks the view
 * and resets its text unless the activity is finishing.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中不可点击，结束后恢复
 */
public class MyCountDownTimer extends CountDownTimer {
    private final Activity activity;
    private final TextView textView;

    public MyCountDownTimer(Activity activity, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division drops the fraction, so 59999 ms left shows as 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        // Once the activity is finishing, the view is left as it is.
        if (!activity.isFinishing()) {
            textView.setClickable(true);
            textView.setText("重新获取验证码");
        }
    }
}
