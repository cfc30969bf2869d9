/*
 * Lets the user pick one of three payment options and confirm the choice under the title "会员续费".
 * Tapping a row stores its code "1", "2" or "3" in selectPayType and swaps the three indicator
 * images so only that row shows the selected drawable. The confirm button reads selectPayType and
 * shows a toast naming the matching option. ButterKnife.bind in onCreateView must run before any
 * click, because it fills the bound fields and attaches the handler.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;

import org.angmarch.views.NiceSpinner;

/**
 * 会员续费
 */
public class SelectPayTypeFragment extends TitleFragment {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.selectImage1)
    ImageView selectImage1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    @BindView(R.id.selectImage2)
    ImageView selectImage2;
    @BindView(R.id.relView3)
    RelativeLayout relView3;
    @BindView(R.id.selectImage3)
    ImageView selectImage3;
    @BindView(R.id.okID1)
    TextView okID1;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    /**
     * Code of the chosen option. It starts as "1", so confirming before tapping any row reports
     * the first option. The images shown at first come from the layout, not from this field.
     */
    private String selectPayType = "1";

    @Override
    public String getTitleName() {
        return "会员续费";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.selectpaytypefragment_layout, null);
        // Assigns every @BindView field from the inflated view and wires onViewClicked to the four
        // ids listed in @OnClick.
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * One handler for the three rows and the confirm button, told apart by view id.
     */
    @OnClick({R.id.relView1, R.id.relView2, R.id.relView3, R.id.okID1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relView1:
                selectPayType = "1";
                // Each row case sets its own image to xuanzecui3 and the other two to xuanzecui1,
                // so exactly one row looks selected after any tap.
                selectImage1.setImageResource(R.drawable.xuanzecui3);
                selectImage2.setImageResource(R.drawable.xuanzecui1);
                selectImage3.setImageResource(R.drawable.xuanzecui1);
                break;
            case R.id.relView2:
                selectPayType = "2";
                selectImage2.setImageResource(R.drawable.xuanzecui3);
                selectImage1.setImageResource(R.drawable.xuanzecui1);
                selectImage3.setImageResource(R.drawable.xuanzecui1);
                break;
            case R.id.relView3:
                selectPayType = "3";
                selectImage3.setImageResource(R.drawable.xuanzecui3);
                selectImage1.setImageResource(R.drawable.xuanzecui1);
                selectImage2.setImageResource(R.drawable.xuanzecui1);
                break;
            case R.id.okID1:
                // For example, after tapping relView2 the field holds "2", so confirming shows
                // "支付宝". Any value outside "1" to "3" matches no case and shows nothing.
                switch (selectPayType) {
                    case "1":
                        ToastUtil.show("微信");
                        break;
                    case "2":
                        ToastUtil.show("支付宝");
                        break;
                    case "3":
                        ToastUtil.show("余额");
                        break;
                }
                break;
        }
    }
}
