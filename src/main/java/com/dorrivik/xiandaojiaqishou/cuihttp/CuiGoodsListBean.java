/*
 * One goods line inside an order detail. price, count and amount are strings to parse before
 * arithmetic, and specNames is display text.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

/**
 * 订单中的商品
 */
public class CuiGoodsListBean {

    public String id;
    public String name;
    public String image;
    public String price;
    public String count;
    public String specNames;// 规格
    public String amount;
}
