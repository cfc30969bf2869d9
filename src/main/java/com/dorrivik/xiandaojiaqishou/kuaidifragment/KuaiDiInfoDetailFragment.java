/*
 * Order detail page for the order id passed in its arguments. Creating the view binds the widgets,
 * registers with EventBus and posts the detail request. The reply fills the text fields and goods
 * list, then showState turns the order and refund status into a status line, a set of visible
 * action buttons and act.right. Some action buttons open another page through one shared bundle.
 * Others show a confirm dialog, post to the server and broadcast a type 2 MessageEvent, which this
 * page also receives and answers by reloading.
 */
package com.dorrivik.xiandaojiaqishou.kuaidifragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.adaptercui.KuaiDiInfoDetailAdapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.PaymentFra;
import com.dorrivik.xiandaojiaqishou.zitifragment.TuiKuanDetailFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快递订单详情（参数 orderId），按订单状态显示按钮，右上角申请退款
 */
public class KuaiDiInfoDetailFragment extends TitleFragment implements NaviRightListener, View.OnClickListener {
    private TextView tvState, tvReceiver, tvAddress, tvGoodsAmount, tvCarriage, tvCoupon, tvRealAmount;
    private TextView tvOrderNo, tvPlaceDate, tvLogisticsName, tvLogisticsNo, tvRemarks;
    private View wuLiuView, allButtonView;
    /**
     * Slot 0 holds tvButton1 through slot 6 holding tvButton7; digit d in showState's show string
     * controls slot d - 1.
     */
    private TextView[] buttons = new TextView[7];
    private RecyclerView recyclerView;
    private String orderId;
    /**
     * Filled on each successful load and passed to the payment page by tvButton1.
     */
    private String realAmount;
    /**
     * One bundle serves every navigation from this page, so keys put for one screen, such as gid
     * or realAmount, are still present when later screens open.
     */
    private Bundle bundle;

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Override
    public String rightText() {
        return "申请退款";
    }

    @Override
    public void onRightClicked(View v) {
        bundle.putString("orderId", orderId);
        ActivitySwitcher.startFragment(getActivity(), ShenQingTuIKuanFragment.class, bundle);
    }

