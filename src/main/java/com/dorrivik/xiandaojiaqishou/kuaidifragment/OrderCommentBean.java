/*
 * Per-item review entry with write-only private fields, plus a public upLoadImages list that
 * starts empty so uploaded URLs can be added without a null check.
 */
package com.dorrivik.xiandaojiaqishou.kuaidifragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价：每个商品一条，提交时作为 comments 数组发送
 */
public class OrderCommentBean {

    private String id;// 商品 id
    private String score;// 评分 1-5
    private String content;// 评价内容
    private String image;// 图片地址，用 "|" 连接
    public List<String> upLoadImages = new ArrayList<>();// 已上传的图片地址

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
