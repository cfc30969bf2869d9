package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat OpenSDK's IWXAPI: WeChat is never installed here, and a request is
 * never sent (sendReq answers false).
 */
public class IWXAPI {
    public boolean isWXAppInstalled() {
        return false;
    }

    public boolean sendReq(PayReq req) {
        return false;
    }
}
