/*
 * Shows a fixed placeholder page: the shared merchant_page_layout with its pageText set to an
 * empty-category message. Nothing is loaded and nothing is clickable.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

/**
 * 商品分类管理
 */
public class ProductFenLeiGuanLiFragment extends TitleFragment {

    @Override
    public String getTitleName() {
        return "商品分类管理";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the layout's top-level layout params are not applied, and the framework
        // attaches the returned view itself.
        View view = View.inflate(container.getContext(), R.layout.merchant_page_layout, null);
        TextView pageText = view.findViewById(R.id.pageText);
        pageText.setText("暂无商品分类");
        return view;
    }
}
