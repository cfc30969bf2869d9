/*
 * Reuses OrderListFragment1 unchanged, except that the constructor sets state to "8".
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

/**
 * 商家订单：售后退款
 */
public class OrderListFragment5 extends OrderListFragment1 {

    public OrderListFragment5() {
        state = "8";
    }
}
