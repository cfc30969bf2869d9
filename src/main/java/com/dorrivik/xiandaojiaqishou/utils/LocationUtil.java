package com.dorrivik.xiandaojiaqishou.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;

/**
 * 骑手定位：用系统定位服务把经度存为 s_Jing、纬度存为 s_Wei
 */
public class LocationUtil {

    private static LocationListener listener;

    @SuppressLint("MissingPermission")
    public static void start(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 授权后下次进入页面再定位
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1005);
            return;
        }
        LocationManager manager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (manager.getProvider(provider) == null) {
                continue;
            }
            save(manager.getLastKnownLocation(provider));
            if (listener == null) {
                listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        save(location);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                };
            }
            manager.requestLocationUpdates(provider, 10000, 10, listener, Looper.getMainLooper());
        }
    }

    private static void save(Location location) {
        if (location != null) {
            SPTool.addSessionMap("s_Jing", String.valueOf(location.getLongitude()));
            SPTool.addSessionMap("s_Wei", String.valueOf(location.getLatitude()));
        }
    }
}
