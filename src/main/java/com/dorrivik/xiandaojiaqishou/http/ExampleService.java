/*
 * A bare Android Service with no work of its own; any attempt to bind to it throws
 * UnsupportedOperationException.
 */
package com.dorrivik.xiandaojiaqishou.http;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;


public class ExampleService extends Service {

    public ExampleService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
