/*
 * Loads an image from a URL into an ImageView through Glide, with a fallback drawable.
 */
package com.dorrivik.xiandaojiaqishou.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xiandaojiaqishou.R;

/**
 * 加载网络图片（加载中和失败时显示占位图）
 */
public class PicassoUtil {

    public static void setImag(Context context, String url, ImageView imageView) {
        // Placeholder and error images are set as default request options before load, so the same
        // drawable shows while loading and when loading fails.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.imageerror)
                .placeholder(R.mipmap.imageerror)).load(url).into(imageView);
    }
}
