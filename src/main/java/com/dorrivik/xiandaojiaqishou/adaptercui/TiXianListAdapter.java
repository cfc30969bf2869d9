/*
 * Withdrawal-record list that adds nothing to MyTxjlAdapter; the rows and their amount text come
 * entirely from the parent's binding.
 */
package com.dorrivik.xiandaojiaqishou.adaptercui;

import androidx.fragment.app.FragmentActivity;

import com.dorrivik.xiandaojiaqishou.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiaqishou.xiandaojia.adapter.MyTxjlAdapter;

import java.util.List;

/**
 * 提现记录列表：提现方式、账户、时间、金额
 */
public class TiXianListAdapter extends MyTxjlAdapter {

    public TiXianListAdapter(FragmentActivity context, List<CuiDataListBean> list) {
        super(context, list);
    }
}
