/*
 * Reuses MyTxjlAdapter's rows for earnings entries and changes only how the amount text is built,
 * by overriding money.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import androidx.fragment.app.FragmentActivity;

import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.xiandaojia.adapter.MyTxjlAdapter;

import java.util.List;

/**
 * 收益明细列表：收益类型、说明、时间、金额
 */
public class ShouYiInfoListAdapter extends MyTxjlAdapter {

    public ShouYiInfoListAdapter(FragmentActivity context, List<CuiDataListBean> list) {
        super(context, list);
    }

    // 金额：收入
    @Override
    protected String money(CuiDataListBean bean) {
        // Adds a plus sign in front of the raw price, so "12.50" shows as "+12.50" and a null
        // price shows as "+null".
        return "+" + bean.price;
    }
}
