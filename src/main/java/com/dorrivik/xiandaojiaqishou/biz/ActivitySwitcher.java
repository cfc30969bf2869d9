/*
 * Static helpers that start screens from an Activity, either an Activity class directly or a
 * Fragment class hosted inside NaviActivity through NaviActivity.intent. The ForResult variants
 * pass a request code, so the result returns to onActivityResult of the from activity.
 */
package com.dorrivik.xiandaojiaqishou.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiaqishou.ui.activity.NaviActivity;

/**
 * 页面跳转：Activity，或者在 NaviActivity 中打开一个 Fragment
 */
public class ActivitySwitcher {

    public static void start(Activity from, Class<? extends Activity> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        // With a null bundle, no extras are attached.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    /**
     * The intent is built by the caller, so extras and the target are set there.
     */
    public static void startForResult(Activity from, Intent intent, int requestCode) {
        from.startActivityForResult(intent, requestCode);
    }

    public static void startFragment(Activity from, Class<? extends Fragment> fragment) {
        // Delegates with a null bundle to the three-argument form.
        startFragment(from, fragment, null);
    }

    public static void startFragment(Activity from, Class<? extends Fragment> fragment, Bundle bundle) {
        from.startActivity(NaviActivity.intent(from, fragment, bundle));
    }

    /**
     * Delegates with a null bundle; the request code comes back in the starting activity's
     * onActivityResult.
     */
    public static void startFrgForResult(Activity from, Class<? extends Fragment> fragment, int requestCode) {
        startFrgForResultBun(from, fragment, requestCode, null);
    }

    public static void startFrgForResultBun(Activity from, Class<? extends Fragment> fragment, int requestCode, Bundle bundle) {
        from.startActivityForResult(NaviActivity.intent(from, fragment, bundle), requestCode);
    }
}
