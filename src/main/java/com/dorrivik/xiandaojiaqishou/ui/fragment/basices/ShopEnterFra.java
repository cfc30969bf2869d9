/*
 * Shows a join-application intro screen whose views are bound with ButterKnife. The single click
 * handler, attached to tvDownload, opens ShopJiaRuZhuFragment. The Unbinder returned by
 * ButterKnife.bind is kept so that onDestroyView can clear the bindings. This relies on
 * onCreateView having run before the view is destroyed.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.xiandaojia.fragment.ShopJiaRuZhuFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 申请入驻：入驻介绍图，按钮进入商家入驻申请
 */
public class ShopEnterFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.imBackground)
    ImageView imBackground;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    @Override
    public String getTitleName() {
        return "申请入驻";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shop_enter, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The fragment itself is the listener, and onClick does not check which view was tapped.
        // Any other view registered with this would open the same screen.
        tvDownload.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        ActivitySwitcher.startFragment(getActivity(), ShopJiaRuZhuFragment.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView. A generated unbinder throws
        // IllegalStateException if it is unbound a second time.
        unbinder.unbind();
    }
}
