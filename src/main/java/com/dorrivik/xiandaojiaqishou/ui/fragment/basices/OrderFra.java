/*
 * Builds the order confirmation screen from a settlement request, then submits the order. initView
 * reads the arguments and calls settle(), which picks the cart or the single-item endpoint
 * depending on whether cartIds is present. settle() fills the goods list, the amounts and the
 * default address. orderType switches between delivery and self-pickup, and showType() redraws the
 * destination area and the total from this shared state. onActivityResult fills addressId or
 * communityId from the picker screens. placeOrder() sends the same cart-or-single choice with the
 * chosen destination and, on success, opens PaymentFra and closes this screen.
 */
package com.dorrivik.xiandaojiaqishou.ui.fragment.basices;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiaqishou.R;
import com.dorrivik.xiandaojiaqishou.bean.DataListBean;
import com.dorrivik.xiandaojiaqishou.bean.ResultBean;
import com.dorrivik.xiandaojiaqishou.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiaqishou.cuihttp.SPTool;
import com.dorrivik.xiandaojiaqishou.http.SpotsCallBack;
import com.dorrivik.xiandaojiaqishou.http.Url;
import com.dorrivik.xiandaojiaqishou.modeotherfragment.MyAddressFragment;
import com.dorrivik.xiandaojiaqishou.ui.fragment.TitleFragment;
import com.dorrivik.xiandaojiaqishou.utils.PicassoUtil;
import com.dorrivik.xiandaojiaqishou.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.Response;

/**
 * 确认订单：快递配送或社区自提，收货地址或自提点，商品，金额，提交后去支付。
 * 参数 cartIds（购物车结算），或 gid、skuId、count（立即购买）
 */
