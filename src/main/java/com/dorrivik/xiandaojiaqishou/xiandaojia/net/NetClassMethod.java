package com.dorrivik.xiandaojiaqishou.xiandaojia.net;

import com.dorrivik.xiandaojiaqishou.http.Url;

/**
 * 骑手端接口地址，统一 POST JSON，身份参数 uid
 */
public class NetClassMethod {

    public static String BASE = Url.HOST + "/apiService/rider/";

    // 登录 / 注册 / 密码
    public static String login = BASE + "login";// 登录
    public static String logout = BASE + "logout";// 退出登录
    public static String register = BASE + "register";// 骑手注册
    public static String mobileExist = BASE + "mobileExist";// 手机号是否已注册
    public static String getAuthCode = BASE + "getAuthCode";// 获取验证码
    public static String changePasswordByCode = BASE + "changePasswordByCode";// 找回密码
    public static String updatePassword = BASE + "updatePassword";// 修改登录/提现密码
    public static String uploadImage = BASE + "uploadImage";// 上传图片, multipart "file"

    // 个人信息
    public static String myProfile = BASE + "myProfile";// 我的信息
    public static String editAutoOrder = BASE + "editAutoOrder";// 接单/休息
    public static String editTem = BASE + "editTem";// 修改体温
    public static String feedback = BASE + "feedback";// 意见反馈

    // 订单
    public static String orderList = BASE + "orderList";// 订单列表
    public static String dealOrder = BASE + "dealOrder";// 抢单/退单/取货/送达/转单
    public static String getPrivacyPhone = BASE + "getPrivacyPhone";// 隐私号
    public static String orderDetail = BASE + "orderDetail";// 订单详情

    // 消息
    public static String msgList = BASE + "msgList";// 消息列表
    public static String delMsg = BASE + "delMsg";// 删除消息

    // 钱包 / 排行
    public static String applyWithdraw = BASE + "applyWithdraw";// 申请提现
    public static String withdrawRecordList = BASE + "withdrawRecordList";// 提现记录
    public static String billList = BASE + "billList";// 账单
    public static String myRank = BASE + "myRank";// 我的排名
    public static String rankList = BASE + "rankList";// 排行榜
}
