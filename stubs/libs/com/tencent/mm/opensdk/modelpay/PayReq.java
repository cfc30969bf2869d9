package com.tencent.mm.opensdk.modelpay;

/**
 * Stand-in for the WeChat OpenSDK's PayReq: the prepay id of the order to pay.
 */
public class PayReq {
    public String prepayId;
}
