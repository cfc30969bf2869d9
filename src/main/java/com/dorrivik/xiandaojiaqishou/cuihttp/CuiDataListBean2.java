/*
 * One negotiation-history entry; imageaa may be null, which XieShangDetailAdapter shows as no
 * images.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

/**
 * 协商历史列表项
 */
public class CuiDataListBean2 {

    public String id;
    public String createDate;
    public String content;
    public String negotiateRole;// "1" 买家
    public String[] imageaa;// 图片
}
