/*
 * A shared row shape for order, address, collection, coupon, ranking and courier lists; each
 * endpoint fills only its own fields. Flags are strings compared with "1", and isSlelct is local
 * edit-mode state, not server data.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

/**
 * 通用列表项（订单、地址、收藏、优惠券、排行、快递公司等），字段按接口取用
 */
public class CuiDataListBean {

    public String id;
    public String name;
    public String code;// 快递公司编码
    /**
     * Defaults to false on each new bean, so a reloaded list starts with nothing selected.
     */
    public boolean isSlelct;// 本地：编辑模式下是否选中

    // 订单
    public String orderNo;
    public String placeDate;
    public String goodsName;
    public String goodsImage;
    public String goodsCount;
    public String realAmount;
    public String orderStatus;
    /**
     * Only "1" shows the refund status; refundStatus is read only then.
     */
    public String refund;// "1" 显示退款状态
    public String refundStatus;
    public String received;
    public String pickCode;// 提货码
    public String logisticsName;
    public String logisticsCode;
    public String logisticsNo;

    // 骑手订单
    public String phone;
    public String riderReceiveDate;
    public String shopLat;
    public String shopLng;
    public String shopLocation;
    public String lat;
    public String lng;
    /**
     * Text, not a number; compare it as a string, for example "2".equals(riderState).
     */
    public String riderState;// 0 待抢单 1 待取餐 2 配送中 3 已完成

    // 地址
    public String district;
    public String location;
    /**
     * Only "1" counts; any other value, including null, means unset.
     */
    public String stick;// "1" 置顶
    public String isDefault;// "1" 默认地址

    // 排行
    public String avatar;
    public String orderCount;

    // 其他列表常用
    public String image;
    public String price;
    public String title;
    public String content;
    public String createDate;
    public String shopId;
    public String shopName;
    /**
     * MyYouHuiQuanAdapter treats the exact "1" as used, which takes precedence over expired.
     */
    public String used;// 优惠券是否已使用
    /**
     * The exact "1" means expired; any other value means still valid.
     */
    public String timeStatus;// 优惠券是否过期
}
