/*
 * Parses a date in the default time zone and returns epoch milliseconds as text, e.g. 1970-01-01
 * with yyyy-MM-dd gives "0" when that zone is UTC.
 */
package com.dorrivik.xiandaojiaqishou.dialogtime;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 时间转换
 */
public class TimeUtil {

    //日期字符串转时间戳（毫秒）
    public static String dateToStamp(String date, String format) throws ParseException {
        return String.valueOf(new SimpleDateFormat(format).parse(date).getTime());
    }
}
