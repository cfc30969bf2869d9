/*
 * Reuses OrderListFragment1 unchanged, except that the constructor sets state to "6".
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

/**
 * 商家订单：已发货
 */
public class OrderListFragment3 extends OrderListFragment1 {

    public OrderListFragment3() {
        state = "6";
    }
}
