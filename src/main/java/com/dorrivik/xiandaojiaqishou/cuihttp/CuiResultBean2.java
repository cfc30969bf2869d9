/*
 * Response for the refund detail and the negotiation history. dataList feeds
 * XieShangDetailAdapter, refundImage is a plain array that may be null, and totalPage defaults to
 * 0 when it is absent.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

import java.util.List;

/**
 * 退款详情 / 协商历史返回结果（refundImage 为图片数组）
 */
public class CuiResultBean2 {

    public String result;
    public String resultNote;
    public List<CuiDataListBean2> dataList;
    /**
     * An int, unlike ResultBean's text field.
     */
    public int totalPage;

    public String applyDate;// 申请时间
    public String refundRemarks;// 退款说明
    public String[] refundImage;// 退款凭证图片
}
