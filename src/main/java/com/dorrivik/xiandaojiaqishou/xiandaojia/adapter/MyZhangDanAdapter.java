/*
 * Reuses the withdrawal-list binding with a different row layout. The second line shows the order
 * number, and the amount gets a plus sign.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.adapter;

import androidx.fragment.app.FragmentActivity;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;

import java.util.List;

/**
 * 我的账单列表：每条是一单配送收入
 */
public class MyZhangDanAdapter extends MyTxjlAdapter {

    public MyZhangDanAdapter(FragmentActivity context, List<CuiDataListBean> list) {
        super(context, list);
    }

    // 金额：收入
    @Override
    protected String money(CuiDataListBean bean) {
        // Price "12.50" shows as "+12.50".
        return "+" + bean.price;
    }

    @Override
    protected int itemLayout() {
        // This layout must keep the four view ids that the parent's ViewHolder looks up.
        return R.layout.myzhangdan_item;
    }

    // 第二行：订单号
    @Override
    protected String second(CuiDataListBean bean) {
        return bean.orderNo;
    }
}
