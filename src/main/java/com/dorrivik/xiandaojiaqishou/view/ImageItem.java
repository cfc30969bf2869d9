/*
 * Holds the thumbnail path of one chosen image, with a plain getter and setter.
 */
package com.dorrivik.xiandaojiaqishou.view;

/**
 * 选中的图片（评价上传用）
 */
public class ImageItem {

    private String thumbnailPath;// 缩略图路径

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
