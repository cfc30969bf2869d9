/*
 * A single row shape for list responses from many endpoints; each call fills only the fields for
 * its kind of row, and the others stay null. Values arrive as strings, and flags are compared as
 * "0" or "1" text. Cart groups nest their goods in cartList, and the isSelectShop and
 * isSelectGoods booleans are local selection state rather than server data.
 */
package com.dorrivik.xiandaojiaqishou.bean;

import java.util.List;

/**
 * 通用列表项（商品、店铺、分类、购物车、优惠券、公告、消息、聊天记录等），字段按接口取用
 */
public class DataListBean {

    /**
     * Shared identity and display fields used by most of the row kinds.
     */
    public String id;
    public String name;
    public String image;
    public String price;
    public String amount;
    public String url;
    public String title;
    public String createDate;

    // 商品
    public String skuId;
    public String goodsId;
    public String shopId;
    public String totalSales;

    // 规格组
    public List<String> values;// 规格值

    // 分类
    public List<children1Bean> children;

    // 优惠券
    public String received;// "0" 未领取 "1" 已领取

    // 社区 / 团长
    public String communityName;
    public String mobile;
    public String district;
    public String location;
    /**
     * Avatar or head image URL for the community or leader row.
     */
    public String headurl;

    // 消息
    public String messageType;// "1" 平台消息

    // 会话 / 聊天记录
    public String userId;
    public String nick;
    public String avatar;
    public String selfAvatar;
    /**
     * A count sent as text; parse it before comparing it with zero.
     */
    public String unreadCount;
    public String fromId;
    public String toId;
    public String content;
    /**
     * Other values are possible; only "0" is documented, as text.
     */
    public String msgType;// "0" 文字
    public String chatDate;

    // 购物车（按店铺分组）
    public boolean isSelectShop;// 本地：店铺是否全选
    /**
     * The goods of one shop's cart group; each entry keeps its own local selected flag.
     */
    public List<CartListBean> cartList;

    // 购物车商品
    public static class CartListBean {
        /**
         * This is the cart row's id, not the goods id; goodsId and skuId identify the product.
         */
        public String id;// 购物车 id
        public String goodsId;
        public String skuId;
        public String name;
        public String image;
        public String specNames;
        public String price;
        /**
         * Both count and inventory are strings, so parse them before comparing; as text, "10"
         * sorts before "9".
         */
        public String count;
        public String inventory;// 库存
        /**
         * A local flag with default false; it is not sent by the server.
         */
        public boolean isSelectGoods;// 本地：是否选中
    }
}
