/*
 * Stateless helpers for phone numbers, list joining, QR-code bitmaps, timestamps and saving images
 * to the media store; each method works on its own.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串、手机号、二维码、图片相关工具
 */
public class StringUtilCui {
    /**
     * Eleven digits in total: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为 11 位大陆手机号
     */
    public static boolean isMobileNOCui(String mobile) {
        // "13800138000" passes; "12800138000" fails on its second digit, and null returns false.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 手机号中间四位打码：138****8000
     */
    public static String replacePhoneCui(String phone) {
        // Null and strings shorter than 11 characters come back unchanged, so nothing is partly
        // masked.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps indexes 0 to 2 and everything from index 7 on, so "13800138000" becomes
        // "138****8000"; longer input keeps its whole tail.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 用分隔符把列表拼成一个字符串
     */
    public static String listToString3(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        // The separator goes only between items: ["a", "b", "c"] with "," gives "a,b,c", and an
        // empty list gives "".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public static Bitmap getLoacalBitmap(String path) {
        // A null path returns null without decoding; decodeFile itself returns null for a file it
        // cannot decode.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * 生成二维码图片
     */
    public static Bitmap Create2DCode(String str) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are stored row by row, so the module at (x, y) lands at index y * width + x.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure returns null, so callers must check the bitmap before showing
            // it.
            return null;
        }
    }

    /**
     * 文件名用的序号
     */
    public static String getNum() {
        // The current time in milliseconds; two calls in the same millisecond return the same
        // string.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 保存图片到相册，成功返回 "1"
     */
    public static String saveBmp2Gallery(Context context, Bitmap bmp, String name) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, name, name);
        // insertImage returns null on failure, which is reported here as "0".
        return uri == null ? "0" : "1";
    }
}
