/*
 * Shows one group-leader order, loaded from the server by its id, and lets the user act on it.
 * onCreateView reads orderId and pickCode from the arguments and calls getOrderDetail, whose
 * success callback fills the text fields and the goods list, and uses orderStatus to choose which
 * buttons and sections are visible. Button taps open other screens through one shared bundle, or
 * call the service phone after a CALL_PHONE request with code 1004, or send a confirm-receipt or
 * pick-code sign request. Both of those requests call getOrderDetail again on success, so the
 * screen then shows the new status.
 */
package com.dorrivik.xiandaojiaqishou.tuanzhang;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.dorrivik.xiandaojiaqishou.R;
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
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.basices.CommodityFra;
import com.dorrivik.xiandaojiaqishou.ui.fragment.system.WebFra;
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

/**
 * 订单详情
 */
public class TuanZhangOrderDetailInfoFragment extends TitleFragment {
    private static final String TAG = "TuanZhangOrderDetailInf";

    @BindView(R.id.imageLogo)
    ImageView imageLogo; //头像

    @BindView(R.id.tvFuZhi)
    TextView tvFuZhi;    //复制
    @BindView(R.id.tiShi)
    TextView tiShi;      //说明提示

    @BindView(R.id.tv1)
    TextView tv1;    //订单当前状态
    @BindView(R.id.tv2)
    TextView tv2;    //商品信息姓名
    @BindView(R.id.tv3)
    TextView tv3;    //手机号

    @BindView(R.id.tv4)
    TextView tv4;  //共多少件商品
    @BindView(R.id.tv5)
    TextView tv5;   //商品总价
    @BindView(R.id.tv6)
    TextView tv6;    //商家优惠券-
    @BindView(R.id.tv7)
    TextView tv7;   //运费
    @BindView(R.id.tv8)
    TextView tv8;   //实付时金额

    @BindView(R.id.tv9)
    TextView tv9;   //订单编号
    @BindView(R.id.tv10)
    TextView tv10;  //下单时间
    @BindView(R.id.tv11)
    TextView tv11;   //订单状态
    @BindView(R.id.tv12)
    TextView tv12;   //物流单号

