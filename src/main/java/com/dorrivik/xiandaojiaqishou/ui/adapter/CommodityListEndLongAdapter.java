/*
 * Changes only the card layout of ClassProductAdapter, so binding, click handling and callbacks
 * stay the same.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;

import java.util.List;

/**
 * 商品通栏列表：图片在左，名称、价格、销量、加购在右
 */
public class CommodityListEndLongAdapter extends ClassProductAdapter {

    public CommodityListEndLongAdapter(Context context, List<DataListBean> data) {
        super(context, data);
    }

    /**
     * Called from onCreateViewHolder. item_goods_row must still contain every view id the shared
     * ViewHolder looks up.
     */
    @Override
    protected int itemLayout() {
        return R.layout.item_goods_row;
    }
}
