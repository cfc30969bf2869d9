/*
 * Stand-in for DialogUtil (com.hss01248.dialog): init(Context) remembers the context and
 * follows the app's resumed Activity; buildIosAlert(..) makes the config of a two-button
 * android.app.AlertDialog whose buttons call MyDialogListener.onFirst()/onSecond().
 */
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.hss01248.dialog.config.ConfigBean;
import com.hss01248.dialog.interfaces.MyDialogListener;

import java.lang.ref.WeakReference;

public class StyledDialog {

    private static WeakReference<Context> initContext = new WeakReference<>(null);
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private static WeakReference<Application> watchedApplication = new WeakReference<>(null);

    public static void init(Context context) {
        initContext = new WeakReference<>(context);
        Context app = context.getApplicationContext();
        if (app instanceof Application && watchedApplication.get() != app) {
            watchedApplication = new WeakReference<>((Application) app);
            ((Application) app).registerActivityLifecycleCallbacks(new ActivityWatcher());
        }
        Activity activity = findActivity(context);
        if (activity != null) {
            resumedActivity = new WeakReference<>(activity);
        }
    }

    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        return new ConfigBean(title, msg, listener);
    }

    /** The Activity a dialog can show on: the one given to init, else the resumed one. */
    public static Activity getActivity() {
        Activity activity = findActivity(initContext.get());
        if (usable(activity)) {
            return activity;
        }
        activity = resumedActivity.get();
        return usable(activity) ? activity : null;
    }

    /** Any context known here, for services such as the window manager. */
    static Context getContext() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity;
        }
        Context context = initContext.get();
        if (context != null) {
            return context;
        }
        return watchedApplication.get();
    }

    private static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static class ActivityWatcher implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            resumedActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (resumedActivity.get() == activity) {
                resumedActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
