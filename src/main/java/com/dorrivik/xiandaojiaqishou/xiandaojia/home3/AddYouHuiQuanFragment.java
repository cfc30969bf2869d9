/*
 * Shows a static page titled "添加优惠券" that reuses the merchant page layout and only sets its text
 * to a no-coupons-to-add notice; nothing is fetched or submitted.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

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
 * 添加优惠券
 */
public class AddYouHuiQuanFragment extends TitleFragment {

    @Override
    public String getTitleName() {
        return "添加优惠券";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is read only for its context; no parent is passed, so the root's layout_
        // attributes are not applied here.
        View view = View.inflate(container.getContext(), R.layout.merchant_page_layout, null);
        TextView pageText = view.findViewById(R.id.pageText);
        pageText.setText("暂无可添加的优惠券");
        return view;
    }
}
