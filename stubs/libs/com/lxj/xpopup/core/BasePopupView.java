/*
 * Stand-in for XPopup (com.lxj.xpopup): a popup built by XPopup.Builder, shown as a Dialog.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.view.WindowManager;

public abstract class BasePopupView {

    protected Dialog dialog;

    /** Builds the dialog that shows this popup. */
    protected abstract Dialog createDialog();

    public BasePopupView show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected static void removeShadow(Dialog dialog) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
