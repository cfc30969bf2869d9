/*
 * Shows the e-commerce merchant entry form. onCreateView inflates the form layout and binds its
 * text fields, spinner, photo lists and buttons with ButterKnife. getTitleName gives TitleFragment
 * a fixed title. Taps on the five listed ids each show a toast with that element's label; the form
 * values are not read here.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

import org.angmarch.views.NiceSpinner;

/**
 * 电商商家入驻
 */

public class ShopJiaRuZhuFragment extends TitleFragment {
    /**
     * These fields are filled by ShopJiaRuZhuFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and stay set until that binding is unbound.
     */
    @BindView(R.id.cearEditText1)
    ClearEditText cearEditText1;
    @BindView(R.id.cearEditText2)
    ClearEditText cearEditText2;
    @BindView(R.id.cearEditText3)
    ClearEditText cearEditText3;
    @BindView(R.id.cearEditText4)
    ClearEditText cearEditText4;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.addImage1)
    ImageView addImage1;
    @BindView(R.id.recyclerView1Photo)
    RecyclerView recyclerView1Photo;
    @BindView(R.id.addImage2)
    ImageView addImage2;
    @BindView(R.id.recyclerView2Photo)
    RecyclerView recyclerView2Photo;
    @BindView(R.id.duiHao)
    ImageView duiHao;
    @BindView(R.id.xieYiTv)
    TextView xieYiTv;
    @BindView(R.id.okID)
    TextView okID;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with the container's context and no parent attached.
        View view = View.inflate(container.getContext(), R.layout.shopjiaruzhufragment_layout, null);
        // Binding must follow inflation, because it finds every @BindView id in this view and
        // wires the @OnClick ids.
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public String getTitleName() {
        return "电商商家入驻";
    }

    @OnClick({R.id.addImage1, R.id.addImage2, R.id.duiHao, R.id.xieYiTv, R.id.okID})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImage1:
                ToastUtil.show("门头图片");
                break;
            case R.id.addImage2:
                ToastUtil.show("营业执照");
                break;
            case R.id.duiHao:
                ToastUtil.show("对号");
                break;
            case R.id.xieYiTv:
                ToastUtil.show("协议");
                break;
            case R.id.okID:
                ToastUtil.show("提交");
                break;
        }
    }
}
