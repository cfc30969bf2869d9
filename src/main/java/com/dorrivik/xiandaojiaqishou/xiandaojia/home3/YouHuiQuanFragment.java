/*
 * Shows the coupon screen inside a TitleFragment. It supplies the title text and the right-button
 * label, inflates the coupon layout, and recolors the host's right title view. A tap on that right
 * button opens AddYouHuiQuanFragment through ActivitySwitcher.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

/**
 * 优惠券
 */
public class YouHuiQuanFragment extends TitleFragment implements NaviRightListener {
    @Override
    public String getTitleName() {
        return "优惠券";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.youhuiquanfragment_layout, null);
        // Reaches the host's right-hand title view through the inherited act field, so the host
        // must already exist when the view is created.
        act.right.setTextColor(getResources().getColor(R.color.txt_lv2));
        return view;
    }

    @Override
    public String rightText() {
        return "添加优惠券";
    }

    @Override
    public void onRightClicked(View v) {
        // Opens the add-coupon screen as a new fragment hosted from this fragment's activity.
        ActivitySwitcher.startFragment(getActivity(), AddYouHuiQuanFragment.class);
    }
}
