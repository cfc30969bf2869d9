/*
 * Reuses OrderListFragment1 unchanged, except that the constructor sets state to "5".
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

/**
 * 商家订单：待发货
 */
public class OrderListFragment2 extends OrderListFragment1 {

    public OrderListFragment2() {
        state = "5";
    }
}
