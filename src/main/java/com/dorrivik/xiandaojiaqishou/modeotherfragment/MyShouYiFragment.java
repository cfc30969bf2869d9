/*
 * Shows the user's balance from memberInfo and links to three pages: earnings details, withdrawal,
 * and withdrawal history. getuserInfo runs when the view is created and again on every
 * MessageEvent of type 1. The EventBus subscription is taken in onCreateView and dropped in
 * onDestroyView. The balance from the latest successful response is stored in a field and passed
 * to TiXianFragment.
 */
package com.dorrivik.xiandaojiaqishou.modeotherfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收益
 */
public class MyShouYiFragment extends TitleFragment {

    @BindView(R.id.relView1)
    RelativeLayout relView1;
    @BindView(R.id.relView2)
    RelativeLayout relView2;
    @BindView(R.id.relView3)
    RelativeLayout relView3;
    @BindView(R.id.tv1)
    TextView tv1;
    Unbinder unbinder;
    private Bundle bundle;
    /**
     * Balance string from the last successful memberInfo response. It is null until then, and that
     * null is what TiXianFragment receives if relView2 is tapped first.
     */
    private String   balance;

    @Override
    public String getTitleName() {
        return "我的收益";
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        // Only type 1 refreshes the balance; other types are ignored.
        if (messageEvent.getMessageType() == 1) {
            getuserInfo();

        }
    }

    /**
     * Posts mid to memberInfo. Only onSuccess acts: it stores the balance and shows it in tv1.
     * Failures and errors keep the previous text and value.
     */
    private void getuserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("mid", SPTool.getSessionValue("UID_SP"));
        mOkHttpHelper.post_json(getContext(), CuiUrl.memberInfo, map, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean cuiResultBean) {
                balance = cuiResultBean.balance;
                // The response can arrive after onDestroyView has unbound the views, which leaves
                // tv1 null. The balance field is still updated in that case.
                if (tv1 != null) {
                    tv1.setText(cuiResultBean.balance);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.myshouyifragment_layout, null);

        unbinder = ButterKnife.bind(this, view);
        // Prevents a second registration when the view is recreated while still subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();

        getuserInfo();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @OnClick({R.id.relView1, R.id.relView2, R.id.relView3})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.relView1:
                ActivitySwitcher.startFragment(getActivity(), ShouYiInfoFragment.class);
                break;
            case R.id.relView2:
                // The same bundle is reused, so "balance" is overwritten with the current value on
                // each tap.
                bundle.putString("balance", balance);
                ActivitySwitcher.startFragment(getActivity(), TiXianFragment.class, bundle);

                break;
            case R.id.relView3:
                ActivitySwitcher.startFragment(getActivity(), TiXianListFragment.class);
                break;
        }
    }
}
