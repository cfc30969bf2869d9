package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (an outside payment service; no registry serves the SDK).
 * There is no Alipay here: payV2 hands the order string to the cashier, which by default answers
 * "6001" (the user left the payment unfinished), so an order stays unpaid. Only test code replaces
 * the cashier.
 */
public class PayTask {
    /** Pays an order string and answers Alipay's resultStatus ("9000" paid). */
    public interface Cashier {
        String pay(String orderInfo);
    }

    public static Cashier cashier = orderInfo -> "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK (call it off the main thread); the answer holds resultStatus and memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = cashier.pay(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
