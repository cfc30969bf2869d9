/*
 * Store profile screen: after inflating and binding its layout, it sends taps on three rows and
 * the save button to onViewClicked. Only relView2 navigates, opening XiuGaiPhoneFragment through
 * ActivitySwitcher with this fragment's activity. The photo row, address row and save button only
 * show a toast, and the bound text fields are neither read nor filled here.
 */
package com.dorrivik.xiandaojiaqishou.xiandaojia.home3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

//店铺资料的界面
public class DianPuInfoFragment extends TitleFragment {

    @BindView(R.id.circleImageView1)
    CircleImageView circleImageView1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.clearEditText1)
    ClearEditText clearEditText1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.relView3)
    RelativeLayout relView3;

    @BindView(R.id.okID)
    TextView okID;
    @BindView(R.id.clearEditText2)
    ClearEditText clearEditText2;
    @BindView(R.id.clearEditText3)
    EditText clearEditText3;

    @Override
    public String getTitleName() {
        // Returned to TitleFragment as this screen's title.
        return "店铺资料";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind right after inflation fills the @BindView fields and wires
        // onViewClicked before the view is returned.
        View view = View.inflate(container.getContext(), R.layout.dianpuinfofragment_layout, null);
        ButterKnife.bind(this, view);


        return view;
    }

    @OnClick({R.id.relView1, R.id.relView2, R.id.relView3, R.id.okID})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relView1:
                ToastUtil.show("进入相册");
                break;
            case R.id.relView2:

                // getActivity() can be null if the fragment is detached, so this runs only in
                // response to a tap on an attached view.
                ActivitySwitcher.startFragment(getActivity(), XiuGaiPhoneFragment.class);

                break;
            case R.id.relView3:
                ToastUtil.show("店铺地址");
                break;
            case R.id.okID:
                ToastUtil.show("保存");
                break;
            default:
                break;
        }
    }
}
