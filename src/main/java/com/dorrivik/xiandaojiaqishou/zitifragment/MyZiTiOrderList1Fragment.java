/*
 * Supplies the inherited order-list screen with six tab titles and six pages in matching order, so
 * title i labels page i. The test opens it after payment and expects the order on the first page
 * (全部).
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiaqishou.fragmentuicui.MyOrderList1Fragment;

import java.util.List;

/**
 * 自提订单：按状态分页签，关键字和日期搜索
 */
public class MyZiTiOrderList1Fragment extends MyOrderList1Fragment {
    {
        // This is an instance initializer. It runs after the parent constructor has returned, so
        // any value the parent put in mTitles is replaced only at that point.
        mTitles = new String[]{
                "全部", "待付款", "待发货", "待提货", "已完成", "退款/售后"
        };
    }

    @Override
    protected void addPages(List<Fragment> mFragments) {
        // The order of pages must stay aligned with mTitles; inserting a page without a title
        // shifts every later label.
        mFragments.add(new ZiTi1Fragment());
        mFragments.add(new ZiTi2Fragment());
        mFragments.add(new ZiTi3Fragment());
        mFragments.add(new ZiTi4Fragment());
        mFragments.add(new ZiTi5Fragment());
        mFragments.add(new ZiTi6Fragment());
    }
}
