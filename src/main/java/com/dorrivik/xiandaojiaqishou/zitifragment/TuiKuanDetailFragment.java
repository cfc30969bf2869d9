/*
 * Shows one order's refund detail. onCreateView reads the order id from the arguments, and
 * getOrderDetail fetches the record, fills the text views and goods list, and picks the visible
 * status text, countdown and buttons from the received flag and the refund status. Button clicks
 * open related screens or post cancel, courier-number and intervention requests. Each successful
 * request posts a type-2 event and fetches the detail again. EventBus type-1 events also trigger a
 * refetch, and type-3 events deliver the courier chosen in the logistics dialog. Shop fields
 * cached from the response feed the clipboard, chat and phone actions.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiaqishou.AppConsts;
import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.actlink.NaviRightListener;
import com.dorrivik.xiandaojiaqishou.adaptercui.KuaiDiInfoDetailAdapter;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiResultBean;
import com.dorrivik.xiandaojiaqishou.cuihttp.CuiUrl;
import com.dorrivik.xiandaojiaqishou.cuihttp.MessageEvent;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.BaseCallback;
import com.dorrivik.xiandaojiaqishou.http.OkHttpHelper;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.ChaKanWuLiuFragment2;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ChatFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
import com.dorrivik.xiandaojiaqishou.utils.TellUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.MyDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Through NaviRightListener it supplies the right-hand title text and its click, which opens
 * XieShangDetailFragment for the same order.
 */
