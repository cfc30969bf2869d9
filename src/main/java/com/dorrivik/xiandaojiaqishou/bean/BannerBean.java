/*
 * One carousel item on a product page: an image URL, and for a video item the video URL, with url
 * then serving as its cover. Per the field note, an empty videoUrl marks a plain image.
 */
package com.dorrivik.xiandaojiaqishou.bean;

/**
 * 商品详情轮播项：图片或视频
 */
public class BannerBean {

    private String url;// 图片地址（视频时为封面）
    private String videoUrl;// 视频地址，为空表示图片

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
