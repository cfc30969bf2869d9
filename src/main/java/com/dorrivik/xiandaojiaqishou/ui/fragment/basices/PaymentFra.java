/*
 * Pays for an existing order. The two checkboxes act as a single choice: tvPay checks which one is
 * ticked, and orderPay() asks the server for payment data for that order and pay type. For type 1
 * the returned payInfo goes to the Alipay PayTask on a worker thread, and resultStatus 9000 opens
 * PaySuccessFra. For type 2 payInfo is sent as the prepay id of a WeChat PayReq. id and
 * ShequOrZiti are passed from OrderFra's arguments on to the success page.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.Response;

/**
 * 订单支付：支付宝或微信，参数 id（订单 id）、realAmount（实付）、ShequOrZiti（1 快递 / 2 自提）
 */
public class PaymentFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;
    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;
    @BindView(R.id.tvPay)
    TextView tvPay;
    Unbinder unbinder;

    private String id;
    private String realAmount;
    /**
     * Delivery mode string received from OrderFra; it is only forwarded to the success page.
     */
    private String ShequOrZiti;

    @Override
    public String getTitleName() {
        return "支付订单";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_payment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        id = getArguments().getString("id");
        realAmount = getArguments().getString("realAmount");
        ShequOrZiti = getArguments().getString("ShequOrZiti");
        tvMoney.setText("¥" + realAmount);
        // 两种支付方式只能选一种
        cbAlipay.setOnClickListener(this);
        cbWeChat.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_Alipay:
                // Ticking one box unticks the other. A box can also be unticked on its own, which
                // leaves neither chosen.
                cbWeChat.setChecked(false);
                break;
            case R.id.cb_WeChat:
                cbAlipay.setChecked(false);
                break;
            case R.id.tvPay:
                // Alipay wins if both boxes are somehow checked; with neither checked the user is
                // asked to choose.
                if (cbAlipay.isChecked()) {
                    orderPay("1");
                } else if (cbWeChat.isChecked()) {
                    // Stops before requesting WeChat payment data when the WeChat app is not
                    // installed.
                    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
                    if (!api.isWXAppInstalled()) {
                        ToastUtil.show("您还未安装微信客户端");
                        return;
                    }
                    orderPay("2");
                } else {
                    ToastUtil.show("请选择支付方式");
                }
                break;
        }
    }

    /**
     * 订单支付：后台返回支付参数，再交给支付宝 / 微信
     */
    private void orderPay(final String payType) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", id);
        // payType 1 means Alipay and 2 means WeChat, matching the branch in onSuccess.
        params.put("payType", payType);
        mOkHttpHelper.post_json(getContext(), Url.orderPay, params, new SpotsCallBack<ResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (payType.equals("1")) {
                    aliPay(resultBean.payInfo);
                } else {
                    PayReq req = new PayReq();
                    // Only prepayId is filled from payInfo. The request goes out through a new
                    // IWXAPI, and its result is not handled in this fragment.
                    req.prepayId = resultBean.payInfo;
                    WXAPIFactory.createWXAPI(getContext(), null).sendReq(req);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    // 支付宝要在子线程调起，结果回到主线程
    private void aliPay(final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why it runs off the main
                // thread; true asks it to show a loading view.
                final Map<String, String> result = new PayTask(getActivity()).payV2(payInfo, true);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus 9000 counts as paid. Any other status, including a
                        // missing one, shows the not-completed toast and keeps the user on this
                        // page.
                        if ("9000".equals(result.get("resultStatus"))) {
                            // 支付结果页：查看订单进入快递或自提订单列表
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", id);
                            bundle.putString("ShequOrZiti", ShequOrZiti);
                            ActivitySwitcher.startFragment(getActivity(), PaySuccessFra.class, bundle);
                            // Closing this screen after opening the result page means back does
                            // not return to payment.
                            act.finishSelf();
                        } else {
                            ToastUtil.show("支付未完成");
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