public class OrderFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.imKuaidi)
    ImageView imKuaidi;
    @BindView(R.id.imShequ)
    ImageView imShequ;
    @BindView(R.id.tvCommunityName)
    TextView tvCommunityName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvDistrict)
    TextView tvDistrict;
    @BindView(R.id.tvSettleDirection)
    TextView tvSettleDirection;
    @BindView(R.id.imIcon)
    RoundedImageView imIcon;
    @BindView(R.id.tvPaymentAcount)
    TextView tvPaymentAcount;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.tvPayment)
    TextView tvPayment;
    Unbinder unbinder;

    /**
     * A non-null cartIds selects the cart endpoints in both settle and placeOrder; otherwise gid,
     * skuId and count describe a single item.
     */
    private String cartIds;
    private String gid;
    private String skuId;
    private String count;
    // 1 快递配送 2 社区自提
    private String orderType = "1";
    /**
     * Empty until settle returns a default address or the user picks one; a delivery order can be
     * placed only once it is non-empty.
     */
    private String addressId = "";
    /**
     * Empty until a pickup point is picked, and reset to empty whenever showType runs in pickup
     * mode.
     */
    private String communityId = "";
    /**
     * goodsAmount and carriage keep the server's strings and are parsed with Double.parseDouble
     * only when the total is shown, so both must be numeric.
     */
    private String goodsAmount = "0";
    private String carriage = "0";
    /**
     * Supplies the name, phone, district and location shown for delivery. It starts as the settle
     * response, and a picked address overwrites those fields.
     */
    private ResultBean address = new ResultBean();
    private List<DataListBean> list = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "确认订单";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must be present, carrying either cartIds or the single-item trio.
        cartIds = getArguments().getString("cartIds");
        gid = getArguments().getString("gid");
        skuId = getArguments().getString("skuId");
        count = getArguments().getString("count");
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(new GoodsAdapter());
        imKuaidi.setOnClickListener(this);
        imShequ.setOnClickListener(this);
        llSite.setOnClickListener(this);
        tvPayment.setOnClickListener(this);
        settle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imKuaidi:
                // Choosing a mode only sets orderType and redraws. The delivery address is not
                // cleared, so switching back to delivery still shows it.
                orderType = "1";
                showType();
                break;
            case R.id.imShequ:
                orderType = "2";
                showType();
                break;
            case R.id.llSite:
                // 快递：选择收货地址；自提：选择团长（自提点）。都以结果码 1 返回
                if (orderType.equals("1")) {
                    // The delivery picker uses request code 1 and the pickup picker uses request
                    // code 2; onActivityResult tells the results apart by these codes.
                    ActivitySwitcher.startFrgForResult(act, MyAddressFragment.class, 1);
                } else {
                    ActivitySwitcher.startFrgForResult(act, ChoiceFra.class, 2);
                }
                break;
            case R.id.tvPayment:
                // The order is submitted only when the destination for the current mode has been
                // chosen.
                if (orderType.equals("1") && addressId.isEmpty()) {
                    ToastUtil.show("请选择收货地址");
                } else if (orderType.equals("2") && communityId.isEmpty()) {
                    ToastUtil.show("请选择自提点");
                } else {
                    placeOrder();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than code 1 with data, such as a cancelled picker, leaves the current
        // choice untouched.
        if (resultCode != 1 || data == null) {
            return;
        }
        if (requestCode == 1) {
            addressId = data.getStringExtra("id");
            address.name = data.getStringExtra("name");
            address.phone = data.getStringExtra("phone");
            address.district = data.getStringExtra("district");
            address.location = data.getStringExtra("location");
            // showType copies the new fields into the destination area when orderType is 1.
            showType();
        } else if (requestCode == 2) {
            // The pickup result is written straight into the views instead of going through
            // showType, because in pickup mode showType resets communityId and the labels.
            communityId = data.getStringExtra("id");
            tvCommunityName.setText(data.getStringExtra("name"));
            tvMobile.setText(data.getStringExtra("phone"));
            tvDistrict.setText(data.getStringExtra("district") + data.getStringExtra("location"));
            PicassoUtil.setImag(getContext(), data.getStringExtra("headurl"), imIcon);
            imIcon.setVisibility(View.VISIBLE);
        }
    }

    // 切换配送方式：快递显示收货地址和运费，自提显示自提点、免运费
    private void showType() {
        // The icon of the selected mode uses xuanze_se and the other uses xuanze_hui, so exactly
        // one icon looks selected.
        imKuaidi.setImageResource(orderType.equals("1") ? R.mipmap.xuanze_se : R.mipmap.xuanze_hui);
        imShequ.setImageResource(orderType.equals("2") ? R.mipmap.xuanze_se : R.mipmap.xuanze_hui);
        if (orderType.equals("1")) {
            imIcon.setVisibility(View.GONE);
            if (address != null && !addressId.isEmpty()) {
                tvCommunityName.setText(address.name);
                tvMobile.setText(address.phone);
                tvDistrict.setText(address.district + address.location);
            } else {
                tvCommunityName.setText("请选择收货地址");
                tvMobile.setText("");
                tvDistrict.setText("");
            }
            tvSettleDirection.setText("运费 ¥" + carriage);
        } else {
            // Entering pickup mode discards any earlier pickup point, so a point must be picked
            // again after each switch.
            communityId = "";
            imIcon.setVisibility(View.GONE);
            tvCommunityName.setText("请选择自提点");
            tvMobile.setText("");
            tvDistrict.setText("");
            tvSettleDirection.setText("社区自提 免运费");
        }
        // The total is the goods amount plus carriage, with carriage added only for delivery. For
        // example, goods 25.5 and carriage 6 give ¥31.50 for delivery and ¥25.50 for pickup.
        double real = Double.parseDouble(goodsAmount) + (orderType.equals("1") ? Double.parseDouble(carriage) : 0);
        tvPaymentAcount.setText(String.format("¥%.2f", real));
    }

    /**
     * 结算：购物车的结算单，或立即购买的单件商品
     */
    private void settle() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        String url;
        if (cartIds != null) {
            params.put("cartIds", cartIds);
            url = Url.cartSettle;
        } else {
            params.put("gid", gid);
            params.put("skuId", skuId);
            params.put("count", count);
            url = Url.goodsSettle;
        }
        mOkHttpHelper.post_json(getContext(), url, params, new SpotsCallBack<ResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                list.clear();
                if (resultBean.dataList != null) {
                    list.addAll(resultBean.dataList);
                }
                // The adapter reads list directly, so a change notification is enough to redraw
                // it.
                recycle.getAdapter().notifyDataSetChanged();
                goodsAmount = resultBean.amount;
                carriage = resultBean.cartCarriage;
                // 默认收货地址
                address = resultBean;
                // A null addressId from the server becomes an empty string, so the isEmpty checks
                // treat it as "no address chosen".
                addressId = resultBean.addressId == null ? "" : resultBean.addressId;
                showType();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * 提交订单：购物车下单或立即购买，成功后去支付
     */
    private void placeOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("mid", SPTool.getSessionValue("UID_SP"));
        params.put("orderType", orderType);
        // Only the destination for the current mode is sent; the other one goes as an empty
        // string.
        params.put("addressId", orderType.equals("1") ? addressId : "");
        params.put("communityId", orderType.equals("2") ? communityId : "");
        params.put("memberRemarks", "");
        String url;
        if (cartIds != null) {
            params.put("cartIds", cartIds);
            url = Url.placeOrder;
        } else {
            params.put("gid", gid);
            params.put("skuId", skuId);
            params.put("count", count);
            url = Url.singlePlaceOrder;
        }
        mOkHttpHelper.post_json(getContext(), url, params, new SpotsCallBack<ResultBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                // The new order id, the amount to pay and the delivery mode become PaymentFra's
                // arguments.
                bundle.putString("id", resultBean.id);
                bundle.putString("realAmount", resultBean.realAmount);
                bundle.putString("ShequOrZiti", orderType);
                ActivitySwitcher.startFragment(getActivity(), PaymentFra.class, bundle);
                // Closing this screen right after opening payment means the user does not come
                // back to the confirmation page from there.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    // 订单商品
    class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_order_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DataListBean bean = list.get(position);
            PicassoUtil.setImag(getContext(), bean.image, holder.ivImage);
            holder.tvName.setText(bean.name);
            // Price and quantity are shown exactly as sent, prefixed with ¥ and x.
            holder.tvPrice.setText("¥" + bean.price);
            holder.tvCount.setText("x" + bean.amount);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivImage;
            TextView tvName;
            TextView tvPrice;
            TextView tvCount;

            ViewHolder(View itemView) {
                super(itemView);
                ivImage = itemView.findViewById(R.id.ivImage);
                tvName = itemView.findViewById(R.id.tvName);
                tvPrice = itemView.findViewById(R.id.tvPrice);
                tvCount = itemView.findViewById(R.id.tvCount);
            }
        }
    }
}
