/*
 * Shows product search results with CommodityListEndLongAdapter's rows, hides the add button after
 * each bind and offers a click listener with a single method.
 */
package com.dorrivik.xiandaojiaqishou.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrivik.xiandaojiaqishou.bean.DataListBean;

import java.util.List;

/**
 * 搜索结果：商品（通栏列表，不显示加购）
 */
public class SearchResultPoductAdapter extends CommodityListEndLongAdapter {

    public SearchResultPoductAdapter(Context context, List<DataListBean> data) {
        super(context, data);
    }

    /**
     * Wraps the one-method listener in the parent's two-method
     * ClassProductAdapter.OnItemClickListener. Row clicks are forwarded to OnItemClick, and add
     * clicks are dropped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(new ClassProductAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                onItemClickListener.OnItemClick(position);
            }

            @Override
            public void OnAddClickListener(int position) {
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The parent binds first, so hiding the button afterwards overrides whatever visibility
        // the parent set.
        super.onBindViewHolder(holder, position);
        holder.ivAdd.setVisibility(View.GONE);
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
