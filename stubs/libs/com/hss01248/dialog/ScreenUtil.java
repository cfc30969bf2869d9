/*
 * Stand-in for DialogUtil (com.hss01248.dialog): screen helpers; the window manager of the
 * context known to StyledDialog, else of the running application.
 */
package com.hss01248.dialog;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtil {

    public static WindowManager getWindowManager() {
        Context context = StyledDialog.getContext();
        if (context == null) {
            context = currentApplication();
        }
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("StyledDialog.init(Context) was not called", e);
        }
    }
}