public class TuiKuanDetailFragment extends TitleFragment implements NaviRightListener {
    private static final String TAG = "TuiKuanDetailFragment";
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tvFuZhi)
    TextView tvFuZhi;
    @BindView(R.id.tvButton0)
    TextView tvButton0;
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    @BindView(R.id.tvButton2)
    TextView tvButton2;
    @BindView(R.id.tvButton3)
    TextView tvButton3;
    @BindView(R.id.tvButton4)
    TextView tvButton4;
    @BindView(R.id.tvButton5)
    TextView tvButton5;
    @BindView(R.id.llViewBig)
    LinearLayout llViewBig;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.llViewTuiTime)
    LinearLayout llViewTuiTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.countdownView)
    CountdownView countdownView;

    Unbinder unbinder;

    /**
     * Order id read from the fragment arguments. Every refetch through getOrderDetail passes this
     * field, including the refetches after the refund actions that also get the id as a parameter.
     */
    private String orderId;
    /**
     * One Bundle is created per view and reused for every screen opened from here. Keys put for
     * one screen (gid, orderId, fromUserId and the rest) therefore stay in it when another screen
     * is opened later.
     */
    private Bundle bundle;
    /**
     * orderNo and the shop fields below are copied from each successful detail response. They are
     * null until the first response arrives, and callPhone checks shopPhone for that.
     */
    private String orderNo;
    private String shopPhone;
    private String shopLogo;
    private String shopId;
    private String shopName;
    /**
     * Courier-number dialog, created anew each time updateUserInfoTan runs. refundSendMethod
     * receives it as a parameter and dismisses it.
     */
    private MyDialog mMyDialog;
    /**
     * edit1 and tv1Name point into the current courier dialog. tv1Name is also written by the
     * type-3 event handler when a courier is picked.
     */
    private EditText edit1;
    private TextView tv1Name;
    /**
     * Courier id delivered by a type-3 event. It starts empty, which the dialog's confirm check
     * rejects, and it keeps its last value after the dialog closes.
     */
    private String logisticsId = "";
    /**
     * Filled from the member-info response in getUserInfo.
     */
    private String nickname;

    @Override
    public String getTitleName() {
        return "退款详情";
    }


    /**
     * Inflates the layout, binds the views, creates the shared bundle, subscribes to EventBus and
     * starts the first detail request. The request is asynchronous, so the views are filled after
     * this method has already returned the view.
     */
    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.tuikuandetailfragment_layout_cui, null);
        unbinder = ButterKnife.bind(this, view);
        bundle = new Bundle();

        // EventBus throws if the same subscriber registers twice. The check lets onCreateView run
        // again for this instance without failing, and onDestroyView unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The fragment must be created with arguments that hold an orderId string. getOrderDetail
        // sends it as the oid parameter.
        orderId = getArguments().getString("orderId");
        getOrderDetail(orderId);
        return view;
    }

    /**
     * Runs on the posting thread (ThreadMode.POSTING) and does not receive earlier sticky events.
     * Types other than 1 and 3 are not handled here, including the type 2 this fragment posts
     * itself.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent message) {
        switch (message.getMessageType()) {
            // Type 1 reloads the whole detail for the current orderId, rebuilding the texts, the
            // list and the status views.
            case 1:
                getOrderDetail(orderId);
                break;

            // Type 3 carries the chosen courier. keyWord1 becomes logisticsId for the confirm
            // check and request, keyWord3 is shown in tv1Name, and keyWord2 is only logged.
            // tv1Name is assigned in updateUserInfoTan, so this case expects that dialog to have
            // been opened first.
            case 3:
                logisticsId = message.getKeyWord1();
                String code = message.getKeyWord2();
                String name = message.getKeyWord3();
                tv1Name.setText(name);
                Log.e(TAG, "getEventmessage: 选择的是 http " + name + "---" + code + "---" + logisticsId);
                break;
        }
    }



    /**
     * Posts the session member id (UID_SP) to the member-info endpoint through the inherited
     * mOkHttpHelper and keeps only the nickname from a successful reply.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));

        Log.e(TAG, "getUserInfo:  http 更新了个人中心");

        // Every callback except onSuccess is empty, so a failed or erroring request leaves
        // nickname unchanged and shows the user nothing.
        mOkHttpHelper.post_json(getContext(), CuiUrl.memberInfo, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                nickname = resultBean.nickname;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(okhttp3.Response response) {
            }
        });
    }


    /**
     * Fetches the refund record for the given order with the session member id and redraws the
     * screen on success. It runs at creation, on a type-1 event and after each successful refund
     * action, so each redraw is applied over whatever an earlier response left on screen.
     */
    private void getOrderDetail(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", orderId);
        Log.e(TAG, "getOrderDetail: 退款详情执行");
        String url = CuiUrl.refundDetail;
        // Unlike the calls through mOkHttpHelper, this uses OkHttpHelper.getInstance() with a
        // SpotsCallBack built from the activity, which supplies the callback methods not
        // overridden here.
        OkHttpHelper.getInstance().post_json(getContext(), url, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Member info is requested on every successful detail load, independently of the
                // redraw below. Its reply touches no view.
                getUserInfo();
                tv4.setText(resultBean.refundReason);
                // A null or empty refundRemarks falls back to a fixed placeholder, so tv6 is not
                // left empty.
                if (!TextUtils.isEmpty(resultBean.refundRemarks)) {
                    tv6.setText(resultBean.refundRemarks);
                } else {
                    tv6.setText("暂无说明");
                }

                tv7.setText(resultBean.orderNo);
                tv8.setText(resultBean.applyDate);
                tv9.setText(resultBean.refundIntoDate);
                // Cached for later clicks: orderNo for the clipboard copy, shopPhone for the call,
                // and shopLogo, shopId and shopName for the chat screen.
                orderNo = resultBean.orderNo;
                shopPhone = resultBean.shopPhone;
                shopLogo = resultBean.shopLogo;
                shopId = resultBean.shopId;
                shopName = resultBean.shopName;

                // A new layout manager and adapter are set on each load, so a refetch replaces the
                // goods list with the one from this response instead of appending to it.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                KuaiDiInfoDetailAdapter kuaiDiInfoDetailAdapter = new KuaiDiInfoDetailAdapter(getActivity(), resultBean.goodsList);
                recyclerView.setAdapter(kuaiDiInfoDetailAdapter);
                kuaiDiInfoDetailAdapter.notifyDataSetChanged();
                kuaiDiInfoDetailAdapter.setOnItemClickListener(new KuaiDiInfoDetailAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(String id) {
                        // Tapping a goods row opens CommodityFra with that goods id stored under
                        // gid in the shared bundle.
                        bundle.putString("gid", id);
                        ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                    }
                });
                // Status "6" shows realRefundAmount and every other status shows refundAmount. For
                // example, status "6" with realRefundAmount "95.00" and refundAmount "100.00" puts
                // 95.00 in tv5.
                String refundStatus = resultBean.refundStatus;
                if (refundStatus.equals("6")) {
                    tv5.setText(resultBean.realRefundAmount);
                } else {
                    tv5.setText(resultBean.refundAmount);

                }
                // The outer switch on received picks one of two tables keyed by refundStatus "1"
                // to "13". In both tables, the button that opens ChatFra is visible for every
                // status, tvButton3 for 1, 2, 3, 8 and 10, tvButton5 for 2, 3 and 10, tvButton0
                // for 4 and 5, the countdown view for 1, 4 and 5, and llViewTuiTime for 6, 11 and
                // 12. A received value or status outside these cases changes no visibility, so the
                // views keep what the layout or an earlier load set.
                switch (resultBean.received) {
                    case "0":
                        switch (refundStatus) {
                            case "1":
                                tv1.setText("申请已提交，商家处理中");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                // secondTimeout arrives as a string of seconds and start takes
                                // milliseconds, hence the factor 1000. For example, "7200" becomes
                                // 7,200,000 ms, which is two hours.
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.VISIBLE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "2":
                                tv1.setText("商家同意退款，系统已为您退款至您支付账号");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            // Status 3 starts no countdown and puts the shop's remarks in tv2 in
                            // place of the countdown label, beside the prompt in tv3.
                            case "3":
                                tv1.setText("商家拒绝退款");
                                tv2.setText(resultBean.shopRemarks);
                                tv3.setText(resultBean.prompt);
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.VISIBLE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "4":
                                tv1.setText("退款中");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.VISIBLE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.VISIBLE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "5":
                                tv1.setText("退款中");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.VISIBLE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.VISIBLE);
                                tvButton0.setVisibility(View.VISIBLE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            // Status 6 is the one whose amount came from realRefundAmount. It
                            // hides the countdown and shows llViewTuiTime.
                            case "6":
                                tv1.setText("退款成功");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.VISIBLE);
                                break;

                            // Status 7 is the only status that touches topView. It hides topView
                            // together with tv1 to tv3 and the countdown.
                            case "7":
                                topView.setVisibility(View.GONE);
                                tv1.setText("售后已撤销");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                tv1.setVisibility(View.GONE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.GONE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);

                                break;

                            // Status 8 does not change tv2's text and hides tv2, so only the
                            // message in tv1 and the prompt in tv3 show.
                            case "8":
                                tv1.setText("客服已介入，请等待处理结果");
                                tv3.setText(resultBean.prompt);
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);

                                break;

                            // Statuses 9 to 13 still parse secondTimeout and start the countdown,
                            // so the response must hold a number there. Their countdown view stays
                            // hidden, and tv1 with tv3 carry the message.
                            case "9":
                                tv1.setText("客服裁判：退款成功");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "10":
                                tv1.setText("客服裁判：退款失败");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            // Statuses 11 and 12 give the same text and views as status 6,
                            // including the visible llViewTuiTime, and differ only in starting the
                            // countdown.
                            case "11":
                                tv1.setText("退款成功");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.VISIBLE);
                                break;

                            case "12":
                                tv1.setText("退款成功");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.VISIBLE);
                                break;

                            // Status 13 shows the same single button as 11 and 12 but keeps
                            // llViewTuiTime hidden.
                            case "13":
                                tv1.setText("售后已撤销");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);

                                break;

                        }
                        break;

                    // This table matches the received "0" table in button, countdown and
                    // llViewTuiTime visibility, except that tvButton4, which opens the
                    // courier-number dialog, is also visible for statuses 2 and 9. Statuses 2, 4,
                    // 5, 11 and 12 carry their own tv1 messages.
                    case "1":
                        switch (refundStatus) {
                            case "1":
                                tv1.setText("申请已提交，商家处理中");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.VISIBLE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            // Unlike the other table, status 2 here also shows tvButton4, so the
                            // courier number can be entered.
                            case "2":
                                tv1.setText("商家同意退货，请及时退货");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.VISIBLE);
                                tvButton5.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "3":
                                tv1.setText("商家拒绝退款");
                                tv2.setText(resultBean.shopRemarks);
                                tv3.setText(resultBean.prompt);
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.VISIBLE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "4":
                                tv1.setText("已退货，请等待商家确认收货");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.VISIBLE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.VISIBLE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "5":
                                tv1.setText("买家已退货，请等待确认收货");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.VISIBLE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.VISIBLE);
                                tvButton0.setVisibility(View.VISIBLE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "6":
                                tv1.setText("退款成功");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.VISIBLE);
                                break;

                            case "7":
                                topView.setVisibility(View.GONE);
                                tv1.setText("售后已撤销");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                tv1.setVisibility(View.GONE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.GONE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "8":
                                tv1.setText("客服已介入，请等待处理结果");
                                tv3.setText(resultBean.prompt);
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            // tvButton4 stays visible for status 9 in this table, so the
                            // courier-number dialog can still be opened.
                            case "9":
                                tv1.setText("客服裁判：退款成功");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.VISIBLE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            case "10":
                                tv1.setText("客服裁判：退款失败");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.VISIBLE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.VISIBLE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;

                            // Statuses 11 and 12 here have their own tv1 texts, but their views
                            // match statuses 11 and 12 of the received "0" table.
                            case "11":
                                tv1.setText("商家2天内未处理，系统已为您退款至您支付账号 ");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.VISIBLE);
                                break;

                            case "12":
                                tv1.setText("商家超过10天未确认收货，系统已为您退款至您支付账号");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.VISIBLE);
                                break;

                            case "13":
                                tv1.setText("售后已撤销");
                                tv2.setText("剩余 ");
                                tv3.setText(resultBean.prompt);
                                countdownView.start(Long.parseLong(resultBean.secondTimeout) * 1000); // 毫秒
                                tv1.setVisibility(View.VISIBLE);
                                tv2.setVisibility(View.GONE);
                                tv3.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                                tvButton0.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE);
                                tvButton2.setVisibility(View.VISIBLE);
                                tvButton3.setVisibility(View.GONE);
                                tvButton4.setVisibility(View.GONE);
                                tvButton5.setVisibility(View.GONE);
                                llViewTuiTime.setVisibility(View.GONE);
                                break;
                        }
                        break;
                }
            }

            // An error leaves the previous content on screen, because nothing here resets the
            // views.
            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }
        });
    }


    /**
     * Unregistering before unbinding keeps type-1 and type-3 events from reaching this fragment
     * after its views are released. It also lets the next onCreateView register again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Label for the title bar's right-hand action, which onRightClicked handles.
     */
    @Override
    public String rightText() {
        return "协商详情";
    }

    /**
     * Opens XieShangDetailFragment for this order after adding orderId to the shared bundle.
     */
    @Override
    public void onRightClicked(View v) {
        bundle.putString("orderId", orderId);
        ActivitySwitcher.startFragment(getActivity(), XieShangDetailFragment.class, bundle);
    }


    /**
     * Dials shopPhone through TellUtil. The permission proxy calls this when request 1004 is
     * granted, and callPhone calls it directly below API 23.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        TellUtil.tell(getActivity(), shopPhone);
    }

    /**
     * Does nothing while shopPhone is null, that is, before a detail response has arrived or when
     * the response had no phone. From API 23, CALL_PHONE is a runtime permission, so it is
     * requested with code 1004 and the call waits for the grant. Earlier versions grant it at
     * install time.
     */
    private void callPhone() {
        if (shopPhone != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }
    }


    /**
     * One handler for the six action buttons and the copy view. getOrderDetail sets the buttons'
     * visibility, so which of these cases can be reached depends on the last loaded status.
     */
    @OnClick({R.id.tvButton0, R.id.tvButton1, R.id.tvButton2, R.id.tvButton3, R.id.tvButton4, R.id.tvButton5, R.id.tvFuZhi})
    public void onClick(View view) {
        switch (view.getId()) {
            // The toast shows before the copy happens. orderNo is the value cached by the last
            // detail load and is null before a load has succeeded.
            case R.id.tvFuZhi://复制订单号
                ToastUtil.show("复制成功");
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", orderNo);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                break;

            // Opens ChaKanWuLiuFragment2 with this order's id in the shared bundle.
            case R.id.tvButton0://查看物流
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment2.class, bundle);
                break;

            // Same pattern as above, for TuiKuanLiuYanFragment.
            case R.id.tvButton1://退款留言
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), TuiKuanLiuYanFragment.class, bundle);
                break;

            // Sets the static AppConsts.liaotianduifangtouxiang to the cached shop logo, then
            // opens ChatFra with the shop id and name and the user's session icon (user_icon). All
            // shop values come from the last detail load.
            case R.id.tvButton2:
                AppConsts.liaotianduifangtouxiang = shopLogo;//对方头像
                bundle.putString("fromUserId", shopId);
                bundle.putString("nick", shopName);
                bundle.putString("avatar", SPTool.getSessionValue("user_icon"));
                bundle.putString("selfAvatar", "");//自己头像
                ActivitySwitcher.startFragment(getActivity(), ChatFra.class, bundle);
                break;

            // Sends the cancel request at once, with no confirmation. On success the detail is
            // reloaded.
            case R.id.tvButton3://取消申请
                cancelRefundMethod(orderId);
                break;

            // Opens the courier-number dialog, whose confirm control submits through
            // refundSendMethod.
            case R.id.tvButton4://填写物流
                updateUserInfoTan(orderId);
                break;

            // Asks for confirmation first. onSecond, bound to the second setBtnText label, sends
            // applyPlatformIntoMethod, and onFirst sends nothing.
            case R.id.tvButton5://申请平台介入
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r是否申请平台介入?", new MyDialogListener() {

                    @Override
                    public void onFirst() {
                    }

                    @Override
                    public void onSecond() {
                        applyPlatformIntoMethod(orderId);
                    }
                }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();

                break;
        }
    }

    /**
     * Builds a non-cancelable dialog from dialog_goutong4 with a courier picker, a number field,
     * two close controls and a confirm control. The picker opens SelectKuaiDiCopNameFragment, and
     * the type-3 event handler fills logisticsId and tv1Name. Confirm checks both inputs before
     * calling refundSendMethod.
     */
    private void updateUserInfoTan(String orderIds) {
        View view1 = getLayoutInflater().inflate(R.layout.dialog_goutong4, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, view1, R.style.DialogTheme2);
        // Not cancelable. The cancel text and the close image dismiss it explicitly, and
        // refundSendMethod dismisses it when its request ends.
        mMyDialog.setCancelable(false);
        mMyDialog.show();

        View quxiaoTv = view1.findViewById(R.id.quxiaoTV);
        View guanImageView = view1.findViewById(R.id.guanImage);
        View okIV = view1.findViewById(R.id.okID);
        edit1 = view1.findViewById(R.id.edit1);

        // Kept in a field so the type-3 event handler can show the chosen courier name in this
        // dialog.
        tv1Name = view1.findViewById(R.id.tv1Name);
        view1.findViewById(R.id.tv1Name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(getActivity(), SelectKuaiDiCopNameFragment.class);
            }
        });
        quxiaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        guanImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        okIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order. A missing courier id stops first, then an empty or
                // whitespace-only number; for example, "  " trims to empty and is rejected.
                if (TextUtils.isEmpty(logisticsId)) {
                    ToastUtil.show("请先选择快递公司");
                    return;
                }

                if (TextUtils.isEmpty(edit1.getText().toString().trim())) {
                    ToastUtil.show("快递单号不能为空");
                    return;
                }

                // Sends the trimmed number. The dialog stays open until the request finishes.
                refundSendMethod(orderId, logisticsId, edit1.getText().toString().trim(), mMyDialog);
            }
        });

    }

    /**
     * Submits the courier id and number for the order. The mMyDialog parameter shadows the field
     * of the same name, and both callbacks dismiss it, so the dialog closes whether the request
     * succeeds or errors.
     */
    private void refundSendMethod(String oid, String logisticsId, String logisticsNo, MyDialog mMyDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        params.put("logisticsId", logisticsId);
        params.put("logisticsNo", logisticsNo);

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.refundSend, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                mMyDialog.dismiss();
                // A type-2 event, with every other field null, goes out to EventBus subscribers
                // before the detail is reloaded to show the new status. This fragment's own
                // handler ignores type 2.
                EventBus.getDefault().post(new MessageEvent(2, null, null, null, null, null, null, null, null, null, null, null, null));
                getOrderDetail(orderId);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mMyDialog.dismiss();
            }
        });
    }


    /**
     * Posts the cancel request for oid. Only onSuccess acts: it shows a toast, posts a type-2
     * event and reloads the detail. Failures and errors give no feedback.
     */
    private void cancelRefundMethod(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);

        mOkHttpHelper.post_json(getContext(), CuiUrl.cancelRefund, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show("撤销成功");
                EventBus.getDefault().post(new MessageEvent(2, null, null, null, null, null, null, null, null, null, null, null, null));
                getOrderDetail(orderId);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(okhttp3.Response response) {
            }

        });
    }

    /**
     * Follows the same pattern as cancelRefundMethod against the platform-intervention endpoint.
     * Success shows a toast, posts type 2 and reloads, and other outcomes are silent.
     */
    private void applyPlatformIntoMethod(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);

        mOkHttpHelper.post_json(getContext(), CuiUrl.applyPlatformInto, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                ToastUtil.show("申请成功");
                EventBus.getDefault().post(new MessageEvent(2, null, null, null, null, null, null, null, null, null, null, null, null));
                getOrderDetail(orderId);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(okhttp3.Response response) {
            }

        });
    }


}
