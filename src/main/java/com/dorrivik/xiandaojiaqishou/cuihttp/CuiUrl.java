/*
 * Endpoint URLs, each built by appending a path name to Url.IP. The fields are static and not
 * final, so each is computed once when the class is first used, from the value Url.IP has at that
 * moment; changing Url.IP afterwards does not update them. Any code can also reassign a field,
 * which then affects every later caller.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

import com.dorrivik.xiandaojiaqishou.http.Url;

/**
 * 社区团购（会员端）接口地址，统一 POST JSON，身份参数 mid
 */
public class CuiUrl {

    // 用户 / 平台
    public static String memberInfo = Url.IP + "memberInfo";// 会员信息
    public static String platformInfo = Url.IP + "platformInfo";// 平台信息
    public static String goodsList = Url.IP + "goodsList";// 商品列表(推荐)
    /**
     * Sent as multipart with the part named "file", not as JSON like the rest.
     */
    public static String fileUpload = Url.IP + "fileUpload";// 文件上传, multipart "file"

    // 订单
    public static String orderList = Url.IP + "orderList";// 订单列表
    /**
     * Returns the flat detail fields of CuiResultBean, not a data wrapper.
     */
    public static String orderDetail = Url.IP + "orderDetail";// 订单详情
    public static String cancelOrder = Url.IP + "cancelOrder";// 取消订单
    public static String deleteOrder = Url.IP + "deleteOrder";// 删除订单
    public static String confirmOrder = Url.IP + "confirmOrder";// 确认收货
    public static String orderComment = Url.IP + "orderComment";// 订单评价
    public static String logisticsInfo = Url.IP + "logisticsInfo";// 物流信息
    public static String logisticsList = Url.IP + "logisticsList";// 快递公司列表

    // 退款
    public static String refundReasonList = Url.IP + "refundReasonList";// 退款原因列表
    public static String applyRefund = Url.IP + "applyRefund";// 申请退款
    public static String refundDetail = Url.IP + "refundDetail";// 退款详情
    public static String refundSend = Url.IP + "refundSend";// 退货寄出
    public static String cancelRefund = Url.IP + "cancelRefund";// 撤销退款
    public static String applyPlatformInto = Url.IP + "applyPlatformInto";// 申请平台介入
    public static String refundNegotiate = Url.IP + "refundNegotiate";// 协商留言
    public static String refundNegotiateList = Url.IP + "refundNegotiateList";// 协商历史

    // 团长
    public static String leaderApply = Url.IP + "leaderApply";// 申请团长
    public static String leaderOrderList = Url.IP + "leaderOrderList";// 团长订单列表
    public static String leaderOrderDetail = Url.IP + "leaderOrderDetail";// 团长订单详情
    public static String leaderConfirmOrder = Url.IP + "leaderConfirmOrder";// 团长确认收货
    /**
     * Takes the pickup code the member shows.
     */
    public static String leaderSignOrder = Url.IP + "leaderSignOrder";// 团长核销提货码
    public static String superLeaderInfo = Url.IP + "superLeaderInfo";// 超级团长信息
    public static String teamShopList = Url.IP + "teamShopList";// 我的店长(团队店铺)列表
    public static String teamLeaderList = Url.IP + "teamLeaderList";// 我的团员(邀请的团长)列表

    // 收益 / 提现
    public static String dealList = Url.IP + "dealList";// 收益明细
    public static String memberEarningsTypeList = Url.IP + "memberEarningsTypeList";// 收益类型
    public static String applyWithdraw = Url.IP + "applyWithdraw";// 申请提现
    public static String withdrawList = Url.IP + "withdrawList";// 提现记录

    // 地址
    public static String addressList = Url.IP + "addressList";// 地址列表
    public static String defaultAddress = Url.IP + "defaultAddress";// 设为默认
    public static String stickAddress = Url.IP + "stickAddress";// 置顶地址
    public static String deleteAddress = Url.IP + "deleteAddress";// 删除地址
    /**
     * With an empty id the call creates an address; otherwise it edits that id.
     */
    public static String editAddress = Url.IP + "editAddress";// 新增/编辑地址（id 为空时新增）

    // 收藏 / 优惠券
    public static String goodsCollectList = Url.IP + "goodsCollectList";// 商品收藏列表
    public static String shopCollectList = Url.IP + "shopCollectList";// 店铺收藏列表
    public static String deleteGoodsCollect = Url.IP + "deleteGoodsCollect";// 删除商品收藏
    public static String deleteShopCollect = Url.IP + "deleteShopCollect";// 删除店铺收藏
    public static String couponList = Url.IP + "couponList";// 优惠券列表

    // 网页
    public static String web_view_8 = Url.IP + "web_view_8";// 运费说明
}
