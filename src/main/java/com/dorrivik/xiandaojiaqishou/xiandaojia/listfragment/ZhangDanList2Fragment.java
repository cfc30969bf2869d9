/*
 * Keeps the whole MyTxjlFra screen and only replaces its empty-state text, once the parent's
 * onCreateView has returned the view.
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
import com.dorrivik.xiandaojiaqishou.xiandaojia.home3.MyTxjlFra;

/**
 * 我的账单：平台奖励提现
 */
public class ZhangDanList2Fragment extends MyTxjlFra {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This relies on the parent layout having a TextView as the second child (index 1) of the
        // noDataLinView group. A layout change breaks either the cast or the setText call.
        TextView pageText = (TextView) ((ViewGroup) view.findViewById(R.id.noDataLinView)).getChildAt(1);
        pageText.setText("暂无平台奖励提现记录");
        return view;
    }
}
