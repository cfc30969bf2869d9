/*
 * Reuses OrderListFragment1 unchanged, except that the constructor sets state to "7".
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

/**
 * 商家订单：已完成
 */
public class OrderListFragment4 extends OrderListFragment1 {

    public OrderListFragment4() {
        state = "7";
    }
}
