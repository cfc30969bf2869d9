/*
 * Reuses NewOrderList3Fragment's order list, overriding state() to return "2".
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

/**
 * 骑手订单列表：可接的单（新任务）
 */
public class NewOrderList1Fragment extends NewOrderList3Fragment {

    @Override
    protected String state() {
        return "2";
    }
}
