/*
 * Reuses ClassProductAdapter unchanged, so it keeps the two-column item_goods card and the same
 * card and add callbacks.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;

import com.dorrivik.xiandaojiaqishou.bean.DataListBean;

import java.util.List;

/**
 * 首页商品（两列瀑布流）：图片、名称、价格、销量、加购
 */
public class CommodityListAdapter extends ClassProductAdapter {

    public CommodityListAdapter(Context context, List<DataListBean> data) {
        super(context, data);
    }
}
