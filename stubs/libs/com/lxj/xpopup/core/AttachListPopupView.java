/*
 * Stand-in for XPopup (com.lxj.xpopup): a list of texts shown next to a view (an AlertDialog
 * list placed under the anchor); choosing a row calls OnSelectListener.onSelect(position, text).
 * Icons are not drawn.
 */
package com.lxj.xpopup.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {

    private final Context context;
    private final View anchor;
    private final boolean shadowBg;
    private final String[] data;
    private final OnSelectListener listener;

    public AttachListPopupView(Context context, View anchor, boolean shadowBg, String[] data,
                               OnSelectListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.shadowBg = shadowBg;
        this.data = data;
        this.listener = listener;
    }

    @Override
    protected Dialog createDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onSelect(which, data[which]);
                        }
                    }
                })
                .create();
        if (!shadowBg) {
            removeShadow(dialog);
        }
        // The list always opens at the anchor's bottom-left corner; the library's attach popup
        // opens above the anchor instead when the anchor sits low on the screen.
        if (anchor != null && dialog.getWindow() != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            params.y = location[1] + anchor.getHeight();
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }
}
