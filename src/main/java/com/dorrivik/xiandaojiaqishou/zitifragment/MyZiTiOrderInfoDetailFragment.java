/*
 * Shows the details of one order and handles the actions a user can take on it. onCreateView reads
 * orderId from the arguments, registers with EventBus and calls getOrderDetail. The success
 * callback of that request fills the text views and the goods list, then chooses which sections
 * and buttons show from the response's refund, orderStatus, received and refundStatus strings. The
 * same callback stores orderNo, logisticsNo, pickCode, realAmount and the shop fields, which the
 * click handlers read later, so these stay null until a response arrives. Clicks open other
 * fragments through one shared Bundle, copy text to the clipboard, show a QR dialog, or send
 * delete and confirm requests. A successful delete or confirm posts MessageEvent type 2, which
 * this fragment also receives and answers with a fresh detail request.
 */
package com.dorrivik.xiandaojiaqishou.zitifragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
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
import com.dorrivik.xiandaojiaqishou.kuaidifragment.ChaKanWuLiuFragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.KuaiDiPingJiaFragment;
import com.dorrivik.xiandaojiaqishou.kuaidifragment.ShenQingTuIKuanFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.ChatFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.PaymentFra;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.dorrivik.xiandaojiaqishou.view.MyDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自提的订单详情Fragment
 */

public class MyZiTiOrderInfoDetailFragment extends TitleFragment implements NaviRightListener {

