package com.dorrivik.xiandaojiaqishou.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 定位：用系统的定位服务取当前位置，存入偏好设置（lat、lng、city、DISTRICT）
 */
public class LocationUtil {

    public static void locate(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
            return;
        }
        Location location = lastLocation(activity);
        if (location == null) {
            return;
        }
        SharePrefUtil.saveString(activity, "lat", String.valueOf(location.getLatitude()));
        SharePrefUtil.saveString(activity, "lng", String.valueOf(location.getLongitude()));
        Address address = address(activity, location.getLatitude(), location.getLongitude());
        if (address != null) {
            SharePrefUtil.saveString(activity, "city", address.getLocality());
            SharePrefUtil.saveString(activity, "DISTRICT", address.getSubLocality() != null ? address.getSubLocality() : address.getLocality());
        }
    }

    // 各个定位源里最近的一次位置
    @SuppressWarnings("MissingPermission")
    public static Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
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
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(lat, lng, 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