    @BindView(R.id.tv13)
    TextView tv13; //发货时间
    /**
     * Filled with the order's takeDate on each successful load.
     */
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tvDay)
    TextView tvDay;   //自动收货时间
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;   //买家留言

    @BindView(R.id.xinXiView1)
    LinearLayout xinXiView1;  //物流View
    /**
     * Shown or hidden together with xinXiView1: it is visible for statuses 7, 8, 9 and 10 and gone
     * for the other listed codes.
     */
    @BindView(R.id.xinXiView2)
    LinearLayout xinXiView2;
    @BindView(R.id.xinXiView3)
    LinearLayout xinXiView3; //确认收货后显示的View

    @BindView(R.id.tvButton1)
    TextView tvButton1;   //按钮1
    @BindView(R.id.tvButton2)
    TextView tvButton2;   //按钮2
    @BindView(R.id.tvButton3)
    TextView tvButton3;   //按钮3
    @BindView(R.id.tvButton4)
    TextView tvButton4;   //按钮4
    /**
     * Container of the four action buttons. It is visible only for statuses 7 and 8, so a button
     * marked visible inside it stays off screen in any other status.
     */
    @BindView(R.id.allButtonView)
    RelativeLayout allButtonView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the ButterKnife binding made in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Set from the detail response. The copy button puts whatever this holds on the clipboard, so
     * before the first successful load it copies this initial value.
     */
    private String orderNo = "";
    /**
     * Read once from the arguments. It is used for every detail reload, for the confirm-receipt
     * request and for the logistics screen.
     */
    private String orderId;
    /**
     * Read from the arguments and used only to pre-fill the pick-code field. The code that is sent
     * is whatever the user leaves in that field.
     */
    private String pickCode;
    /**
     * One Bundle reused for every screen launched from here. Keys put for one launch (title, url,
     * orderId, gid) stay in it for later launches.
     */
    private Bundle bundle;
    /**
     * Replaced with resultBean.phone on each successful load. Button 1 starts a call only when
     * this is non-empty.
     */
    private String keFuPhone = "";//客服电话

    @Override
    public String getTitleName() {
        return "订单详情";
    }


    /**
     * Unbinds the views once the layout is gone. Network callbacks that arrive later are stopped
     * by the activity and view check in getOrderDetail, not here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_my_tuanzhang_order_info_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Needs arguments carrying orderId and pickCode. If getArguments() is null, this line
        // throws.
        pickCode = getArguments().getString("pickCode");
        orderId = getArguments().getString("orderId");

        // Created once per view; the click handlers and the goods list write into it.
        bundle = new Bundle();
        // Starts the first load only after binding, so the success callback finds the views
        // already set.
        getOrderDetail(orderId);
        return rootView;
    }

    /**
     * One handler for all six bound views, chosen by view id.
     */
    @OnClick({R.id.tiShi, R.id.tvFuZhi, R.id.tvButton1, R.id.tvButton2, R.id.tvButton3, R.id.tvButton4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tiShi://运费说明
                bundle.putString("title", "运费说明");
                bundle.putString("url", CuiUrl.web_view_8);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.tvFuZhi://复制　
                ToastUtil.show("复制成功");
                // Copies the current orderNo as plain text. The success toast is shown before the
                // copy is made.
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", orderNo);
                cm.setPrimaryClip(mClipData);
                break;

            case R.id.tvButton1://按钮1 ， 联系客服
                // Nothing happens when the load has not yet finished or when the response carried
                // no phone.
                if (!TextUtils.isEmpty(keFuPhone)) {
                    callPhone();
                }
                break;

            case R.id.tvButton2://按钮2 ，查看物流信息
                // The logistics screen gets the order id through the shared bundle.
                bundle.putString("orderId", orderId);
                ActivitySwitcher.startFragment(getActivity(), ChaKanWuLiuFragment.class, bundle);
                break;
            case R.id.tvButton3://按钮3 ，确认收货
                StyledDialog.init(mContext);
                // Only the second callback, on the button labelled 确定, sends the confirmation; the
                // first callback has an empty body.
                StyledDialog.buildIosAlert("", "\r是否确认收货?", new MyDialogListener() {
                    @Override
                    public void onFirst() {
                    }

                    @Override
                    public void onSecond() {
                        ShouHuoMethod(orderId);
                    }
                }).setBtnColor(R.color.color_333, R.color.mainColor, 0).setBtnText("取消", "确定").show();
                break;
            case R.id.tvButton4://按钮4 ，输入提货码
                // Opens the pick-code dialog, pre-filled with the pickCode from the arguments.
                updateUserInfoTan();
                break;
        }
    }


    /**
     * Builds a dialog for entering the pick code. The cancel text and the close icon only dismiss
     * it, while OK checks the input and submits it.
     */
    private void updateUserInfoTan() {//签收
        View inflate = getLayoutInflater().inflate(R.layout.dialog_goutong2, null);
        // Stored in mMyDialog so the listeners below can dismiss it.
        mMyDialog = new MyDialog(getActivity(), 0, 0, inflate, R.style.DialogTheme2);
        mMyDialog.setCancelable(false);
        mMyDialog.show();
        EditText edit1 = inflate.findViewById(R.id.edit1);
        edit1.setText(pickCode);

        inflate.findViewById(R.id.quxiaoTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.guanImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.okID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so whitespace alone counts as empty: "  " trims to
                // "", shows the empty-code toast and sends no request.
                String trim = edit1.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.show("提货码不能为空");
                    return;
                }
                // The dialog stays open while the request runs; refundSendMethod dismisses it on
                // success and on error.
                refundSendMethod(edit1.getText().toString().trim(), mMyDialog);
            }
        });

    }

    /**
     * Posts the member id from the session and the entered pick code to the sign endpoint. The
     * parameter pickCode hides the field of the same name. Both success and error dismiss the
     * dialog, but only success reloads the detail so the new status appears.
     */
    private void refundSendMethod(String pickCode, MyDialog dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("pickCode", pickCode);

        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderSignOrder, params, new SpotsCallBack<CuiResultBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                dialog.dismiss();
                getOrderDetail(orderId);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                dialog.dismiss();
            }

        });
    }

    /**
     * Linked to request code 1004 by the permission proxy. It runs once the CALL_PHONE request is
     * granted, or directly on older systems, and dials keFuPhone.
     */
    @PermissionGrant(1004)
    public void pmsLocationSuccess() {
        TellUtil.tell(getActivity(), keFuPhone);
    }

    /**
     * 打电话
     */
    private void callPhone() {
        if (keFuPhone != null) {
            // From API 23 the permission is requested at runtime and the call waits for the grant
            // callback. Below 23 it dials at once.
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
            } else {
                pmsLocationSuccess();
            }
        }

    }


    /**
     * Posts the confirm-receipt request for order oid. Only onSuccess has a body, so a failure, an
     * error or a raw response leaves the screen unchanged.
     */
    private void ShouHuoMethod(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderConfirmOrder, params, new BaseCallback<CuiResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, CuiResultBean bean) {

                // Posts a MessageEvent with first argument 2 and every other argument null on the
                // default EventBus. The detail is reloaded after that.
                EventBus.getDefault().post(new MessageEvent(2, null, null, null, null, null, null, null, null, null, null, null, null));
                getOrderDetail(orderId);
            }
        });
    }



    /**
     * The pick-code dialog; each call to updateUserInfoTan replaces it with a new one.
     */
    private MyDialog mMyDialog;


    /**
     * Posts the member id and order id to the detail endpoint. On success it rebuilds the whole
     * screen from the response; on error it leaves the earlier content as it was.
     */
    private void getOrderDetail(String oid) {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("oid", oid);
        OkHttpHelper.getInstance().post_json(getContext(), CuiUrl.leaderOrderDetail, params, new SpotsCallBack<CuiResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CuiResultBean resultBean) {
                // Stops here when the response comes after the fragment has lost its activity or
                // its view, because Glide and the bound views need both.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                // Loads the avatar from headurl, using the same image while loading and on
                // failure.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror)).load(resultBean.headurl)
                        .into(imageLogo);

                tv2.setText(resultBean.nickname);
                // Kept for button 1 and also shown in the text below.
                keFuPhone = resultBean.phone;
                tv3.setText("手机号: " + resultBean.phone);

                // goodsList must be non-null. Its size gives the count: three goods show "共 3件商品".
                tv4.setText("共 " + resultBean.goodsList.size() + "件商品");
                tv5.setText("商品总额： ¥ " + resultBean.goodsAmount);
                // The coupon value is shown after a minus sign as a discount. Every amount is
                // printed as received, with no formatting.
                tv6.setText("- ¥" + resultBean.couponValue);
                tv7.setText(" ¥ " + resultBean.carriage);
                tv8.setText(" ¥ " + resultBean.amount);

                // Kept so the copy button can use it.
                orderNo = resultBean.orderNo;
                tv9.setText(resultBean.orderNo);
                tv10.setText(resultBean.placeDate);
                tv12.setText(resultBean.logisticsNo);
                tv13.setText(resultBean.sendDate);
                tv14.setText(resultBean.takeDate);

                // Null or empty remarks show the fixed text 暂无留言.
                if (!TextUtils.isEmpty(resultBean.memberRemarks)) {
                    tvRemarks.setText(resultBean.memberRemarks);
                } else {
                    tvRemarks.setText("暂无留言");
                }

                // A new layout manager and adapter are set on each reload, so the list always
                // follows the latest goodsList.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                KuaiDiInfoDetailAdapter adapter = new KuaiDiInfoDetailAdapter(getActivity(), resultBean.goodsList);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Tapping a good opens the commodity screen, with its id stored as gid in the
                // shared bundle.
                adapter.setOnItemClickListener(new KuaiDiInfoDetailAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClickListener(String itemId) {
                        bundle.putString("gid", itemId);
                        ActivitySwitcher.startFragment(getActivity(), CommodityFra.class, bundle);
                    }
                });

                // Sets the two status labels and the visibility of all nine status views. Codes
                // are compared as strings, letters included, so "A" matches but a code not listed
                // skips every case and leaves the earlier visibility as it was.
                switch (resultBean.orderStatus) {
                    case "1":  //待支付
                        tv1.setText("订单当前状态: 待支付");
                        tv11.setText(" 待支付");

                        tvButton1.setVisibility(View.VISIBLE);//显示
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.GONE);//隐藏物流View
                        xinXiView2.setVisibility(View.GONE);//隐藏物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                    case "2":  //待接单
                        tv1.setText("订单当前状态: 待接单");
                        tv11.setText(" 待接单");

                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.GONE);//隐藏物流View
                        xinXiView2.setVisibility(View.GONE);//隐藏物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                    case "3":  //待发货
                        tv1.setText("订单当前状态: 待发货");
                        tv11.setText(" 待发货");

                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.GONE);//隐藏物流View
                        xinXiView2.setVisibility(View.GONE);//隐藏物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                    // Status 7 is the only case that shows the logistics and confirm-receipt
                    // buttons and the auto-receive time.
                    case "7":  //待收货
                        tv1.setText("订单当前状态: 待收货");
                        tv11.setText(" 待收货");

                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.VISIBLE);//显示
                        tvButton3.setVisibility(View.VISIBLE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.VISIBLE);//显示自动收货时间
                        xinXiView1.setVisibility(View.VISIBLE);//显示物流View
                        xinXiView2.setVisibility(View.VISIBLE);//显示物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.VISIBLE);//显示下面按钮的View
                        break;
                    // Status 8 shows the contact and pick-code buttons together with both
                    // logistics sections.
                    case "8":  //待自提
                        tv1.setText("订单当前状态: 待自提");
                        tv11.setText(" 待自提");

                        tvButton1.setVisibility(View.VISIBLE);//显示
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.VISIBLE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.VISIBLE);//显示物流View
                        xinXiView2.setVisibility(View.VISIBLE);//显示物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.VISIBLE);//显示下面按钮的View
                        break;
                    // Statuses 9 and 10 show the after-receipt section and both logistics
                    // sections, with every button hidden.
                    case "9":  //已完成
                        tv1.setText("订单当前状态: 已完成");
                        tv11.setText(" 已完成");

                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.VISIBLE);//显示物流View
                        xinXiView2.setVisibility(View.VISIBLE);//显示物流View
                        xinXiView3.setVisibility(View.VISIBLE);//显示确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                    case "10":  //已评价
                        tv1.setText("订单当前状态: 已评价");
                        tv11.setText(" 已评价");
                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.VISIBLE);//显示物流View
                        xinXiView2.setVisibility(View.VISIBLE);//显示物流View
                        xinXiView3.setVisibility(View.VISIBLE);//显示确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                    // Codes 11, 12, A, B and C hide every section and button, leaving only the
                    // labels and the common fields.
                    case "11":  //商家拒单
                        tv1.setText("订单当前状态: 商家拒单");
                        tv11.setText(" 商家拒单");
                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.GONE);//隐藏物流View
                        xinXiView2.setVisibility(View.GONE);//隐藏物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                    case "12":  //已取消
                        tv1.setText("订单当前状态: 已取消");
                        tv11.setText(" 已取消");
                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.GONE);//隐藏物流View
                        xinXiView2.setVisibility(View.GONE);//隐藏物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                    case "A":  //退款中
                        tv1.setText("订单当前状态: 退款中");
                        tv11.setText(" 退款中");
                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.GONE);//隐藏物流View
                        xinXiView2.setVisibility(View.GONE);//隐藏物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                    case "B":  //已退款
                        tv1.setText("订单当前状态: 已退款");
                        tv11.setText(" 已退款");
                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.GONE);//隐藏物流View
                        xinXiView2.setVisibility(View.GONE);//隐藏物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                    case "C":  //商家已拒绝
                        tv1.setText("订单当前状态: 商家已拒绝");
                        tv11.setText(" 商家已拒绝");
                        tvButton1.setVisibility(View.GONE);//隐藏
                        tvButton2.setVisibility(View.GONE);//隐藏
                        tvButton3.setVisibility(View.GONE);
                        tvButton4.setVisibility(View.GONE);

                        tvDay.setVisibility(View.GONE);//隐藏自动收货时间
                        xinXiView1.setVisibility(View.GONE);//隐藏物流View
                        xinXiView2.setVisibility(View.GONE);//隐藏物流View
                        xinXiView3.setVisibility(View.GONE);//隐藏确认收货后view
                        allButtonView.setVisibility(View.GONE);//隐藏下面按钮的View
                        break;
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


}
