/*
 * Gets the device location from Android's LocationManager and writes it to two stores. start
 * checks the fine-location permission and, if it is missing, requests it and returns. Otherwise it
 * goes through the network and GPS providers that exist, saves each one's last known fix and
 * registers one shared listener for updates. save writes the coordinates to the session map and to
 * shared preferences, then looks up the address on a background thread to store the city and
 * district. lastLocation and address are standalone helpers that can also be called directly.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorrivik.xiandaojiaqishou.App;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;

import java.util.List;
import java.util.Locale;

/**
 * 定位：用系统定位服务取当前位置。骑手的经度存为 s_Jing、纬度存为 s_Wei；
 * 用户端的 lat、lng、city、DISTRICT 存入偏好设置
 */
public class LocationUtil {

    /**
     * Created on the first pass through the loop and then reused for both providers and for later
     * start calls.
     */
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
            // A provider the device lacks returns null and is skipped, so a device with only
            // network location registers only that provider.
            if (manager.getProvider(provider) == null) {
                continue;
            }
            // The last known fix may be null when there is none yet. save ignores null, so the
            // stored values change only once a real fix arrives.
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
            // Updates arrive at most every 10000 ms or after a 10 m move. They are delivered on
            // the main looper, so save runs on the UI thread and starts its geocoding thread from
            // there.
            manager.requestLocationUpdates(provider, 10000, 10, listener, Looper.getMainLooper());
        }
    }

    private static void save(final Location location) {
        if (location == null) {
            return;
        }
        // Longitude is stored as s_Jing and latitude as s_Wei, each as the decimal string from
        // String.valueOf; for example, 116.4 becomes "116.4".
        SPTool.addSessionMap("s_Jing", String.valueOf(location.getLongitude()));
        SPTool.addSessionMap("s_Wei", String.valueOf(location.getLatitude()));
        // Uses the App instance as context, so the background thread below holds the application
        // rather than an activity.
        final Context context = App.getInstance();
        SharePrefUtil.saveString(context, "lat", String.valueOf(location.getLatitude()));
        SharePrefUtil.saveString(context, "lng", String.valueOf(location.getLongitude()));
        // 经纬度转地址要联网，不在主线程做
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This line uses the location captured in the final parameter, which is why save
                // declares it final.
                Address address = address(context, location.getLatitude(), location.getLongitude());
                if (address != null) {
                    SharePrefUtil.saveString(context, "city", address.getLocality());
                    // DISTRICT falls back to the locality when there is no sub-locality: an
                    // address with only a locality stores that value under both "city" and
                    // "DISTRICT".
                    SharePrefUtil.saveString(context, "DISTRICT", address.getSubLocality() != null ? address.getSubLocality() : address.getLocality());
                }
            }
        }).start();
    }

    // 各个定位源里最近的一次位置
    @SuppressLint("MissingPermission")
    public static Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Keeps the fix with the latest getTime. On a tie, the one found first stays. Returns null
        // when no enabled provider has a fix.
        Location best = null;
        // getProviders(true) lists only providers that are currently enabled.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    // 经纬度转地址，失败时为 null
    public static Address address(Context context, double lat, double lng) {
        try {
            // Asks for a single result with Locale.CHINA. A null or empty list, and any exception
            // thrown by the geocoder, all end as null.
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(lat, lng, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
