/*
 * A flat response shape shared by the community-shopping and rider endpoints; each call fills only
 * its own fields, and the rest stay null. Unlike ResultBean, totalPage is an int, so a missing
 * value reads as 0 and loops over pages still stop.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

import java.util.List;

/**
 * 通用返回结果（社区团购 CuiUrl / 骑手 NetClassMethod），字段平铺，无 data 包装
 */
public class CuiResultBean {

    /**
     * Test it with "0".equals(result), since a missing field is null.
     */
    public String result;// "0" 成功
    public String resultNote;// 提示信息
    public String state;

    // 分页列表
    public List<CuiDataListBean> dataList;
    /**
     * Defaults to 0 when absent, so a check such as page < totalPage fails at once.
     */
    public int totalPage;

    // 上传
    public String[] urls;

    // 骑手：登录 / 我的信息
    public String uid;
    /**
     * The session token returned at login; the caller must store it for later requests.
     */
    public String loginToken;
    public String name;
    public String mobile;
    public String avatar;
    public String orderCount;
    public String tem;// 体温
    public String rank;// 排名
    public String servicePhone;
    /**
     * Only "1" means accepting orders; any other value is treated as not.
     */
    public String autoOrder;// "1" 接单 "0" 休息
    public String distance1;
    public String distance2;
    /**
     * Any value other than "1" means no withdrawal password is set yet.
     */
    public String hasPayPassword;// "1" 已设置提现密码
    public String totalWithDraw;// 累计提现
    public String totalValue;// 提现合计
    public String totalOrders;// 账单订单数
    public String finishCount;// 已完成订单数
    public String newCount;// 新任务数
    public String grabCount;// 已抢单数

    // 会员信息 / 平台信息
    public String headurl;
    public String nickname;
    public String sex;
    public String balance;
    public String leader;
    public String superLeader;
    public String phone;
    public String posterImage;
    public String personImage;
    public String leaderFormImage;

    // 超级团长
    public String leaderName;
    public String selfCode;// 邀请码
    public String totalEarnings;
    public String totalInviteShop;
    public String totalInviteLeader;

    // 订单详情
    public String orderNo;
    public String placeDate;
    public String orderStatus;
    public List<CuiGoodsListBean> goodsList;
    public String goodsAmount;
    public String couponValue;
    public String carriage;
    public String amount;
    public String realAmount;
    public String logisticsName;
    public String logisticsCode;
    public String logisticsNo;
    public String pickCode;
    public String district;
    public String location;
    public String communityName;
    public String memberRemarks;
    public String shopLogo;
    public String shopId;
    public String shopName;
    public String shopPhone;
    public String sendDate;
    public String takeDate;
    public String shopLocation;// 商家地址
    public String riderReceiveDate;// 骑手接单时间
    public String riderIncome;// 骑手本单收入

    // 退款
    public String refund;
    public String refundStatus;
    /**
     * Decides which refund form and steps apply: "0" for refund only, "1" for return and refund.
     */
    public String received;// "0" 仅退款 "1" 退货退款
    public String refundReason;
    public String refundRemarks;
    public String refundAmount;
    public String realRefundAmount;
    public String applyDate;
    public String refundIntoDate;
    public String prompt;// 状态提示
    /**
     * Seconds as text; parse it before counting down, for example "90" gives 90 seconds.
     */
    public String secondTimeout;// 剩余秒数
    public String shopRemarks;
}