    /**
     * Runs on the posting thread; the posts in this code come from OkHttpHelper callbacks on the
     * main thread, so the reload starts there.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        // 订单有变化，刷新
        if (messageEvent.getMessageType() == 2) {
            getOrderDetail();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.kuaidiinfodetailfragment_layout, null);
        tvState = view.findViewById(R.id.tvState);
        tvReceiver = view.findViewById(R.id.tvReceiver);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvGoodsAmount = view.findViewById(R.id.tvGoodsAmount);
        tvCarriage = view.findViewById(R.id.tvCarriage);
        tvCoupon = view.findViewById(R.id.tvCoupon);
        tvRealAmount = view.findViewById(R.id.tvRealAmount);
        tvOrderNo = view.findViewById(R.id.tvOrderNo);
        tvPlaceDate = view.findViewById(R.id.tvPlaceDate);
        tvLogisticsName = view.findViewById(R.id.tvLogisticsName);
        tvLogisticsNo = view.findViewById(R.id.tvLogisticsNo);
        tvRemarks = view.findViewById(R.id.tvRemarks);
        wuLiuView = view.findViewById(R.id.wuLiuView);
        allButtonView = view.findViewById(R.id.allButtonView);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The order of these ids fixes which button each digit in showState refers to.
        int[] ids = {R.id.tvButton1, R.id.tvButton2, R.id.tvButton3, R.id.tvButton4, R.id.tvButton5, R.id.tvButton6, R.id.tvButton7};
        for (int i = 0; i < ids.length; i++) {
            buttons[i] = view.findViewById(ids[i]);
            buttons[i].setOnClickListener(this);
        }
        // The page requires arguments, since getString is called on them directly.
        orderId = getArguments().getString("orderId");
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // re-created view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before the first load, since item and button clicks put keys into it.
        bundle = new Bundle();
        getOrderDetail();
        return view;
    }

    private void getOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        // mid is the logged-in member id from the session store; oid selects the order.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", orderId);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.orderDetail, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                tvReceiver.setText(resultBean.name + "  " + resultBean.phone);
                tvAddress.setText(resultBean.location);
                // Amounts are shown as received, prefixed with the currency sign; the coupon line
                // adds a minus, so a coupon of 5 reads "- ¥ 5".
                tvGoodsAmount.setText("¥ " + resultBean.goodsAmount);
                tvCarriage.setText("¥ " + resultBean.carriage);
                tvCoupon.setText("- ¥ " + resultBean.couponValue);
                tvRealAmount.setText("¥ " + resultBean.realAmount);
                tvOrderNo.setText(resultBean.orderNo);
                tvPlaceDate.setText(resultBean.placeDate);
                tvLogisticsName.setText(resultBean.logisticsName);
                tvLogisticsNo.setText(resultBean.logisticsNo);
                tvRemarks.setText(TextUtils.isEmpty(resultBean.memberRemarks) ? "暂无留言" : resultBean.memberRemarks);
                // The logistics block appears only when the order has a tracking number.
                wuLiuView.setVisibility(TextUtils.isEmpty(resultBean.logisticsNo) ? View.GONE : View.VISIBLE);
                realAmount = resultBean.realAmount;

                // Each reload builds a fresh layout manager and adapter, replacing the previous
                // goods list instead of updating it.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                KuaiDiInfoDetailAdapter adapter = new KuaiDiInfoDetailAdapter(getActivity(), resultBean.goodsList);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new KuaiDiInfoDetailAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(String gid) {
                        // Adds the tapped goods id to the shared bundle and opens the goods page
                        // with it.
                        bundle.putString("gid", gid);
                        ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                    }
                });
                showState(resultBean);
            }

            // Nothing to do here: OkHttpHelper has already shown any resultNote and SpotsCallBack
            // has closed the dialog.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 按钮：1 去付款 2 取消订单 3 查看物流 4 确认收货 5 评价 6 删除订单 7 退款详情
     */
    private void showState(CuiResultBean resultBean) {
        // show is a string of single button digits, matched one character at a time below; state
        // is the text after the status label.
        String state;
        String show;
        boolean canRefund = false;
        // A refund flag of "1" overrides the order status, leaving only the refund details button.
        if ("1".equals(resultBean.refund)) {
            state = "售后处理中";
            show = "7";
        } else {
            // String.valueOf lets the status be matched as text whatever its field type; unknown
            // values fall to default, which hides all buttons.
            switch (String.valueOf(resultBean.orderStatus)) {
                case "1": state = "待支付"; show = "12"; break;
                case "2": state = "待接单"; show = "2"; break;
                // Awaiting shipment has no buttons, yet canRefund still makes act.right visible.
                case "3": state = "待发货"; show = ""; canRefund = true; break;
                case "6": state = "待收货"; show = "34"; canRefund = true; break;
                case "9": state = "已完成"; show = "35"; canRefund = true; break;
                case "10": state = "已评价"; show = "6"; break;
                case "11": state = "商家拒单"; show = "6"; break;
                case "12": state = "已取消"; show = "6"; break;
                case "A": state = "退款中"; show = "7"; break;
                case "B": state = "已退款"; show = "67"; break;
                case "C": state = "商家已拒绝"; show = "67"; break;
                default: state = ""; show = ""; break;
            }
        }
        tvState.setText("订单当前状态: " + state);
        // Example: status 6 gives show "34", so slots 2 and 3 (tvButton3 and tvButton4) are
        // visible and the rest are gone; status 1 gives "12", showing pay and cancel.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setVisibility(show.contains(String.valueOf(i + 1)) ? View.VISIBLE : View.GONE);
        }
        // With no buttons the whole button bar is hidden, e.g. for status 3 or an unknown status.
        allButtonView.setVisibility(show.isEmpty() ? View.GONE : View.VISIBLE);
        // act.right is shown only for states 3, 6 and 9 without a refund flag.
        act.right.setVisibility(canRefund ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvButton1://去付款
                // Passes the order id, the last loaded realAmount and ShequOrZiti set to 1 to the
                // payment page.
                bundle.putString("id", orderId);
                bundle.putString("realAmount", realAmount);
                bundle.putString("ShequOrZiti", "1");
                ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                break;
            case R.id.tvButton2://取消订单
                // Cancel keeps this page open; the type 2 event then reloads it.
                confirm("是否取消订单?", CuiUrl.cancelOrder, false);
                break;
            case R.id.tvButton3://查看物流
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                break;
            case R.id.tvButton4://确认收货
                confirm("是否确认收货?", CuiUrl.confirmOrder, false);
                break;
            case R.id.tvButton5://评价
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                break;
            case R.id.tvButton6://删除订单
                // Delete is the only action that closes this page after success.
                confirm("是否删除订单?", CuiUrl.deleteOrder, true);
                break;
            case R.id.tvButton7://退款详情
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                break;
        }
    }

    // 确认后调用 url，成功后通知列表刷新；删除后关闭本页
    private void confirm(String message, String url, boolean finish) {
        // Nothing is sent until the dialog's onSecond callback; onFirst leaves the order
        // untouched.
        StyledDialog.init(getActivity());
        StyledDialog.buildIosAlert("", "\r" + message, new MyDialogListener() {
            @Override
            public void onFirst() {
            }

            @Override
            public void onSecond() {
                // The same mid and oid pair as in the detail request identifies the order to
                // change.
                Map<String, Object> params = new HashMap<>();
                params.put("mid", SPTool.getSessionValue("UID_SP"));
                params.put("oid", orderId);
                OkHttpHelper.getInstance().post_json(getContext(), url, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
                    @Override
                    public void onSuccess(Response response, CuiResultBean resultBean) {
                        // Unregistering before the post keeps this page from reloading an order it
                        // has just deleted.
                        if (finish) {
                            EventBus.getDefault().unregister(KuaiDiInfoDetailFragment.this);
                        }
                        // Other subscribers, such as order lists, get the type 2 event. When
                        // finish is false, this page is still registered. Because delivery is
                        // synchronous on the posting thread, it reloads itself before this method
                        // returns.
                        EventBus.getDefault().post(new MessageEvent(2, null, null, null, null, null, null, null, null, null, null, null, null));
                        if (finish) {
                            // The page closes half a second after the event is posted, through a
                            // Handler on the current main thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    act.finishSelf();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
            }
        }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a destroyed view receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
