/*
 * Stand-in for JPush (cn.jpush.android.service): the service an app extends to host the push
 * connection. Nothing is pushed, so it does nothing and cannot be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