    /**
     * Glide loads this from the response's headurl field, not from shopLogo, which is kept only
     * for the chat screen opened from tvCall.
     */
    @BindView(R.id.imageShopLogo)
    ImageView imageShopLogo;
    /**
     * Long status line with a prefix, while tv11 gets the same status without it; every handled
     * status case writes both.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Shows leaderName and mobile joined by two spaces; tv3 joins district, location and
     * communityName the same way.
     */
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    /**
     * Coupon value with a leading minus sign; tv8 shows the response's amount, a different field
     * from the realAmount that is passed to payment.
     */
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv8)
    TextView tv8;
    /**
     * Action-button container: hidden for orderStatus 2, 3 and 10 when refund is 0, and visible in
     * every other handled case, including all refund cases.
     */
    @BindView(R.id.allButtonView)
    RelativeLayout allButtonView;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    /**
     * Written only in the pending-payment case (orderStatus 1), where it gets goodsAmount; in
     * every other case it keeps whatever text it already had.
     */
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    /**
     * xinXiView1 and xinXiView2 show for orderStatus 6, 7, 8, 9 and 10, and xinXiView3 only for 9
     * and 10; all three are hidden whenever refund is 1.
     */
    @BindView(R.id.xinXiView1)
    LinearLayout xinXiView1;
    @BindView(R.id.xinXiView2)
    LinearLayout xinXiView2;
    @BindView(R.id.xinXiView3)
    LinearLayout xinXiView3;
    /**
     * Gets a new LinearLayoutManager and a new KuaiDiInfoDetailAdapter on every detail response,
     * so each refresh rebuilds the list from goodsList.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Opens PaymentFra; visible only when refund is 0 and orderStatus is 1.
     */
    @BindView(R.id.tvButton1)
    TextView tvButton1;
    /**
     * Asks for confirmation, then calls deleteOrderMethod. Shown for orderStatus 11, 12, B and C,
     * and for refundStatus 3, 6, 10, 11 and 12 in either received case.
     */
    @BindView(R.id.tvButton2)
    TextView tvButton2;
    /**
     * Opens the pickup-code QR dialog. Shown for orderStatus 6 and 8, and for refundStatus 7 and
     * 13 in either received case.
     */
    @BindView(R.id.tvButton3)
    TextView tvButton3;
    /**
     * Opens KuaiDiPingJiaFragment; shown only for orderStatus 9.
     */
    @BindView(R.id.tvButton4)
    TextView tvButton4;
    /**
     * Asks for confirmation, then calls ShouHuoMethod; shown only for orderStatus 6 and 8.
     */
    @BindView(R.id.tvButton5)
    TextView tvButton5;
    /**
     * Opens ChaKanWuLiuFragment; shown only for orderStatus 6, 7 and 8.
     */
    @BindView(R.id.tvButton6)
    TextView tvButton6;
    /**
     * Opens TuiKuanDetailFragment. Shown for orderStatus A, B and C, and for every refundStatus
     * except 7 and 13 when refund is 1.
     */
    @BindView(R.id.tvButton7)
    TextView tvButton7;
    /**
     * Opens ChatFra with the shop fields stored by the last detail response.
     */
    @BindView(R.id.tvCall)
    TextView tvCall; // 联系商家
    /**
     * Its text comes from logisticsNo, the same value tvFuZhi2 copies.
     */
    @BindView(R.id.tvKuaiDi)
    TextView tvKuaiDi; // 快递单号
    /**
     * Visible only for orderStatus 1 and 11 while refund is 0.
     */
    @BindView(R.id.fuKuanView)
    LinearLayout fuKuanView; // 付款的显示隐藏
    /**
     * Copies the orderNo field that getOrderDetail fills; before any response arrives that field
     * is null.
     */
    @BindView(R.id.tvFuZhi)
    TextView tvFuZhi; // 复制的按钮
    @BindView(R.id.tvFuZhi2)
    TextView tvFuZhi2; // 复制快递单号的按钮

    /**
     * Released in onDestroyView; ButterKnife's unbind sets the bound view fields back to null.
     */
    Unbinder unbinder;
    /**
     * Read from the arguments in onCreateView. It is sent as oid in every request and put into
     * bundle as the order key.
     */
    private String orderId;
    /**
     * shopLogo, shopId and shopName are written only by getOrderDetail and read only by the tvCall
     * handler.
     */
    private String shopLogo;
    private String shopId;
    private String shopName;
    /**
     * Passed to PaymentFra under realAmount; it comes from the response's realAmount, not from the
     * amount shown in tv8.
     */
    private String realAmount; // 实际支付钱
    private String orderNo;   // 订单编号
    private String logisticsNo; // 快递单号
    /**
     * One Bundle is reused for every screen this fragment opens, so keys put by earlier clicks
     * stay in it. For example, after a goods item sets gid, a later payment launch still carries
     * gid along with id and realAmount.
     */
    private Bundle bundle;
    /**
     * Holds the most recently shown pickup-code dialog; the dialog's close button dismisses it
     * through this field.
     */
    private MyDialog mMyDialog;
    /**
     * Filled by getOrderDetail and used for both the QR text and the code label in
     * tanShouKuanDialog.
     */
    private String pickCode; // 提货码

    /**
     * Fixed title text returned to the TitleFragment base.
     */
    @Override
    public String getTitleName() {
        return "订单详情";
    }

    /**
     * Right-hand label text; the status cases toggle act.right, which their comments mark with
     * this same text.
     */
    @Override
    public String rightText() {
        return "申请退款";
    }

    /**
     * Puts orderId into the shared bundle and opens ShenQingTuIKuanFragment. The bundle is created
     * in onCreateView, so this relies on the view already existing.
     */
    @Override
    public void onRightClicked(View v) {
        bundle.putString("orderId", orderId);
        ActivitySwitcher.startFragment(getActivity(), ShenQingTuIKuanFragment.class, bundle);
    }

    /**
     * EventBus subscriber. ThreadMode.POSTING runs it on the thread that posted the event, with no
     * thread switch. deleteOrderMethod and ShouHuoMethod post type 2 from their success callbacks,
     * so those posts reach this method and refetch the same orderId.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(MessageEvent messageEvent) {
        // Any other message type is ignored.
        if (messageEvent.getMessageType() == 2) {
            // 刷新数据
            getOrderDetail(orderId);
        }
    }

    /**
     * Views are bound before the request starts because its callback writes to them, and bundle is
     * created before returning so that click handlers can use it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context and no parent; container must be non-null here
        // because its context is read directly.
        View view = View.inflate(container.getContext(), R.layout.myzitiorderinfodetailfragment_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must be present; if they lack the key, orderId is null and is sent as oid
        // as it is.
        orderId = getArguments().getString("orderId");
        // EventBus throws when the same subscriber registers twice, so this check keeps a
        // re-created view from failing; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bundle = new Bundle();
        // The request is asynchronous; the views are filled later in onSuccess.
        getOrderDetail(orderId);
        return view;
    }

    /**
     * Posts mid and oid as JSON to CuiUrl.orderDetail and renders the reply. Called from
     * onCreateView, from getEventmessage on type 2, and from ShouHuoMethod after a confirm.
     */
    private void getOrderDetail(String oid) {
        Map<String, Object> params = new HashMap<>();
        // mid is the session value under UID_SP; the delete and confirm requests send the same two
        // keys.
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(this.getContext(), CuiUrl.orderDetail, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            // On error nothing on screen changes; the views keep what the previous response set.
            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The reply can arrive after onDestroyView. By then getView() is null and the
                // unbound view fields are null, so the method returns before writing to any of
                // them.
                if (MyZiTiOrderInfoDetailFragment.this.getView() == null || MyZiTiOrderInfoDetailFragment.this.getActivity() == null) {
                    return;
                }
                // The placeholder and the error image are the same, so a failed load looks the
                // same as one still in progress.
                Glide.with(MyZiTiOrderInfoDetailFragment.this.getActivity())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.imageerror)
                                .error(R.mipmap.imageerror))
                        .load(resultBean.headurl)
                        .into(imageShopLogo);
                tv2.setText(resultBean.leaderName + "  " + resultBean.mobile);  // 团长名字和电话
                tv3.setText(resultBean.district + "  " + resultBean.location + "  " + resultBean.communityName);  // 地址

                // Counts the entries in goodsList: a list of three entries shows 共3件商品.
                tv4.setText("共" + resultBean.goodsList.size() + "件商品");
                tv5.setText("商品总额： ¥" + resultBean.goodsAmount);

                tv6.setText("- ¥ " + resultBean.couponValue); // 优惠券金额
                tv8.setText("¥ " + resultBean.amount); // 实际付款的钱
                tv9.setText(resultBean.orderNo); // 订单编号
                // Stored for the copy buttons: tvFuZhi copies orderNo and tvFuZhi2 copies
                // logisticsNo.
                orderNo = resultBean.orderNo;
                logisticsNo = resultBean.logisticsNo;
                tvKuaiDi.setText(resultBean.logisticsNo); // 快递单号
                // Kept for tanShouKuanDialog, which builds both the QR text and the code label
                // from it.
                pickCode = resultBean.pickCode; // 自提码
                tv10.setText(resultBean.placeDate);
                // TextUtils.isEmpty treats null and the empty string alike, so either one shows
                // the 暂无留言 fallback.
                if (!TextUtils.isEmpty(resultBean.memberRemarks)) {
                    tvRemarks.setText(resultBean.memberRemarks);
                } else {
                    tvRemarks.setText("暂无留言");
                }

                // These are read only when tvCall opens the chat screen.
                shopLogo = resultBean.shopLogo;
                shopId = resultBean.shopId;
                shopName = resultBean.shopName;

                tv13.setText(resultBean.sendDate); // 送货时间
                tv14.setText(resultBean.takeDate); // 取货时间

                realAmount = resultBean.realAmount; // 自提的钱

                // A new manager and adapter are set on every response, so a refresh replaces the
                // list rather than updating it in place.
                recyclerView.setLayoutManager(new LinearLayoutManager(MyZiTiOrderInfoDetailFragment.this.getActivity()));
                KuaiDiInfoDetailAdapter kuaiDiInfoDetailAdapter = new KuaiDiInfoDetailAdapter(MyZiTiOrderInfoDetailFragment.this.getActivity(), resultBean.goodsList);
                recyclerView.setAdapter(kuaiDiInfoDetailAdapter);
                kuaiDiInfoDetailAdapter.notifyDataSetChanged();
                // Each tap puts the tapped gid into the shared bundle and opens CommodityFra with
                // it.
                kuaiDiInfoDetailAdapter.setOnItemClickListener(new KuaiDiInfoDetailAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(String gid) {
                        // 跳转到商品详情
                        bundle.putString("gid", gid);
                        ActivitySwitcher.startFragment(MyZiTiOrderInfoDetailFragment.this.getActivity(), CommodityFra.class, bundle);
                    }
                });


                // Chooses the status display. When refund is 0 the code switches on orderStatus;
                // when refund is 1 it switches on received and then refundStatus. Codes with no
                // matching case leave every view as the previous response left it. Each of these
                // strings must be non-null when its switch is reached, since a switch on a null
                // String throws NullPointerException.
                String refund = resultBean.refund;
                // These stay null unless their branch assigns them.
                String refundStatus = null;
                String received = null;
                String orderStatus = null;

                switch (refund) {
                    case "0":
                        // 0表示没有退货申请
                        orderStatus = resultBean.orderStatus;
                        // With orderStatus 6, the case below shows xinXiView1, xinXiView2 and
                        // buttons 3, 5 and 6, and makes act.right visible. Across this switch
                        // act.right is visible only for 3, 6, 7, 8 and C, and is GONE for the
                        // rest.
                        switch (orderStatus) {
                            // The only case with the pay button, and the only one that writes
                            // tv15.
                            case "1":
                                // 待支付
                                tv15.setText(resultBean.goodsAmount);
                                tv1.setText("订单当前状态: 待支付");
                                tv11.setText("待支付");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.VISIBLE);
                                xinXiView1.setVisibility(View.GONE);
                                xinXiView2.setVisibility(View.GONE);
                                xinXiView3.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.VISIBLE); // 立即付款
                                tvButton2.setVisibility(View.GONE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.GONE); // 申请退款
                                break;
                            // Nothing can be done here: the button area, the payment section and
                            // the info sections are all hidden.
                            case "2":
                                // 待接单
                                tv1.setText("订单当前状态: 待接单");
                                tv11.setText("待接单");
                                allButtonView.setVisibility(View.GONE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.GONE);
                                xinXiView2.setVisibility(View.GONE);
                                xinXiView3.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.GONE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.GONE); // 申请退款
                                break;
                            // Same hidden layout as case 2, except that act.right is shown.
                            case "3":
                                // 待发货
                                tv1.setText("订单当前状态: 待发货");
                                tv11.setText("待发货");
                                allButtonView.setVisibility(View.GONE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.GONE);
                                xinXiView2.setVisibility(View.GONE);
                                xinXiView3.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.GONE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.VISIBLE); // 申请退款
                                break;
                            // Shares its text and visibility with case 8: pickup code, confirm and
                            // logistics buttons, plus act.right.
                            case "6":
                                // 待自提
                                tv1.setText("订单当前状态: 待自提");
                                tv11.setText("待自提");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.VISIBLE);
                                xinXiView2.setVisibility(View.VISIBLE);
                                xinXiView3.setVisibility(View.GONE);

                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.GONE); // 删除订单
                                tvButton3.setVisibility(View.VISIBLE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.VISIBLE); // 确认收货
                                tvButton6.setVisibility(View.VISIBLE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.VISIBLE); // 申请退款
                                break;
                            // Logistics is the only button; unlike 6 and 8, there is no pickup
                            // code or confirm button.
                            case "7":
                                // 团长待收货
                                tv1.setText("订单当前状态: 团长待收货");
                                tv11.setText("团长待收货");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.VISIBLE);
                                xinXiView2.setVisibility(View.VISIBLE);
                                xinXiView3.setVisibility(View.GONE);

                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.GONE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.VISIBLE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.VISIBLE); // 申请退款
                                break;
                            // Identical to case 6, status text included.
                            case "8":
                                // 待自提
                                tv1.setText("订单当前状态: 待自提");
                                tv11.setText("待自提");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.VISIBLE);
                                xinXiView2.setVisibility(View.VISIBLE);
                                xinXiView3.setVisibility(View.GONE);

                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.GONE); // 删除订单
                                tvButton3.setVisibility(View.VISIBLE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.VISIBLE); // 确认收货
                                tvButton6.setVisibility(View.VISIBLE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.VISIBLE); // 申请退款
                                break;
                            // The only case with the rating button; xinXiView3 appears here and in
                            // case 10.
                            case "9":
                                tv1.setText("订单当前状态: 已完成");
                                tv11.setText("已完成");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.VISIBLE);
                                xinXiView2.setVisibility(View.VISIBLE);
                                xinXiView3.setVisibility(View.VISIBLE);

                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.GONE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.VISIBLE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.GONE); // 申请退款
                                break;
                            // All three info sections show but the button area is hidden, so no
                            // action is offered.
                            case "10":
                                tv1.setText("订单当前状态: 已评价");
                                tv11.setText("已评价");
                                allButtonView.setVisibility(View.GONE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.VISIBLE);
                                xinXiView2.setVisibility(View.VISIBLE);
                                xinXiView3.setVisibility(View.VISIBLE);

                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.GONE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.GONE); // 申请退款
                                break;
                            // The payment section stays visible, with delete as the only button.
                            case "11":
                                tv1.setText("订单当前状态: 商家拒单");
                                tv11.setText("商家拒单");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.VISIBLE);
                                xinXiView1.setVisibility(View.GONE);
                                xinXiView2.setVisibility(View.GONE);
                                xinXiView3.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.GONE); // 申请退款
                                break;
                            // Delete is the only button; the payment and info sections are hidden.
                            case "12":
                                tv1.setText("订单当前状态: 已取消");
                                tv11.setText("已取消");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.GONE);
                                xinXiView2.setVisibility(View.GONE);
                                xinXiView3.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.GONE); // 退款详情
                                act.right.setVisibility(View.GONE); // 申请退款
                                break;
                            // Refund detail is the only button, and act.right is hidden.
                            case "A":
                                tv1.setText("订单当前状态: 退款中");
                                tv11.setText("退款中");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.GONE);
                                xinXiView2.setVisibility(View.GONE);
                                xinXiView3.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.GONE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                act.right.setVisibility(View.GONE); // 申请退款
                                break;
                            // Offers both delete and refund detail.
                            case "B":
                                tv1.setText("订单当前状态: 已退款");
                                tv11.setText("已退款");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.GONE);
                                xinXiView2.setVisibility(View.GONE);
                                xinXiView3.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                act.right.setVisibility(View.GONE); // 申请退款
                                break;
                            // Same buttons as B, but act.right is made visible.
                            case "C":
                                tv1.setText("订单当前状态: 商家已拒绝");
                                tv11.setText("商家已拒绝");
                                allButtonView.setVisibility(View.VISIBLE);
                                fuKuanView.setVisibility(View.GONE);
                                xinXiView1.setVisibility(View.GONE);
                                xinXiView2.setVisibility(View.GONE);
                                xinXiView3.setVisibility(View.GONE);
                                tvButton1.setVisibility(View.GONE); // 立即付款
                                tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                tvButton3.setVisibility(View.GONE); // 提货码
                                tvButton4.setVisibility(View.GONE); // 评价
                                tvButton5.setVisibility(View.GONE); // 确认收货
                                tvButton6.setVisibility(View.GONE); // 查看物流
                                tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                act.right.setVisibility(View.VISIBLE); // 申请退款
                                break;
                        }
                        break;
                    // Every case in this branch sets act.right to INVISIBLE, which keeps its
                    // layout space, while the refund 0 branch uses GONE or VISIBLE. The payment
                    // and info sections stay hidden, and the pay, rate, confirm and logistics
                    // buttons never show here.
                    case "1":
                        // 1表示有退货申请
                        refundStatus = resultBean.refundStatus;
                        // received selects the inner switch; only 0 and 1 are handled.
                        received = resultBean.received;
                        switch (received) {
                            case "0":
                                // 商品还未收到
                                switch (refundStatus) {
                                    // Refund detail is the only button while the request is open.
                                    case "1":
                                        tv1.setText("订单当前状态: 退款处理中");
                                        tv11.setText("退款处理中");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Shows only refund detail, while 6, 11 and 12 show the same
                                    // text and also offer delete.
                                    case "2":
                                        tv1.setText("订单当前状态: 退款成功");
                                        tv11.setText("退款成功");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Delete and refund detail both show after the refusal.
                                    case "3":
                                        tv1.setText("订单当前状态: 商家拒绝退款");
                                        tv11.setText("商家拒绝退款");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    case "4":
                                        tv1.setText("订单当前状态: 退款中");
                                        tv11.setText("退款中");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Same text and buttons as 4 and 9.
                                    case "5":
                                        tv1.setText("订单当前状态: 退款中");
                                        tv11.setText("退款中");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Delete appears alongside refund detail.
                                    case "6":
                                        tv1.setText("订单当前状态: 退款成功");
                                        tv11.setText("退款成功");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Replaces refund detail with the pickup code button, as 13
                                    // does.
                                    case "7":
                                        tv1.setText("订单当前状态: 待收货或正常订单状态");
                                        tv11.setText("待收货或正常订单状态");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.VISIBLE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.GONE); // 退款详情
                                        break;
                                    // Refund detail is the only button.
                                    case "8":
                                        tv1.setText("订单当前状态: 客服已介入");
                                        tv11.setText("客服已介入");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    case "9":
                                        tv1.setText("订单当前状态: 退款中");
                                        tv11.setText("退款中");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Delete and refund detail both show.
                                    case "10":
                                        tv1.setText("订单当前状态: 退款失败");
                                        tv11.setText("退款失败");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // 11 and 12 show the same text and buttons as 6.
                                    case "11":
                                        tv1.setText("订单当前状态: 退款成功");
                                        tv11.setText("退款成功");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    case "12":
                                        tv1.setText("订单当前状态: 退款成功");
                                        tv11.setText("退款成功");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Same display as 7.
                                    case "13":
                                        tv1.setText("订单当前状态: 待收货或正常订单状态");
                                        tv11.setText("待收货或正常订单状态");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.VISIBLE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.GONE); // 退款详情
                                        break;
                                }
                                break;
                            // Reached when received is 1; the buttons for each code match the
                            // received 0 switch.
                            case "1":
                                // 商品已收到
                                switch (refundStatus) {
                                    // Refund detail is the only button while the return is being
                                    // handled.
                                    case "1":
                                        tv1.setText("订单当前状态: 退货处理中");
                                        tv11.setText("退货处理中");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Same buttons as 1; only the text changes.
                                    case "2":
                                        tv1.setText("订单当前状态: 同意退货待寄出");
                                        tv11.setText("同意退货待寄出");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    case "3":
                                        tv1.setText("订单当前状态: 商家已拒绝");
                                        tv11.setText("商家已拒绝");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Refund detail is the only button.
                                    case "4":
                                        tv1.setText("订单当前状态: 已退回，待签收");
                                        tv11.setText("已退回，待签收");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Worked case: refund 1, received 1 and refundStatus 5 set
                                    // tv11 to 买家已退货，请等待确认收货, and refund detail is the only button.
                                    case "5":
                                        tv1.setText("订单当前状态: 买家已退货，请等待确认收货");
                                        tv11.setText("买家已退货，请等待确认收货");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Delete appears alongside refund detail, as for 10, 11 and
                                    // 12.
                                    case "6":
                                        tv1.setText("订单当前状态: 退款成功");
                                        tv11.setText("退款成功");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // The text here is 已撤销, where the received 0 switch shows a
                                    // different text for this code; the pickup code button
                                    // replaces refund detail.
                                    case "7":
                                        tv1.setText("订单当前状态: 已撤销");
                                        tv11.setText("已撤销");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.VISIBLE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.GONE); // 退款详情
                                        break;
                                    // Same text and buttons as 8 in the received 0 switch.
                                    case "8":
                                        tv1.setText("订单当前状态: 客服已介入");
                                        tv11.setText("客服已介入");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    case "9":
                                        tv1.setText("订单当前状态: 退款中");
                                        tv11.setText("退款中");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    case "10":
                                        tv1.setText("订单当前状态: 退款失败");
                                        tv11.setText("退款失败");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    case "11":
                                        tv1.setText("订单当前状态: 退款成功");
                                        tv11.setText("退款成功");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    case "12":
                                        tv1.setText("订单当前状态: 退款成功");
                                        tv11.setText("退款成功");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.VISIBLE); // 删除订单
                                        tvButton3.setVisibility(View.GONE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.VISIBLE); // 退款详情
                                        break;
                                    // Same display as 7 in this switch.
                                    case "13":
                                        tv1.setText("订单当前状态: 已撤销");
                                        tv11.setText("已撤销");
                                        act.right.setVisibility(View.INVISIBLE);
                                        allButtonView.setVisibility(View.VISIBLE);
                                        fuKuanView.setVisibility(View.GONE);
                                        xinXiView1.setVisibility(View.GONE);
                                        xinXiView2.setVisibility(View.GONE);
                                        xinXiView3.setVisibility(View.GONE);

                                        tvButton1.setVisibility(View.GONE); // 立即付款
                                        tvButton2.setVisibility(View.GONE); // 删除订单
                                        tvButton3.setVisibility(View.VISIBLE); // 提货码
                                        tvButton4.setVisibility(View.GONE); // 评价
                                        tvButton5.setVisibility(View.GONE); // 确认收货
                                        tvButton6.setVisibility(View.GONE); // 查看物流
                                        tvButton7.setVisibility(View.GONE); // 退款详情
                                        break;
                                }
                                break;
                        }
                        break;
                }
            }
        });
    }


    /**
     * Unregisters from EventBus so type 2 events stop starting requests, then unbinds the views. A
     * request still in flight is stopped by the getView() check in getOrderDetail's callback.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * ButterKnife routes clicks on these ten views here. Each case reads orderId or fields stored
     * by the last detail response.
     */
    @OnClick({R.id.tvCall, R.id.tvFuZhi, R.id.tvFuZhi2, R.id.tvButton1, R.id.tvButton2, R.id.tvButton3,
            R.id.tvButton4, R.id.tvButton5, R.id.tvButton6, R.id.tvButton7})
    public void onClick(View view) {
        switch (view.getId()) {
            // Puts id, realAmount and ShequOrZiti into the shared bundle before opening
            // PaymentFra.
            case R.id.tvButton1:
                // 支付
                bundle.putString("id", orderId);
                bundle.putString("realAmount", realAmount);
                // 区分社区还是自提上门的  1表示社区 2表示自提上门
                bundle.putString("ShequOrZiti", "2");
                ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                break;
            // StyledDialog.init runs before the alert is built. The second listener, labeled 确定 by
            // setBtnText, sends the delete; the first does nothing.
            case R.id.tvButton2:
                // 删除订单
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r" + "是否删除订单?", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }

                    @Override
                    public void onSecond() {
                        deleteOrderMethod(orderId);
                    }
                }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                break;
            // pickCode is whatever the last response set; before any response it is null, and
            // string concatenation then writes null into the QR text and the label.
            case R.id.tvButton3:
                // 提货码
                tanShouKuanDialog(pickCode, orderId);
                break;
            case R.id.tvButton4:
                // 评价
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), KuaiDiPingJiaFragment.class, bundle);
                break;
            // Same confirmation pattern as delete; the second button calls ShouHuoMethod.
            case R.id.tvButton5:
                // 确认收货
                StyledDialog.init(mContext);
                StyledDialog.buildIosAlert("", "\r" + "是否确认收货?", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }

                    @Override
                    public void onSecond() {
                        ShouHuoMethod(orderId);
                    }
                }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                break;
            case R.id.tvButton6:
                // 查看物流
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                break;
            case R.id.tvButton7:
                // 退款详情
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), TuiKuanDetailFragment.class, bundle);
                break;
            // Copies orderNo under the clip label Label; the toast is shown before setPrimaryClip
            // runs, and getActivity() must be non-null here.
            case R.id.tvFuZhi:
                // 复制订单编号
                ToastUtil.show("复制成功");
                // Gets a handle to the clipboard service.
                ClipboardManager cm = (ClipboardManager) (this.getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE));
                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData mClipData = ClipData.newPlainText("Label", orderNo);
                // 把数据集设置（复制）到剪贴板
                cm.setPrimaryClip(mClipData);
                break;
            // Same steps as tvFuZhi, applied to logisticsNo.
            case R.id.tvFuZhi2:
                // 复制快递单号
                ToastUtil.show("复制成功");
                // Gets a handle to the clipboard service.
                ClipboardManager cm2 = (ClipboardManager) (this.getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE));
                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData mClipData2 = ClipData.newPlainText("Label", logisticsNo);
                // 把数据集设置（复制）到剪贴板
                cm2.setPrimaryClip(mClipData2);
                break;
            // Writes shopLogo into the static field AppConsts.liaotianduifangtouxiang, which any
            // later reader sees. It then passes shopId as fromUserId and shopName as nick.
            case R.id.tvCall:
                // 联系商家
                AppConsts.liaotianduifangtouxiang = shopLogo;
                bundle.putString("fromUserId", shopId);
                bundle.putString("nick", shopName);
                // avatar is the user's own icon, read from the session key user_icon.
                bundle.putString("avatar", SPTool.getSessionValue("user_icon"));
                bundle.putString("selfAvatar", "");
                ActivitySwitcher.startFragment(getActivity(), ChatFra.class, bundle);
                break;
        }
    }

    /**
     * Sends mid and oid to CuiUrl.deleteOrder. On success it posts MessageEvent type 2, which this
     * fragment's own getEventmessage also receives and answers with one more detail request. It
     * then closes the screen through act.finishSelf after 500 ms.
     */
    private void deleteOrderMethod(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(this.getContext(), CuiUrl.deleteOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // The first argument, 2, is the type that getEventmessage checks; the other twelve
                // arguments are null.
                EventBus.getDefault().post(new MessageEvent(2, null, null, null, null, null, null, null, null, null, null, null, null));
                // new Handler() binds to the Looper of the thread running onSuccess, so finishSelf
                // runs on that same thread 500 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        act.finishSelf();
                    }
                }, 500);
            }
        });
    }

    /**
     * Sends mid and oid to CuiUrl.confirmOrder through the inherited mOkHttpHelper with a plain
     * BaseCallback. Every hook in that callback except onSuccess is empty.
     */
    private void ShouHuoMethod(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        mOkHttpHelper.post_json(this.getContext(), CuiUrl.confirmOrder, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // This post also reaches getEventmessage in this fragment, so together with the
                // next line the detail is requested twice after one confirm.
                EventBus.getDefault().post(new MessageEvent(2, null, null, null, null, null, null, null, null, null, null, null, null));
                getOrderDetail(orderId);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * Shows a cancelable dialog with a QR code of "LXKJ,pickCode,orderId" and the code as text. For
     * example, pickCode 8821 and orderId 1045 encode "LXKJ,8821,1045".
     */
    private void tanShouKuanDialog(String pickCode, String orderId) {
        // Inflates dialog_goutong3 with no parent and wraps it in MyDialog. Views are looked up on
        // the inflated view, so filling them after show() still updates the open dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_goutong3, null);
        mMyDialog = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme2);
        // Cancelable, so the back key closes the dialog as well as guanImage does.
        mMyDialog.setCancelable(true);
        mMyDialog.show();
        ImageView imageRcCode = (ImageView) view.findViewById(R.id.imageRcCode); // 二维码
        TextView tv1Code = (TextView) view.findViewById(R.id.tv1Code);
        Bitmap qrCode2 = Create2DCode("LXKJ," + pickCode + "," + orderId);
        // Create2DCode returns null when encoding fails, and setImageBitmap(null) leaves the image
        // empty.
        imageRcCode.setImageBitmap(qrCode2);
        tv1Code.setText("提货码: " + pickCode);
        // Dismisses through mMyDialog, which at this point holds the dialog just created.
        view.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
    }


    /**
     * 生成二维码图片
     */
    public static Bitmap Create2DCode(String str) {
        // Encodes str as a QR code requested at 500 by 500 and returns it as a bitmap, or returns
        // null when ZXing throws WriterException. It is static and uses none of the fragment's
        // state.
        try {
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 500, 500);
            // The dimensions are read back from the matrix rather than assumed to be 500, since
            // the writer can return a larger matrix than requested.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // One int per pixel, stored row by row: 500 by 500 gives 250000 ints, about 1 MB.
            int[] pixels = new int[width * height];

            // 只填充黑色像素，其余保持透明
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: with a width of 500, the module at x 3, y 2 goes to 2 * 500
                    // + 3 = 1003. 0xff000000 is opaque black, and untouched entries stay 0.
                    if (bitMatrix.get(x, y))
                        pixels[y * width + x] = 0xff000000;
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Copies the whole array into the bitmap from the top-left corner, using width as the
            // stride between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after the catch, so null means the encode failed.
        return null;
    }
}
