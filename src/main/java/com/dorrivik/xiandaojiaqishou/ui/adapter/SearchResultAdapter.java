/*
 * Reuses ShopAdapter unchanged for shop search results, with the same item_shop rows, fields and
 * click callback.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;

import com.dorrivik.xiandaojiaqishou.bean.DataListBean;

import java.util.List;

/**
 * 搜索结果：店铺
 */
public class SearchResultAdapter extends ShopAdapter {

    public SearchResultAdapter(Context context, List<DataListBean> data) {
        super(context, data);
    }
}
