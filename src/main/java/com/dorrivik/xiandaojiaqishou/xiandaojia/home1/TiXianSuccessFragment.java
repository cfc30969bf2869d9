/*
 * Confirmation page shown after a withdrawal request succeeds; it supplies an empty title and
 * closes when the user taps it.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

//提现申请成功
public class TiXianSuccessFragment extends TitleFragment {
    @Override
    public String getTitleName() {
        return "";
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=View.inflate(container.getContext(), R.layout.tixiansuccessfragment_layout,null);
        // A tap anywhere in the llView area finishes act, the host activity.
        view.findViewById(R.id.llView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });

        return view;
    }

}
