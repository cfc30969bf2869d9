/*
 * Reuses CommodityListEndLongAdapter unchanged for the shop page's right-hand product list,
 * passing context and data straight through.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;

import com.dorrivik.xiandaojiaqishou.bean.DataListBean;

import java.util.List;

/**
 * 店铺右侧商品列表
 */
public class RightAdapter extends CommodityListEndLongAdapter {

    public RightAdapter(Context context, List<DataListBean> data) {
        super(context, data);
    }
}
