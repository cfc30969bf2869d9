/*
 * Reads today's date in the default time zone; every method takes a fresh Calendar or Date, so
 * each call reads the clock on its own.
 */
package com.dorrivik.xiandaojiaqishou.dialogtime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 当前日期
 */
public class DateUtil {

    //当前年份
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    //当前月份，1-12
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    //当前是几号
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    //按格式输出当前日期，如 "yyyy-MM-dd"
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }
}
