/*
 * Keeps the whole MyZhangDanFragment screen and changes only its empty-state message. That message
 * is written after the parent has built and returned the view.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.MyZhangDanFragment;

/**
 * 我的账单：销售提现
 */
public class ZhangDanList1Fragment extends MyZhangDanFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This depends on the parent layout: noDataLinView must be a ViewGroup whose child at
        // index 1 is a TextView. Otherwise the cast throws, or getChildAt returns null and setText
        // fails.
        TextView pageText = (TextView) ((ViewGroup) view.findViewById(R.id.noDataLinView)).getChildAt(1);
        pageText.setText("暂无销售提现记录");
        return view;
    }
}
