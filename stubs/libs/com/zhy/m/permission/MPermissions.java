/*
 * Stand-in for MPermissions (com.zhy.m.permission): asks for runtime permissions on behalf of an
 * Activity or Fragment and sends the outcome to its committed <class>$$PermissionProxy (loaded by
 * name): grant(..) when every permission is granted, else denied(..). Permissions already held
 * are granted at once without asking. The source forwards its onRequestPermissionsResult here;
 * the same result forwarded twice (e.g. by a class and its base class) is sent once.
 */
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MPermissions {

    private static final String SUFFIX = "$$PermissionProxy";
    private static final Map<Class<?>, PermissionProxy<Object>> PROXIES = new HashMap<>();
    private static WeakReference<int[]> lastResults = new WeakReference<>(null);
    private static WeakReference<Object> lastSource = new WeakReference<>(null);

    private MPermissions() {
    }

    public static void requestPermissions(Object source, int requestCode, String... permissions) {
        PermissionProxy<Object> proxy = findProxy(source);
        List<String> missing = new ArrayList<>();
        Context context = contextOf(source);
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            proxy.grant(source, requestCode);
            return;
        }
        if (proxy.needShowRationale(requestCode) && shouldShowRationale(source, missing)) {
            proxy.rationale(source, requestCode);
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        if (source instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) source, asked, requestCode);
        } else {
            ((Fragment) source).requestPermissions(asked, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Object source, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // The array and the source are matched by identity and held weakly, so neither is kept
        // alive; the library passes every forwarded call to the proxy.
        if (lastResults.get() == grantResults && lastSource.get() == source) {
            return;
        }
        lastResults = new WeakReference<>(grantResults);
        lastSource = new WeakReference<>(source);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
        }
        PermissionProxy<Object> proxy = findProxy(source);
        if (granted) {
            proxy.grant(source, requestCode);
        } else {
            proxy.denied(source, requestCode);
        }
    }

    private static Context contextOf(Object source) {
        if (source instanceof Context) {
            return (Context) source;
        }
        if (source instanceof Fragment) {
            return ((Fragment) source).requireContext();
        }
        throw new IllegalArgumentException("not an Activity or Fragment: " + source);
    }

    private static boolean shouldShowRationale(Object source, List<String> permissions) {
        for (String permission : permissions) {
            boolean show = source instanceof Activity
                    ? ActivityCompat.shouldShowRequestPermissionRationale((Activity) source, permission)
                    : ((Fragment) source).shouldShowRequestPermissionRationale(permission);
            if (show) {
                return true;
            }
        }
        return false;
    }

    /** The proxy of the source's class, or of its nearest superclass that has one. */
    @SuppressWarnings("unchecked")
    private static synchronized PermissionProxy<Object> findProxy(Object source) {
        for (Class<?> type = source.getClass(); type != null; type = type.getSuperclass()) {
            PermissionProxy<Object> proxy = PROXIES.get(type);
            if (proxy != null) {
                return proxy;
            }
            try {
                Class<?> proxyClass = Class.forName(type.getName() + SUFFIX, true, type.getClassLoader());
                proxy = (PermissionProxy<Object>) proxyClass.getDeclaredConstructor().newInstance();
                PROXIES.put(type, proxy);
                return proxy;
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName() + SUFFIX, e);
            }
        }
        throw new IllegalStateException("no " + SUFFIX + " class for " + source.getClass().getName());
    }
}
