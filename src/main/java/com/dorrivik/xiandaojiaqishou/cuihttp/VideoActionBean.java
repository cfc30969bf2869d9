/*
 * Mutable result holder: callers read the public fields directly, and orderStatus can also be set
 * through its setter.
 */
package com.dorrivik.xiandaojiaqishou.cuihttp;

/**
 * 订单操作结果：type 区分操作（1 确认收货, 2 取消订单 ...），orderStatus 为操作后的订单状态
 */
public class VideoActionBean {

    public int type;
    public String orderStatus;

    public VideoActionBean() {
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
