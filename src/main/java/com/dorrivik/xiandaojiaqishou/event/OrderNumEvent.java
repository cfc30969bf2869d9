/*
 * Immutable holder of three count strings, fixed in the constructor and read back through getNum1
 * to getNum3 in the same order.
 */
package com.dorrivik.xiandaojiaqishou.event;

/**
 * 骑手首页三个订单标签的角标数量（新任务 / 已抢单 / 已完成），空值表示不更新
 */
public class OrderNumEvent {

    private String num1;
    private String num2;
    private String num3;

    public OrderNumEvent(String num1, String num2, String num3) {
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
    }

    public String getNum1() {
        return num1;
    }

    public String getNum2() {
        return num2;
    }

    public String getNum3() {
        return num3;
    }
}
