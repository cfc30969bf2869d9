/*
 * An upload response carrying the status fields and the uploaded image URLs, read through getUrls,
 * which returns null if the field was absent.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

import java.util.List;

/**
 * 图片上传结果
 */
public class AppTuBean {

    public String result;
    public String resultNote;
    public List<String> urls;// 上传后的图片地址

    public List<String> getUrls() {
        return urls;
    }
}
