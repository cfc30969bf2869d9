/*
 * Reuses NewOrderList3Fragment's order list, overriding state() to return "1".
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

/**
 * 骑手订单列表：我接的单（已抢单）
 */
public class NewOrderList2Fragment extends NewOrderList3Fragment {

    @Override
    protected String state() {
        return "1";
    }
}
