/*
 * Holds the server endpoint addresses as static strings. Each one is built by appending a path to
 * IP, which is HOST plus the member service prefix. All values are computed once, when the class
 * is first loaded. The system property must therefore be set before then, and reassigning HOST
 * later changes neither IP nor any endpoint.
 */
package com.dorrivik.xiandaojiaqishou.http;

public class Url {
    /**
     * 服务器地址，可用系统属性 xiandaojia.host 指向其它服务器（如本机的测试服务器）
     */
    public static String HOST = System.getProperty("xiandaojia.host", "http://203.0.113.10");
    /**
     * Ends with a slash, so names such as home append directly: home becomes HOST +
     * "/tuangou/api/service/member/home".
     */
    public static String IP = HOST + "/tuangou/api/service/member/";

    /**
     * Each entry is an independent public, non-final string, so reassigning one affects only that
     * field.
     */
    public static String home = IP + "home";// 首页
    public static String goodsList = IP + "goodsList";// 商品列表
    public static String keywordsList = IP + "keywordsList";// 搜索关键字列表
    public static String shopList = IP + "shopList";// 商家列表
    public static String shopCategoryList = IP + "shopCategoryList";// 店铺分类列表
    public static String shopDetail = IP + "shopDetail";// 店铺详情
    public static String collectShop = IP + "collectShop";// 收藏/取消  店
    public static String shopCouponList = IP + "shopCouponList";// 店铺优惠券列表
    public static String receiveShopCoupon = IP + "receiveShopCoupon";// 领取店铺优惠券
    public static String goodsCategoryList = IP + "goodsCategoryList";// 商品分类列表
    public static String platformInfo = IP + "platformInfo";// 平台信息
    public static String announcementList = IP + "announcementList";// 公告列表
    public static String goodsDetail = IP + "goodsDetail";// 商品详情
    public static String goodsCommentList = IP + "goodsCommentList";// 商品评论列表
    public static String collectGoods = IP + "collectGoods";// 收藏/取消 商品
    public static String goodsSkuDetail = IP + "goodsSkuDetail";// 商品规格信息
    public static String goodsSettle = IP + "goodsSettle";// 商品结算订单
    public static String teamShopList = IP + "teamShopList";// 拼团商品列表
    public static String communityList = IP + "communityList";// 社区列表
    public static String editCart = IP + "editCart";// 修改商品购物车
    public static String deleteCart = IP + "deleteCart";// 删除商品购物车
    public static String cartSettle = IP + "cartSettle";// 购物车结算订单
    public static String cartList = IP + "cartList";// 购物车列表
    public static String singlePlaceOrder = IP + "singlePlaceOrder";// 立即购买
    public static String placeOrder = IP + "placeOrder";// 购物车结算
    public static String orderPay = IP + "orderPay";// 订单支付
    public static String messageList = IP + "messageList";// 消息列表
    public static String addCart = IP + "addCart";// 添加商品购物车
    public static String countCart = IP + "countCart";// 购物车商品数量

    public static String uploadFile = IP + "/api/uploadFile";// 文件上传接口
    /**
     * The agreement pages share one path and differ only by the id query parameter, which runs
     * from 1 through 6.
     */
    public static String YHXY = IP + "/display/agreement?id=1";// 用户协议
    public static String YSXY = IP + "/display/agreement?id=2";// 隐私协议
    public static String YQGZ = IP + "/display/agreement?id=3";// 邀请规则
    public static String RZXY = IP + "/display/agreement?id=4";
    public static String PTXY = IP + "/display/agreement?id=5";// 平台协议
    public static String JLJ = IP + "/display/agreement?id=6";


    /**
     * The account endpoints below all append an /api/ path to IP.
     */
    public static String userLogin = IP + "/api/userLogin";// 用户登录
    public static String register = IP + "/api/register";// 注册
    public static String sendSms = IP + "/api/sendSms";// 发送验证码
    public static String checkPhone = IP + "/api/checkPhone";// 检测手机号是否注册
    public static String resetPassword = IP + "/api/resetPassword";// 重置密码
    public static String thirdLogin = IP + "/api/thirdLogin";// 第三方登录
    public static String bindPhone = IP + "/api/bindPhone";// 绑定手机号
    public static String productCategoryList = IP + "/api/productCategoryList";//产品品类列表
    public static String userInfo = IP + "/api/userInfo";//信息


}
