/*
 * Shows a static empty page: it inflates the shared merchant_page_layout and writes 暂无商品销量 into
 * its pageText view, and it makes no request.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrivik.xiandaojiaqishou.R;

/**
 * 店铺统计：商品销量
 */
public class TongJi2Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent for the fragment manager to attach. It takes its
        // context from container, which therefore must not be null.
        View view = View.inflate(container.getContext(), R.layout.merchant_page_layout, null);
        TextView pageText = view.findViewById(R.id.pageText);
        pageText.setText("暂无商品销量");
        return view;
    }
}
