/*
 * Converts a coordinate pair using polar radius and angle terms, each nudged by a small sine or
 * cosine correction, then adds fixed offsets to the result.
 */
package com.dorrivik.xiandaojiaqishou.utils;

/**
 * 坐标转换：火星坐标（高德、腾讯）转百度坐标
 */
public class LngLonUtilCui {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 返回 {纬度, 经度}，参数与返回值按同一顺序
     */
    public static double[] gcj02_To_Bd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        // The result is latitude first, then longitude, the same order as the parameters, so index
        // 0 is latitude.
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
