/*
 * A flat response that holds status fields plus every field the home, product, spec, shop and
 * checkout calls may return; the fields a call does not send stay null. Numbers arrive as strings,
 * so totalPage, counts and amounts must be parsed before arithmetic or comparison.
 */
package com.dorrivik.xiandaojiaqishou.bean;

import java.util.List;

/**
 * 通用返回结果（Url 接口），字段平铺，无 data 包装；totalPage 为字符串
 */
public class ResultBean {

    /**
     * Test it with "0".equals(result), since a missing field is null.
     */
    public String result;// "0" 成功
    public String resultNote;// 提示信息

    // 分页列表
    public List<DataListBean> dataList;
    /**
     * Unlike CuiResultBean, this is text; parse it before comparing it with the current page.
     */
    public String totalPage;
    public String count;// 购物车数量

    // 首页
    public String leader;
    public List<CarouselListBean> carouselList;
    public List<DataListBean> homeGoodsCategoryList;
    public List<DataListBean> featuredGoodsCategoryList;
    public List<AnnouncementListBean> announcementList;
    public String joinImage;
    public String leaderImage;
    public String teamImage;
    public String image2Url;

    // 商品详情
    public String name;
    public String price;
    public String maxPrice;
    public String totalSales;
    public String cartCount;
    /**
     * Any value other than "1", including null, means not collected.
     */
    public String collected;// "1" 已收藏
    public List<String> label;
    public String detailUrl;
    public String video;
    public List<String> carousel;
    public ShopBean shop;

    // 商品规格
    public List<SkusBean> skus;
    /**
     * Each group holds a name plus the values list in DataListBean; SkusBean.indexes refers to
     * positions in these lists.
     */
    public List<DataListBean> specs;// 规格组：name + values

    // 店铺详情
    public String logo;
    public String backgroundImage;
    /**
     * Any value other than "1" means the shop is not open.
     */
    public String opening;// "1" 营业中
    public String couponCount;
    public String phone;
    public String location;
    public String intro;
    public String createDate;
    public String totalView;
    public String lng;
    public String lat;
    public String url;
    public List<DataListBean> goodsClassifyList;
    public List<DataListBean> shopGoodsCartList;
    public String amount;
    public String cartCarriage;

    // 结算 / 下单 / 支付
    public String id;// 订单 id
    public String realAmount;// 实付金额
    public String addressId;// 默认收货地址
    public String district;
    /**
     * An opaque order string; pass it unchanged to the payment SDK.
     */
    public String payInfo;// 交给支付 SDK 的订单串

    // 首页轮播
    public static class CarouselListBean {
        public String id;
        public String image;
        /**
         * Decides which of url, goodsId or shopId applies to a tap.
         */
        public String carouselType;// 跳转类型
        public String url;
        public String goodsId;
        public String shopId;
    }

    // 首页公告
    public static class AnnouncementListBean {
        public String id;
        public String title;
        public String url;
    }

    // 商品所属店铺
    public static class ShopBean {
        public String id;
        public String name;
        public String intro;
        public String score;
        public String phone;
        public String logo;
    }

    // 商品 sku，indexes 为各规格下标用 "_" 连接
    public static class SkusBean {
        public String id;
        public String image;
        public String price;
        public String inventory;
        public String specNames;
        /**
         * There is one index per spec group, joined in group order: picking the second value of
         * group one and the first of group two gives "1_0".
         */
        public String indexes;
    }
}
