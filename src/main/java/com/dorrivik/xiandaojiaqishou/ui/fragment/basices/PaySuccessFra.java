/*
 * Shows the result screen after a payment, with a single confirm button. initView reads orderNum
 * and ShequOrZiti from the fragment arguments, and onClick uses ShequOrZiti to pick which order
 * list to open before finishing the host activity. getArguments() must be non-null when the view
 * is created.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.fragmentuicui.MyOrderList1Fragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.zitifragment.MyZiTiOrderList1Fragment;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    /**
     * Only checked against null: any value relabels the confirm button.
     */
    private String orderNum; //是否是新提交并付款成功（查看订单）
    /**
     * "1" selects MyOrderList1Fragment, any other non-null value selects MyZiTiOrderList1Fragment,
     * and null opens no list.
     */
    private String ShequOrZiti;

    @Override
    public String getTitleName() {
        return "结果";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        orderNum = getArguments().getString("orderNum");
        ShequOrZiti = getArguments().getString("ShequOrZiti");
        if (orderNum != null) {
            tvConfirm.setText("查看订单");
        }
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvConfirm:
                if (ShequOrZiti != null) {
                    // Both branches post the same MessageEvent with code 2 before opening their
                    // list, so subscribers receive it whichever list follows.
                    if (ShequOrZiti.equals("1")){
                        EventBus.getDefault().post(new MessageEvent(2,null,null,null,null,null,null,null,null,null,null,null,null));
                        ActivitySwitcher.startFragment(act, MyOrderList1Fragment.class,bundle);
                    }else {
                        EventBus.getDefault().post(new MessageEvent(2,null,null,null,null,null,null,null,null,null,null,null,null));
                        ActivitySwitcher.startFragment(act, MyZiTiOrderList1Fragment.class,bundle);
                    }
                }
                // Runs whether or not a list was opened, so confirming always closes the result
                // screen.
                act.finishSelf();
                break;
        }
    }
}
