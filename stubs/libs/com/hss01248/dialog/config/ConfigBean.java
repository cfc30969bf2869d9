/*
 * Stand-in for DialogUtil (com.hss01248.dialog): the settings of one alert, set in a chain and
 * ended by show(), which builds and shows an android.app.AlertDialog: the first button (left,
 * "negative") calls onFirst(), the second (right, "positive") calls onSecond().
 */
package com.hss01248.dialog.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Button;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;

public class ConfigBean {

    private final CharSequence title;
    private final CharSequence msg;
    private final MyDialogListener listener;
    private CharSequence firstText = "取消";
    private CharSequence secondText = "确定";
    private int firstColor;
    private int secondColor;

    public ConfigBean(CharSequence title, CharSequence msg, MyDialogListener listener) {
        this.title = title;
        this.msg = msg;
        this.listener = listener;
    }

    /** Colours (resource ids or colour values; 0 keeps the default) of the first, second and
     *  third button; an alert has no third button. */
    public ConfigBean setBtnColor(int firstColor, int secondColor, int thirdColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        return this;
    }

    public ConfigBean setBtnText(CharSequence firstText, CharSequence secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
        return this;
    }

    /** Shows the alert on the current Activity; returns null when there is none. */
    public Dialog show() {
        Activity activity = StyledDialog.getActivity();
        if (activity == null) {
            Log.w("StyledDialog", "no Activity to show the alert on: " + msg);
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(firstText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onFirst();
                        }
                    }
                })
                .setPositiveButton(secondText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onSecond();
                        }
                    }
                })
                .create();
        dialog.show();
        colour(activity, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), firstColor);
        colour(activity, dialog.getButton(DialogInterface.BUTTON_POSITIVE), secondColor);
        return dialog;
    }

    private static void colour(Context context, Button button, int color) {
        if (button == null || color == 0) {
            return;
        }
        try {
            button.setTextColor(context.getResources().getColor(color, context.getTheme()));
        } catch (Resources.NotFoundException e) {
            button.setTextColor(color);
        }
    }
}
