package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

/**
 * 客服中心：显示客服电话
 */
public class KeFuZhongXinFragment extends TitleFragment {

    @Override
    public String getTitleName() {
        return "客服中心";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(container.getContext(), R.layout.kefuzhongxinfragment_layout, null);
        ((TextView) rootView.findViewById(R.id.tvPhone)).setText(SPTool.getSessionValue("kefuPhone"));
        return rootView;
    }
}
